/*
 * Keeps result and state for AlarmDao.replaceAlarms. p stores the incoming value, sets the sign
 * bit of state and calls replaceAlarms(null, this) on owner2.
 */
package app.alarms.db;

public final class DaoResetContinuation extends P5.c_2
{
    public AlarmDao owner;
    public Object result;
    public int state;
    public final AlarmDao owner2;

    public DaoResetContinuation(AlarmDao alarmDao, P5.c_2 continuation) {
        super(continuation);
        this.owner2 = alarmDao;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner2.replaceAlarms(null, this);
    }
}
