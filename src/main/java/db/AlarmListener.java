package db;

import app.alarms.db.AlarmsListener;

/**
 * The saved-alarms screen's alarms listener: every change to the alarms reloads its list.
 */
public interface AlarmListener extends AlarmsListener {
    void onResume();

    @Override
    default void onAlarmsChanged() {
        onResume();
    }
}
