/*
 * Builds a map of usage figures from the stored alarms and the sleep preferences. It counts all
 * alarms, active alarms and repeating alarms, and adds the fall-asleep and sleep-cycle durations,
 * the volume and the notification count.
 */
package zentalin

import app.alarms.db.AlarmDao
import app.dispatch.StatsProvider
import app.device.Tracker
import preferences.PreferencesProvider
import app.sleep.settings.getFallAsleepDuration
import app.sleep.settings.getSleepCycleDuration
import app.sleep.settings.getVolume
import app.sleep.settings.pushNotificationCount

class ZentaLinCollector(
    @JvmField val context: Tracker,
    private val databaseManager: AlarmDao,
    private val dataStore: PreferencesProvider,
) : StatsProvider {
    override suspend fun get(): Map<String, Any?> {
        // The list is read once and all three counts come from it. For example, three alarms with
        // two active and one that has repeat days give 3, 2 and 1.
        val allAlarms = databaseManager.getAllAlarms()

        val numberOfAlarms = allAlarms.size
        val numberOfActiveAlarms = allAlarms.count { it.active }
        val numberOfRepeatingAlarms = allAlarms.count { it.repeatDays.isNotEmpty() }

        // preferences() is called for each preference entry, and a missing notification count is
        // reported as 0.
        return mapOf(
            "NumberOfAlarms" to numberOfAlarms,
            "NumberOfActiveAlarms" to numberOfActiveAlarms,
            "NumberOfRepeatingAlarms" to numberOfRepeatingAlarms,
            "FallAsleepDuration" to dataStore.preferences().getFallAsleepDuration(),
            "SleepCycleDuration" to dataStore.preferences().getSleepCycleDuration(),
            "VolumeLevel" to dataStore.preferences().getVolume(),
            "NumberOfNotifications" to (dataStore.preferences()[pushNotificationCount] ?: 0)
        )
    }
}
