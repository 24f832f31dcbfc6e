/*
 * Suspend lambda of arity two that reads a URL with a timeout through CoroutineUtils.fetchUrl and
 * returns the content wrapped in a Result. invoke builds a fresh copy bound to the given
 * completion and runs it at once. The body has no suspension point, so the read completes inside
 * invokeSuspend on the calling thread.
 */
package app.device;

import helpers.CoroutineUtils;
import continuations.SuspendLambda;
import core.Result;
import core.UnitValue;
import coroutines.Continuation;
import functions.SuspendFunction2;
import intrinsics.SuspendState;
import app.dispatch.ContextProvider;

import java.net.URL;

public final class UrlReadCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final long timeout;
    public final URL url;

    public UrlReadCoroutine(URL url, long timeout, Continuation completion) {
        // 2 is the lambda's arity: a scope plus the continuation.
        super(2, completion);
        this.url = url;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ContextProvider contextProvider = (ContextProvider) scope;
        // The scope must be a ContextProvider, or the cast throws; it is not kept by the new
        // instance.
        return ((UrlReadCoroutine) create((Continuation) completion, contextProvider)).invokeSuspend(UnitValue.UNIT);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new UrlReadCoroutine(this.url, this.timeout, completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        // This rethrows when the coroutine is resumed with a failure, so a failure never reaches
        // fetchUrl.
        CoroutineUtils.throwOnFailure(value);
        // This is a plain blocking call, and whatever it returns is wrapped in a Result.
        Object content = CoroutineUtils.fetchUrl(this.url, this.timeout);
        return new Result(content);
    }
}
