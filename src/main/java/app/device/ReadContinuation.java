/*
 * Continuation state for SettingsStore.load that re-enters load with null arguments and itself,
 * then wraps the outcome.
 */
package app.device;

import continuations.BaseContinuation;
import core.Result;
import intrinsics.SuspendState;

public final class ReadContinuation extends BaseContinuation {
    public final SettingsStore source;
    public SettingsStore owner;
    public Object result;
    public int labelState;
    public ReadContinuation(SettingsStore source, BaseContinuation completion) { super(completion); this.source = source; }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        Object loadResult = source.load(null, null, this);
        if (loadResult == SuspendState.COROUTINE_SUSPENDED) return loadResult;
        // A finished value, including null, is wrapped in a Result; the suspended marker is
        // returned as is.
        return new Result(loadResult);
    }
}
