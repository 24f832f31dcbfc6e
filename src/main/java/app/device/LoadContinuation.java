/*
 * Continuation state for AppViewModel.handleError that re-enters it with a null throwable and
 * itself, then wraps the outcome.
 */
package app.device;

import continuations.BaseContinuation;
import core.Result;
import intrinsics.SuspendState;

public final class LoadContinuation extends BaseContinuation {
    public final AppViewModel source;
    public Object result;
    public int labelState;
    public LoadContinuation(AppViewModel source, BaseContinuation completion) { super(completion); this.source = source; }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        Object handleResult = source.handleError(null, this);
        // The suspended marker passes up unchanged, and any other value is wrapped in a Result.
        if (handleResult == SuspendState.COROUTINE_SUSPENDED) return handleResult;
        return new Result(handleResult);
    }
}
