/*
 * Gives Room's insertion adapter the SQL and the parameter binding for one of two tables, chosen
 * by kind. createQuery and bind must agree on column order, because bind fills placeholders 1
 * onward in the order the query lists the columns.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import alarm.model.DAlarm;
import alarm.model.DAlarmDay;

/**
 * The DAO's inserts: kind 7 inserts a DAlarm into `alarms`, kind 8 a DAlarmDay into `alarm_days`
 * (an id of 0 lets the database assign one).
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public InsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Any kind other than 7 gets the alarm_days insert, and bind makes the same choice, so
        // both methods must test kind the same way.
        if (kind == 7) {
            return "INSERT OR ABORT INTO `alarms` (`id`,`sound`,`time`,`active`,`sleep_type`) VALUES (?,?,?,?,?)";
        }
        return "INSERT OR ABORT INTO `alarm_days` (`id`,`alarm_id`,`day`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        if (kind == 7) {
            DAlarm alarm = (DAlarm) entity;
            statement.bindString(1, alarm.id);
            statement.bindString(2, alarm.sound);
            statement.bindString(3, alarm.time);
            // SQLite has no boolean type, so active is stored as 1 or 0.
            statement.bindLong(4, alarm.active ? 1 : 0);
            statement.bindString(5, alarm.sleepType);
            return;
        }
        DAlarmDay day = (DAlarmDay) entity;
        statement.bindLong(1, day.id);
        statement.bindString(2, day.alarmId);
        statement.bindLong(3, day.day);
    }
}
