package database;

import app.alarms.db.AlarmsListener;

/**
 * The application's alarms listener: every change to the alarms launches the job that schedules
 * them again.
 */
public interface DatabaseListener extends AlarmsListener {
    void launchLifecycleJob();

    @Override
    default void onAlarmsChanged() {
        launchLifecycleJob();
    }
}
