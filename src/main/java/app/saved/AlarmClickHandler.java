package app.saved;

import android.view.View;

import androidx.lifecycle.W_2;

import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment;

import app.device.Tracker;
import app.device.TrackerProvider;
import app.dispatch.CoroutineLaunchers;
import base.UnitValue;
import checks.NullChecks;
import collect.EmptyMapping;
import functions.SuspendFunction2;
import viewdata.ItemState;

/**
 * Mode 0 takes (View, ItemState) for a row click. Any other mode takes (ItemState, Boolean) for a
 * switch toggle. Arguments in the wrong order throw ClassCastException.
 */
public final class AlarmClickHandler implements SuspendFunction2 {
    public final int mode;
    public final SavedFragment fragment;

    public AlarmClickHandler(SavedFragment savedFragment, int i) {
        this.mode = i;
        this.fragment = savedFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                View view = (View) obj;
                ItemState itemState = (ItemState) obj2;
                SavedFragment savedFragment = this.fragment;
                NullChecks.checkParameter("this$0", savedFragment);
                NullChecks.checkParameter("<unused var>", view);
                NullChecks.checkParameter("data", itemState);
                TrackerProvider.INSTANCE.getClass();
                // The action is logged before the work is launched, so it is recorded even if that
                // work fails.
                Tracker.shared.logAction("SavedOpenAlarm", EmptyMapping.INSTANCE);
                // The work runs in a coroutine launched from the fragment, and invoke returns
                // immediately.
                CoroutineLaunchers.launch(W_2.f(savedFragment.w()), null, null, new SavedAlarmSkipContinuation(savedFragment, itemState, null), 3);
                return UnitValue.INSTANCE;
            default:
                // AlarmListAdapter passes (item, isChecked), so its handler must use a non-zero
                // mode.
                ItemState toggledItem = (ItemState) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                SavedFragment toggleFragment = this.fragment;
                NullChecks.checkParameter("this$0", toggleFragment);
                NullChecks.checkParameter("savedAlarmView", toggledItem);
                TrackerProvider.INSTANCE.getClass();
                Tracker.shared.logAction("SavedToggleAlarm", EmptyMapping.INSTANCE);
                CoroutineLaunchers.launch(W_2.f(toggleFragment.w()), null, null, new SavedAlarmToggleContinuation(toggleFragment, toggledItem, booleanValue, null), 3);
                return UnitValue.INSTANCE;
        }
    }
}
