package app.alarms.db;

import F0.r_2;

import alarm.model.DAlarm;

/**
 * kind 0 deletes by id; any other kind runs the full update. b and d switch on the same kind, so
 * the SQL and its bindings always agree.
 */
public final class AlarmWriteStatement extends F0.g_2 {
    public final int kind;

    public AlarmWriteStatement(r_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String b() {
        int i = this.kind;
        switch (i) {
            case 0:
                return "DELETE FROM `alarms` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `alarms` SET `id` = ?,`sound` = ?,`time` = ?,`active` = ?,`sleep_type` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void d(K0.j_2 statement, Object obj) {
        int i;
        int kind = this.kind;
        switch (kind) {
            case 0:
                DAlarm dAlarm = (DAlarm) obj;
                X5.Intrinsics.f("statement", statement);
                X5.Intrinsics.f("entity", dAlarm);
                statement.o(dAlarm.id, 1);
                return;
            default:
                DAlarm dAlarm2 = (DAlarm) obj;
                X5.Intrinsics.f("statement", statement);
                X5.Intrinsics.f("entity", dAlarm2);
                statement.o(dAlarm2.id, 1);
                statement.o(dAlarm2.sound, 2);
                statement.o(dAlarm2.time, 3);
                // active is stored as integer 1 or 0. The read side turns it back with getInt !=
                // 0.
                if (dAlarm2.active) {
                    i = 1;
                } else {
                    i = 0;
                }
                statement.f(4, (long) i);
                statement.o(dAlarm2.sleepType, 5);
                // The WHERE id comes from the same field as the SET id, so an update never changes
                // a row's id.
                statement.o(dAlarm2.id, 6);
                return;
        }
    }
}
