/*
 * Coroutine body that opens a destination for one alarm. invoke builds a fresh instance through
 * create, which stores the alarm, and then runs invokeSuspend immediately without suspending. The
 * body puts the alarm into an argument bundle under the key "alarm" and navigates through the
 * fragment's routing object.
 */
package app.saved;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import alarm.model.Alarm;

import com.quanoria.android.apps.sleep.calculator.ui.saved.SavedFragment;

import app.utils.AppUtils;
import app.picker.FragmentDialogs;

public final class AlarmNavigator extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object alarm;
    public final SavedFragment fragment;

    public AlarmNavigator(SavedFragment savedFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = savedFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Alarm alarm = (Alarm) obj;
        AlarmNavigator alarmNavigator = (AlarmNavigator) create(alarm, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        alarmNavigator.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AlarmNavigator alarmNavigator = new AlarmNavigator(this.fragment, continuation);
        alarmNavigator.alarm = obj;
        return alarmNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons callState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the stored alarm is used.
        ResultKt.throwOnFailure(obj);
        Alarm alarm = (Alarm) this.alarm;
        // routing is assigned during fragment injection. If it is still null, the
        // uninitialized-property exception below is thrown instead of navigating.
        FragmentDialogs fragmentDialogs = this.fragment.routing;
        if (fragmentDialogs != null) {
            Intrinsics.checkNotNullParameter(alarm, "alarm");
            // The alarm is null-checked first, so a null alarm fails before any navigation
            // happens.
            fragmentDialogs.navigate(2131231096, AppUtils.bundleOf(new Pair("alarm", alarm)));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("routing");
        throw null;
    }
}
