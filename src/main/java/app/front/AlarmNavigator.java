/*
 * Handles one emitted Alarm by opening a fixed navigation destination through the fragment's
 * FragmentDialogs, with the alarm placed under the key "alarm" in the argument bundle. invoke
 * builds a fresh instance through create, which stores the item in value, and then runs
 * invokeSuspend at once. The body never suspends, so the call finishes synchronously.
 */
package app.front;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import alarm.model.Alarm;

import app.picker.FragmentDialogs;

import app.utils.AppUtils;

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment;

public final class AlarmNavigator extends SuspendLambda implements Function2<Object, Object, Object> {

    public AlarmNavigator(FrontFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    public final FrontFragment fragment;

    public Object value;

    @Override
    public final Object invoke(Object value, Object continuation) {

        // The result of invokeSuspend is dropped and Unit is returned. This holds because the body
        // never returns the suspended marker.
        AlarmNavigator c = (AlarmNavigator) create((Alarm) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        c.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AlarmNavigator alarmNavigator = new AlarmNavigator(fragment, continuation);
        alarmNavigator.value = value;
        return alarmNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        Alarm alarm = (Alarm) value;

        FragmentDialogs routing = this.fragment.routing;
        // routing is filled by injection in HiltFragmentBase.injectOnce. An emission that arrives
        // before that throws UninitializedPropertyAccessException naming the field.
        if (routing == null) {
            Intrinsics.throwUninitializedPropertyAccessException("routing");
            throw null;
        }

        Intrinsics.checkNotNullParameter(alarm, "alarm");

        routing.navigate(
                2131231096,
                AppUtils.bundleOf(new Pair("alarm", alarm)));

        return Unit.INSTANCE;
    }
}
