/*
 * Coroutine body that stops the alarm service through the App's lazily injected
 * AlarmServiceController. invoke makes a fresh copy bound to the given continuation and runs
 * invokeSuspend once with Unit. The body never suspends, so the work is finished before invoke
 * returns Unit.
 */
package app.injection;

import kotlinx.coroutines.CoroutineScope;
import dagger.Lazy;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import alarm.AlarmServiceController;

import com.quanoria.android.apps.sleep.calculator.App;

public final class AlarmServiceRestarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final App $restarter;

    public AlarmServiceRestarter(App app, Continuation continuation) {
        super(2, continuation);
        this.$restarter = app;
    }

    @Override
    public final Object invoke(Object scopeObject, Object continuationObject) {
        CoroutineScope scope = (CoroutineScope) scopeObject;
        // create gives a new instance bound to the caller's continuation, which leaves this object
        // free to be invoked again.
        AlarmServiceRestarter restarter = (AlarmServiceRestarter) create(scope, (Continuation) continuationObject);
        Unit unit = Unit.INSTANCE;
        restarter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new AlarmServiceRestarter(this.$restarter, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(result);
        Lazy helper = this.$restarter.alarmServiceHelper;
        // The App property is checked like a Kotlin lateinit, so reading it before injection
        // throws instead of going on with null.
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alarmServiceHelper");
            throw null;
        }
        ((AlarmServiceController) helper.get()).stopAlarmService();
        return Unit.INSTANCE;
    }
}
