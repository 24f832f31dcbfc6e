/*
 * Continuation state for AppViewModel.refreshAndNotify that re-enters it with itself on resumption
 * and wraps a finished value.
 */
package app.device;

import continuations.BaseContinuation;
import core.Result;
import intrinsics.SuspendState;

public final class SaveContinuation extends BaseContinuation {
    public final AppViewModel source;
    public AppViewModel owner;
    public Object result;
    public int labelState;
    public SaveContinuation(AppViewModel source, BaseContinuation completion) { super(completion); this.source = source; }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        Object notifyResult = source.refreshAndNotify(this);
        if (notifyResult == SuspendState.COROUTINE_SUSPENDED) return notifyResult;
        // The suspended marker passes up unchanged, and anything else becomes a Result.
        return new Result(notifyResult);
    }
}
