/*
 * Keeps a flag, result and state for AlarmDao.getAllAlarms. p stores the incoming value, sets
 * state's sign bit and calls getAllAlarms on owner with itself.
 */
package app.alarms.db;

public final class DaoFlagStepContinuation extends P5.c_2
{
    public boolean flag;
    public Object result;
    public int state;
    public final AlarmDao owner;

    public DaoFlagStepContinuation(AlarmDao alarmDao, P5.c_2 continuation) {
        super(continuation);
        this.owner = alarmDao;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getAllAlarms(this);
    }
}
