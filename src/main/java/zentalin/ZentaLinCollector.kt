package zentalin

import app.alarms.db.AlarmDao
import app.dispatch.StatsProvider
import app.device.Tracker
import preferences.PreferencesProvider as PreferencesStore
import preferences.PreferencesProvider as PreferencesStoreImpl
import app.sleep.settings.getFallAsleepDuration
import app.sleep.settings.getSleepCycleDuration
import app.sleep.settings.getVolume
import app.sleep.settings.pushNotificationCount

class ZentaLinCollector(
    @JvmField val context: Tracker,
    private val databaseManager: AlarmDao,
    private val dataStore: PreferencesStore,
) : StatsProvider {
    override suspend fun get(): Map<String, Any?> {
        val allAlarms = databaseManager.getAllAlarms()

        val numberOfAlarms = allAlarms.size
        val numberOfActiveAlarms = allAlarms.count { it.active }
        // Any alarm with at least one repeat day counts, active or not.
        val numberOfRepeatingAlarms = allAlarms.count { it.repeatDays.isNotEmpty() }

        // This cast throws ClassCastException unless the injected store is a PreferencesStoreImpl.
        val store = dataStore as PreferencesStoreImpl

        // An unset notification count is reported as 0 rather than null.
        return mapOf(
            "NumberOfAlarms" to numberOfAlarms,
            "NumberOfActiveAlarms" to numberOfActiveAlarms,
            "NumberOfRepeatingAlarms" to numberOfRepeatingAlarms,
            "FallAsleepDuration" to store.preferences().getFallAsleepDuration(),
            "SleepCycleDuration" to store.preferences().getSleepCycleDuration(),
            "VolumeLevel" to store.preferences().getVolume(),
            "NumberOfNotifications" to (store.preferences()[pushNotificationCount] ?: 0)
        )
    }
}
