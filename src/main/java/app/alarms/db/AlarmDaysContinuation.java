/*
 * Carries repository, current, alarms, result and state for AppUtils.resolveComponentDependencies.
 * p saves the incoming value, sets the sign bit of state and calls that method again with itself
 * last.
 */
package app.alarms.db;

import app.utils.AppUtils;

import java.util.List;

public final class AlarmDaysContinuation extends P5.c_2
{
    public Object result;
    public AlarmRepository repository;
    public Object current;
    public List alarms;
    public int state;

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return AppUtils.resolveComponentDependencies(null, null, null, this);
    }

    public AlarmDaysContinuation(N5.Continuation continuation) {
        super(continuation);
    }
}
