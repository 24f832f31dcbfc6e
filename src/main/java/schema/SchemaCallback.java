/*
 * Drives Room's open helper for the alarms database. On a new file createAllTables runs and then
 * onCreate. On each open, onOpen turns foreign keys on and then tells the database and its
 * callbacks. onValidateSchema compares each table with the layout the entities expect and reports
 * the first table that differs, with the expected and found layouts. Each hook passes its event on
 * to the callbacks the database holds.
 */
package schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quanoria.android.apps.sleep.calculator.model.database.AlarmDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The schema of the alarms database, version 5: `alarms` (one row per alarm) and `alarm_days`
 * (its repeat days, deleted with their alarm). Creates it, and checks it after a migration.
 */
public final class SchemaCallback extends RoomOpenHelper.Delegate {
    public final AlarmDatabase_Impl database;

    public SchemaCallback(AlarmDatabase_Impl database) {
        // Room compares 5 with the file's stored version to choose between creating, migrating or
        // opening the file as it is.
        super(5);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // The columns, primary key and index here must match the alarms TableInfo in
        // onValidateSchema exactly, or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarms` (`id` TEXT NOT NULL, `sound` TEXT NOT NULL, `time` TEXT NOT NULL, `active` INTEGER NOT NULL, `sleep_type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarms_id` ON `alarms` (`id`)");
        // ON DELETE CASCADE removes an alarm's day rows along with the alarm, but SQLite applies
        // it only while foreign keys are on, which onOpen sets.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_days` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarm_id` TEXT NOT NULL, `day` INTEGER NOT NULL, FOREIGN KEY(`alarm_id`) REFERENCES `alarms`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_days_alarm_id` ON `alarm_days` (`alarm_id`)");
        // Room compares the identity hash stored here with the hash of this code's schema on open,
        // to catch a schema that changed without a new version.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff23fb96cb59a6cceabe63ed4e39f85d')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `alarms`");
        db.execSQL("DROP TABLE IF EXISTS `alarm_days`");
        // Callbacks hear of the destructive migration only after both tables are gone.
        List<? extends RoomDatabase.Callback> callbacks = database.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = database.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // SQLite enforces foreign keys per connection and leaves them off by default, so they are
        // switched on at each open, before the database or its callbacks use the connection.
        db.execSQL("PRAGMA foreign_keys = ON");
        database.onDatabaseOpened(db);
        List<? extends RoomDatabase.Callback> callbacks = database.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's helper drops its FTS content-sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> alarmColumns = new HashMap<>(5);
        // Column arguments are name, type, not null, position in the primary key (0 for none) and
        // default; only id is key position 1.
        alarmColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        alarmColumns.put("sound", new TableInfo.Column("sound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        alarmColumns.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        alarmColumns.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        alarmColumns.put("sleep_type", new TableInfo.Column("sleep_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.Index> alarmIndices = new HashSet<>(1);
        alarmIndices.add(new TableInfo.Index("index_alarms_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        TableInfo alarms = new TableInfo("alarms", alarmColumns, new HashSet<TableInfo.ForeignKey>(0), alarmIndices);
        // TableInfo.read builds the same description from the live file, and equals compares the
        // name, columns, foreign keys and indices.
        TableInfo existingAlarms = TableInfo.read(db, "alarms");
        if (!alarms.equals(existingAlarms)) {
            // The first mismatch ends the check, so a broken alarms table hides any mismatch in
            // alarm_days.
            return new RoomOpenHelper.ValidationResult(false, "alarms(alarm.model.DAlarm).\n"
                    + " Expected:\n" + alarms + "\n"
                    + " Found:\n" + existingAlarms);
        }
        HashMap<String, TableInfo.Column> dayColumns = new HashMap<>(3);
        dayColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        dayColumns.put("alarm_id", new TableInfo.Column("alarm_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        dayColumns.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.ForeignKey> dayForeignKeys = new HashSet<>(1);
        // ForeignKey takes the on-delete action before the on-update one, matching CASCADE and NO
        // ACTION in the CREATE statement.
        dayForeignKeys.add(new TableInfo.ForeignKey("alarms", "CASCADE", "NO ACTION", Arrays.asList("alarm_id"), Arrays.asList("id")));
        HashSet<TableInfo.Index> dayIndices = new HashSet<>(1);
        dayIndices.add(new TableInfo.Index("index_alarm_days_alarm_id", false, Arrays.asList("alarm_id"), Arrays.asList("ASC")));
        TableInfo days = new TableInfo("alarm_days", dayColumns, dayForeignKeys, dayIndices);
        TableInfo existingDays = TableInfo.read(db, "alarm_days");
        if (!days.equals(existingDays)) {
            return new RoomOpenHelper.ValidationResult(false, "alarm_days(alarm.model.DAlarmDay).\n"
                    + " Expected:\n" + days + "\n"
                    + " Found:\n" + existingDays);
        }
        // Both tables match, so Room goes on to open the database.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
