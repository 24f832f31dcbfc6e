/*
 * Checks that ZentaLinCollector turns stored alarms and sleep settings into named figures. get
 * returns them as a map. Once the collector is registered with its context, it also writes them
 * into the app's preference store under UPM_ keys. Three alarms go into a Room database and two
 * settings into a preference store before the collector is built, and the test polls for the
 * written keys.
 */
package zentalin

import alarm.model.Alarm
import alarm.model.SleepType
import alarm.model.SoundType
import android.os.Looper
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.room.Room
import app.alarms.db.AlarmDao
import app.core.preferenceStore
import app.device.AppViewModel
import app.device.FirebaseProcess
import app.feature.FeatureListener
import app.sleep.settings.SleepSettings
import app.sleep.settings.pushNotificationCount
import app.toggle.FeatureToggle
import com.quanoria.android.apps.sleep.calculator.model.database.AlarmDatabase
import java.time.DayOfWeek.MONDAY
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalTime
import migrations.AlarmMigrations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.PreferencesFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZentaLinCollectorTest {
    /**
     * A toggle that always reports disabled and ignores listeners, handed to AlarmDao.
     */
    private object Free : FeatureToggle {
        override fun isEnabled() = false
        override fun addListener(listener: FeatureListener) {}
    }

    @Test
    fun theStoredAlarmsAndSettingsAreReportedAsUserProperties() = runBlocking {
        val app = FirebaseProcess.start()
        // A named database built with all four migrations; allowMainThreadQueries lets DAO calls
        // run on the test's own thread.
        val db = Room.databaseBuilder(app, AlarmDatabase::class.java, "alarms_db")
            .addMigrations(AlarmMigrations.migration1, AlarmMigrations.migration2, AlarmMigrations.migration3, AlarmMigrations.migration4)
            .allowMainThreadQueries()
            .build()
        val dao = AlarmDao(db.getAlarmDao(), Free)
        dao.saveAlarms(Alarm("a1", LocalTime(7, 0), linkedSetOf(MONDAY), SoundType.Sound1, true, SleepType.WakeUp, true))
        dao.saveAlarms(Alarm("a2", LocalTime(8, 0), linkedSetOf<java.time.DayOfWeek>(), SoundType.Sound1, false, SleepType.WakeUp, true))
        // The fifth argument is true for a1 and a3, which gives 2 active alarms, and only a1 has a
        // repeat day, which gives 1 repeating alarm.
        dao.saveAlarms(Alarm("a3", LocalTime(23, 0), linkedSetOf<java.time.DayOfWeek>(), SoundType.Sound2, true, SleepType.Sleep, true))
        val settings = PreferencesFactory.create(app, null)
        // Clearing first removes settings from other tests, so only these two values are present.
        settings.update {
            it.clear()
            it[SleepSettings.fallAsleepKey] = "PT20M"
            it[pushNotificationCount] = 4
        }
        val tracker = AppViewModel()
        val collector = ZentaLinCollector(tracker, dao, settings)

        val stats = collector.get()
        assertEquals(3, stats["NumberOfAlarms"])
        assertEquals(2, stats["NumberOfActiveAlarms"])
        assertEquals(1, stats["NumberOfRepeatingAlarms"])
        // The stored PT20M prints as 20m.
        assertEquals("20m", stats["FallAsleepDuration"].toString())
        // No cycle length is stored above, yet the figure prints as 1h 30m.
        assertEquals("1h 30m", stats["SleepCycleDuration"].toString())
        assertEquals(4, stats["NumberOfNotifications"])

        // Registering starts the writing of these figures into the app's preference store.
        collector.context.register(collector)
        val sent = stringPreferencesKey("UPM_NumberOfAlarms")
        // the figures are read on the database's threads: idle the main looper until they arrive
        repeat(100) {
            if (app.preferenceStore.snapshot()[sent] == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        val properties = app.preferenceStore.snapshot()
        // Figures are stored as strings, so the count 3 becomes "3".
        assertEquals("3", properties[sent])
        assertEquals("1", properties[stringPreferencesKey("UPM_NumberOfRepeatingAlarms")])
        db.close()
    }
}
