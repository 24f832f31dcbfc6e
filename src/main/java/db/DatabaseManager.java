package db;

/** The alarms store (app.alarms.db.AlarmDao) as the alarm screen's view model holds it. */
public interface DatabaseManager {
}
