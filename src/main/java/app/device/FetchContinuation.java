/*
 * Continuation state for SettingsStore.fetch that re-enters fetch with itself on resumption and
 * wraps a finished value in a Result.
 */
package app.device;

import continuations.BaseContinuation;
import core.Result;
import intrinsics.SuspendState;

import java.io.Serializable;

public final class FetchContinuation extends BaseContinuation {
    public final SettingsStore source;
    public Object result;
    public int labelState;
    public FetchContinuation(SettingsStore source, BaseContinuation completion) { super(completion); this.source = source; }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        Serializable fetchResult = source.fetch(null, this);
        // The suspended marker is returned as is; any other value, including null, becomes a
        // Result.
        if (fetchResult == SuspendState.COROUTINE_SUSPENDED) return fetchResult;
        return new Result(fetchResult);
    }
}
