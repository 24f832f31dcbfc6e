/*
 * Follows ResultContinuation's resume path for AlarmScheduler.onResume: it stores the value, sets
 * the top bit of label and re-enters onResume with itself. Any non-suspended result is wrapped in
 * a new j_2.
 */
package alarm;

import J5.j_2;

public final class ResumeContinuation extends P5.c_2 {
    public Object result;
    public int label;
    public final AlarmScheduler owner;

    public ResumeContinuation(AlarmScheduler appLifecycle, P5.c_2 completion) {
        super(completion);
        this.owner = appLifecycle;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object onResume = this.owner.onResume(this);
        return onResume == O5.a_2.COROUTINE_SUSPENDED ? onResume : new j_2(onResume);
    }
}
