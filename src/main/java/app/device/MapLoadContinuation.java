/*
 * Continuation state for AppViewModel.refreshConfigChanged that re-enters that method with itself
 * on each resumption and wraps a finished value in a Result.
 */
package app.device;

import continuations.BaseContinuation;
import core.Result;
import intrinsics.SuspendState;

import java.io.Serializable;
import java.util.Map;

public final class MapLoadContinuation extends BaseContinuation {
    public final AppViewModel source;
    /**
     * owner and map are never assigned in this class and stay null unless set elsewhere.
     */
    public AppViewModel owner;
    public Map map;
    public Object result;
    public int labelState;

    public MapLoadContinuation(AppViewModel source, BaseContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        Serializable configChanged = source.refreshConfigChanged(this);
        // The suspended marker is returned unchanged so the suspension propagates.
        if (configChanged == SuspendState.COROUTINE_SUSPENDED) return configChanged;
        return new Result(configChanged);
    }
}
