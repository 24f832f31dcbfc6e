package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The DAO's fixed statements: kind 11 deletes the days of one alarm (bind its id), kind 12 deletes
 * all alarms, and with them all days (alarm_days rows go with their alarm, ON DELETE CASCADE).
 */
public final class SharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public SharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 11) {
            return "DELETE FROM alarm_days WHERE alarm_id = ?";
        }
        return "DELETE FROM alarms";
    }
}
