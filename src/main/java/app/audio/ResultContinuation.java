/*
 * Continuation object that resumes SoundManager.prepareSound in the same way. It stores the
 * resumed result, sets the sign bit of state and calls prepareSound with itself. It returns
 * COROUTINE_SUSPENDED unchanged and wraps any other value in a Result.
 */
package app.audio;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final SoundManager owner;
    public int state;
    public Object input;

    public ResultContinuation(SoundManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.state |= Integer.MIN_VALUE;
        Object value = owner.prepareSound(null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }
}
