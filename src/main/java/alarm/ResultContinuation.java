/*
 * Resumes AlarmScheduler.scheduleFromDatabase. p records the value it was resumed with, sets the
 * top bit of labelBits and calls scheduleFromDatabase again with this object. A
 * COROUTINE_SUSPENDED result is returned as is, and any other result is wrapped in a new j_2.
 */
package alarm;

import J5.j_2;

import java.io.Serializable;

public final class ResultContinuation extends P5.c_2 {
    public AlarmScheduler label;
    public Object result;
    public final AlarmScheduler owner;
    public int labelBits;

    public ResultContinuation(AlarmScheduler appLifecycle, P5.c_2 completion) {
        super(completion);
        this.owner = appLifecycle;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        Serializable scheduleFromDatabase = this.owner.scheduleFromDatabase(this);
        return scheduleFromDatabase == O5.a_2.COROUTINE_SUSPENDED ? scheduleFromDatabase : new j_2(scheduleFromDatabase);
    }
}
