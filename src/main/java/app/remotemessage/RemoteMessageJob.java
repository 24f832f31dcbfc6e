package app.remotemessage;

import app.core.UnitValue;
import app.coroutines.Continuation;
import app.dispatch.ContextProvider;
import app.functions.SuspendFunction2;
import app.helpers.CoroutineUtils;
import app.intrinsics.SuspendMarkers;
import app.lambdas.SuspendBlock;

/**
 * Suspend block of arity 2 whose body only runs the handler's remote-message check. It never
 * returns the suspended marker, so every run finishes in one step.
 */
public final class RemoteMessageJob extends SuspendBlock implements SuspendFunction2 {
    public final RemoteMessageHandler handler;

    public RemoteMessageJob(RemoteMessageHandler handler, Continuation completion) {
        super(2, completion);
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh copy bound to the given completion and runs it at once. The scope is cast
        // here, but create ignores it.
        UnitValue unit = UnitValue.INSTANCE;
        ((RemoteMessageJob) create((Continuation) completion, (ContextProvider) scope)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new RemoteMessageJob(this.handler, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarkers marker = SuspendMarkers.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the handler is called.
        CoroutineUtils.throwOnFailure(result);
        this.handler.showRemoteMessage();
        return UnitValue.INSTANCE;
    }
}
