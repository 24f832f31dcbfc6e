/*
 * Continuation state for CoroutineUtils.delayFor that re-enters delayFor on resumption and wraps a
 * finished value in a Result.
 */
package app.device;

import helpers.CoroutineUtils;
import continuations.BaseContinuation;
import core.Result;
import coroutines.Continuation;
import intrinsics.SuspendState;

public final class DelayContinuation extends BaseContinuation {
    public Object result;
    public int labelState;
    public DelayContinuation(Continuation completion) { super(completion); }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        // The first argument is null and the delay is 0L; this object carries the stored state.
        Object delayResult = CoroutineUtils.delayFor(null, 0L, this);
        // The suspended marker goes up unchanged, so the caller sees a suspension rather than a
        // Result.
        if (delayResult == SuspendState.COROUTINE_SUSPENDED) return delayResult;
        return new Result(delayResult);
    }
}
