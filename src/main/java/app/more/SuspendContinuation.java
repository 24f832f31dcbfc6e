/*
 * Resumes MoreAppsList.invoke: p records the result, sets the sign bit of label and calls invoke
 * again with this same object.
 */
package app.more;

/**
 * Continuation state for a MoreAppsList call. savedState, result and label are kept across a
 * suspension.
 */
public final class SuspendContinuation extends P5.c_2
{
    public MoreAppsList savedState;
    public Object result;
    public int label;
    public final MoreAppsList suspendFunction;

    public SuspendContinuation(final MoreAppsList suspendFunction, final P5.c_2 continuation) {
        super(continuation);
        this.suspendFunction = suspendFunction;
    }

    @Override
    public final Object p(final Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the top bit, so the lower bits of label stay intact.
        this.label |= Integer.MIN_VALUE;
        final Object invoke = this.suspendFunction.invoke(this);
        Object outcome;
        // The suspension marker is returned as is, while any finished value is wrapped in a new
        // J5.j_2.
        if (invoke == O5.a_2.COROUTINE_SUSPENDED) {
            outcome = invoke;
        }
        else {
            outcome = new J5.j_2(invoke);
        }
        return outcome;
    }
}
