/*
 * Supplies the SQL and the parameter binding for writes on the alarms table through Room's
 * EntityDeletionOrUpdateAdapter. Kind 0 deletes a row by id, and every other kind overwrites all
 * columns of the row with the same id.
 */
package app.alarms.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import alarm.model.DAlarm;

public final class AlarmWriteStatement extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public AlarmWriteStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        int i = this.kind;
        switch (i) {
            case 0:
                return "DELETE FROM `alarms` WHERE `id` = ?";
            default:
                // OR ABORT makes a constraint violation abort this statement and back out its
                // changes.
                return "UPDATE OR ABORT `alarms` SET `id` = ?,`sound` = ?,`time` = ?,`active` = ?,`sleep_type` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        int i;
        int kind = this.kind;
        switch (kind) {
            case 0:
                DAlarm dAlarm = (DAlarm) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(dAlarm, "entity");
                statement.bindString(1, dAlarm.id);
                return;
            default:
                DAlarm dAlarm2 = (DAlarm) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(dAlarm2, "entity");
                // The id is bound twice, at 1 for the SET list and at 6 for the WHERE clause, so
                // the update targets that row and leaves its id unchanged.
                statement.bindString(1, dAlarm2.id);
                statement.bindString(2, dAlarm2.sound);
                statement.bindString(3, dAlarm2.time);
                if (dAlarm2.active) {
                    i = 1;
                } else {
                    i = 0;
                }
                // active is written as 1 for true and 0 for false, matching how the query classes
                // read it back.
                statement.bindLong(4, (long) i);
                statement.bindString(5, dAlarm2.sleepType);
                statement.bindString(6, dAlarm2.id);
                return;
        }
    }
}
