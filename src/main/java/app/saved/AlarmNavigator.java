package app.saved;

import alarm.model.Alarm;

import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment;

import base.UnitValue;
import base.ValuePair;
import app.utils.AppUtils;
import checks.NullChecks;
import functions.SuspendFunction2;
import lambdas.SuspendBlock;
import resume.Resumable;
import app.picker.FragmentDialogs;
import state.CallState;
import util.CoroutineUtils;

/**
 * Opens the detail destination for each emitted alarm.
 */
public final class AlarmNavigator extends SuspendBlock implements SuspendFunction2 {
    public Object alarm;
    public final SavedFragment fragment;

    public AlarmNavigator(SavedFragment savedFragment, Resumable continuation) {
        super(2, continuation);
        this.fragment = savedFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Alarm alarm = (Alarm) obj;
        // A fresh instance per emission carries that alarm. It runs synchronously and returns
        // UnitValue.
        AlarmNavigator alarmNavigator = (AlarmNavigator) create((Resumable) obj2, alarm);
        UnitValue unitValue = UnitValue.INSTANCE;
        alarmNavigator.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Resumable create(Resumable continuation, Object obj) {
        AlarmNavigator alarmNavigator = new AlarmNavigator(this.fragment, continuation);
        alarmNavigator.alarm = obj;
        return alarmNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CallState callState = CallState.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(obj);
        Alarm alarm = (Alarm) this.alarm;
        FragmentDialogs fragmentDialogs = this.fragment.routing;
        // routing is injected. If it has not been set, the call fails as uninitialized.
        if (fragmentDialogs != null) {
            // A null alarm fails here, before any navigation happens.
            NullChecks.checkParameter("alarm", alarm);
            // The alarm travels in the bundle under the key "alarm".
            fragmentDialogs.navigate(2131231096, AppUtils.bundleOf(new ValuePair("alarm", alarm)));
            return UnitValue.INSTANCE;
        }
        NullChecks.throwUninitialized("routing");
        throw null;
    }
}
