package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import alarm.model.SleepType;
import alarm.model.SoundType;

/**
 * The steps of the alarms database from version 1 to 5. Version 1 held `alarms` (`id`, `time`,
 * `active`) and `alarm_days` (`id`, `alarm_id`, `day`); each step adds what the next version holds:
 * 2 the alarm's sound, 3 its sleep type, 4 the link of the days to their alarm (deleted with it)
 * and 5 the index on the alarm id. Older alarms get the values a new alarm starts with (the free
 * sound Sound1, sleep type Sleep).
 */
public final class AlarmMigrations extends Migration {
    public static final AlarmMigrations migration1 = new AlarmMigrations(1, 2);
    public static final AlarmMigrations migration2 = new AlarmMigrations(2, 3);
    public static final AlarmMigrations migration3 = new AlarmMigrations(3, 4);
    public static final AlarmMigrations migration4 = new AlarmMigrations(4, 5);

    public AlarmMigrations(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        switch (startVersion) {
            case 1:
                db.execSQL("ALTER TABLE `alarms` ADD COLUMN `sound` TEXT NOT NULL DEFAULT ''");
                db.execSQL("UPDATE `alarms` SET `sound` = ?", new Object[] {SoundType.Sound1.name()});
                return;
            case 2:
                db.execSQL("ALTER TABLE `alarms` ADD COLUMN `sleep_type` TEXT NOT NULL DEFAULT ''");
                db.execSQL("UPDATE `alarms` SET `sleep_type` = ?", new Object[] {SleepType.Sleep.name()});
                return;
            case 3:
                // Days of alarms that no longer exist are left behind.
                db.execSQL("CREATE TABLE `alarm_days_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarm_id` TEXT NOT NULL, `day` INTEGER NOT NULL, FOREIGN KEY(`alarm_id`) REFERENCES `alarms`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("INSERT INTO `alarm_days_new` (`id`, `alarm_id`, `day`) SELECT `id`, `alarm_id`, `day` FROM `alarm_days` WHERE `alarm_id` IN (SELECT `id` FROM `alarms`)");
                db.execSQL("DROP TABLE `alarm_days`");
                db.execSQL("ALTER TABLE `alarm_days_new` RENAME TO `alarm_days`");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_days_alarm_id` ON `alarm_days` (`alarm_id`)");
                return;
            default:
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarms_id` ON `alarms` (`id`)");
        }
    }
}
