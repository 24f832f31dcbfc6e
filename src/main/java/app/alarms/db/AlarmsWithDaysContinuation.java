/*
 * Carries repository, alarms, result and state for AppUtils.loadAlarmsWithDays. p saves the
 * incoming value, sets the sign bit of state and calls that method again with itself.
 */
package app.alarms.db;

import app.utils.AppUtils;

import java.util.List;

public final class AlarmsWithDaysContinuation extends P5.c_2
{
    public AlarmRepository repository;
    public List alarms;
    public Object result;
    public int state;

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return AppUtils.loadAlarmsWithDays(null, null, null, this);
    }

    public AlarmsWithDaysContinuation(N5.Continuation continuation) {
        super(continuation);
    }
}
