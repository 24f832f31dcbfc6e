/*
 * Resumes a suspended AppUtils.awaitTaskResult call: invokeSuspend stores the delivered result in
 * value, sets the flag bit and re-enters that method with null and itself.
 */
package app.tasks;

import app.utils.AppUtils;

import coroutineimpl.SuspendContinuation;

import coroutines.Continuation;

public final class ResultContinuation extends SuspendContinuation {
    public Object value;
    public int resumeState;

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        // Marks the call as a resumption.
        this.resumeState |= Integer.MIN_VALUE;
        return AppUtils.awaitTaskResult(null, this);
    }

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }
}
