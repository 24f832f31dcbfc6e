/*
 * Continuation state for AppViewModel.ensurePlayServices; each resumption records the result, sets
 * the top bit of labelState and calls the static method again with the source and itself.
 */
package app.device;

import continuations.BaseContinuation;

public final class ExtractContinuation extends BaseContinuation {
    public final AppViewModel source;
    public AppViewModel owner;
    public Object result;
    public int labelState;
    public ExtractContinuation(AppViewModel source, BaseContinuation completion) { super(completion); this.source = source; }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return AppViewModel.ensurePlayServices(source, null, this);
    }
}
