/*
 * Continuation state for SettingsStore.build that holds three StringBuilders, the last result and
 * labelState across suspensions.
 */
package app.device;

import continuations.BaseContinuation;

public final class BuildContinuation extends BaseContinuation {
    public final SettingsStore owner;
    public StringBuilder first, second, third;
    public Object result;
    public int labelState;
    public BuildContinuation(SettingsStore owner, BaseContinuation completion) { super(completion); this.owner = owner; }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set on each resumption and the lower bits are kept; then build is
        // re-entered with null arguments and this object.
        this.labelState |= Integer.MIN_VALUE;
        return owner.build(null, null, this);
    }
}
