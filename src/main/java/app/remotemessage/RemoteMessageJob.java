/*
 * Coroutine body that calls showRemoteMessage on the captured handler once and finishes with Unit,
 * never suspending. create builds a fresh job for the same handler, and invoke makes one through
 * create and runs its body at once.
 */
package app.remotemessage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class RemoteMessageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteMessageHandler handler;

    public RemoteMessageJob(RemoteMessageHandler handler, Continuation completion) {
        super(2, completion);
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        ((RemoteMessageJob) create(scope, (Continuation) completion)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RemoteMessageJob(this.handler, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown before the handler is touched.
        ResultKt.throwOnFailure(result);
        this.handler.showRemoteMessage();
        return Unit.INSTANCE;
    }
}
