/*
 * Two-argument callback for the saved-alarms screen, with mode choosing the action. Mode 0 handles
 * a row click given a (View, ItemState) pair, and any other mode handles a switch toggle given an
 * (ItemState, Boolean) pair. Both log a named action with an empty attribute map. Both then launch
 * a coroutine in the fragment's view-lifecycle scope, so the work is cancelled when the fragment's
 * view is destroyed.
 */
package app.saved;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.MapsKt;
import kotlin.Unit;

import android.view.View;

import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment;

import app.device.Tracker;
import app.device.TrackerProvider;
import viewdata.ItemState;

public final class AlarmClickHandler implements Function2 {
    public final int mode;
    public final SavedFragment fragment;

    public AlarmClickHandler(SavedFragment savedFragment, int i) {
        this.mode = i;
        this.fragment = savedFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments are cast by position for each mode, so a handler built with the wrong mode
        // fails with ClassCastException on its first call.
        switch (this.mode) {
            case 0:
                View view = (View) obj;
                ItemState itemState = (ItemState) obj2;
                SavedFragment savedFragment = this.fragment;
                Intrinsics.checkNotNullParameter(savedFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "<unused var>");
                Intrinsics.checkNotNullParameter(itemState, "data");
                TrackerProvider.INSTANCE.getClass();
                TrackerProvider.tracker.logAction("SavedOpenAlarm", MapsKt.emptyMap());
                // The coroutine receives the fragment and the clicked item; the view argument is
                // only null-checked.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(savedFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavedAlarmSkipContinuation(savedFragment, itemState, null));
                return Unit.INSTANCE;
            default:
                ItemState toggledItem = (ItemState) obj;
                // The Boolean is the switch's new checked state and goes to the toggle coroutine
                // unchanged.
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                SavedFragment toggleFragment = this.fragment;
                Intrinsics.checkNotNullParameter(toggleFragment, "this$0");
                Intrinsics.checkNotNullParameter(toggledItem, "savedAlarmView");
                TrackerProvider.INSTANCE.getClass();
                TrackerProvider.tracker.logAction("SavedToggleAlarm", MapsKt.emptyMap());
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(toggleFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavedAlarmToggleContinuation(toggleFragment, toggledItem, booleanValue, null));
                return Unit.INSTANCE;
        }
    }
}
