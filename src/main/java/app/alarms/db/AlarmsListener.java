package app.alarms.db;

/**
 * Told by AlarmDao after each write to the alarms (and when the premium state changes, since that
 * changes the sounds the alarms read back with).
 */
public interface AlarmsListener {
    void onAlarmsChanged();
}
