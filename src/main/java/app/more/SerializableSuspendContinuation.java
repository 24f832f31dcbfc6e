/*
 * Resumption frame for MoreAppsList.invokeSerializable: p stores the incoming result, sets the
 * sign bit of label and re-enters that call with itself. A COROUTINE_SUSPENDED answer is passed
 * through unchanged; any other value is wrapped in a new J5.j_2.
 */
package app.more;

import java.io.Serializable;

public final class SerializableSuspendContinuation extends P5.c_2
{
    public MoreAppsList savedState;
    public Object result;
    public int label;
    public final MoreAppsList suspendFunction;

    public SerializableSuspendContinuation(final MoreAppsList suspendFunction, final P5.c_2 continuation) {
        super(continuation);
        this.suspendFunction = suspendFunction;
    }

    @Override
    public final Object p(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Serializable serializable = this.suspendFunction.invokeSerializable(this);
        Object outcome;
        if (serializable == O5.a_2.COROUTINE_SUSPENDED) {
            outcome = serializable;
        }
        else {
            outcome = new J5.j_2(serializable);
        }
        return outcome;
    }
}
