/*
 * Checks the sleep settings read from a preferences store and the texts built by DataFormatter.
 * The first test reads the defaults from empty preferences, then saves a SleepAtTime mode and a
 * sound and reads them back. That includes the sound fallback without premium. The second test
 * fixes the formats of times, durations, repeat days and sleep types.
 */
package app.sleep.settings

import alarm.model.SleepAtTime
import alarm.model.SleepType
import alarm.model.SoundType
import android.app.Application
import androidx.datastore.preferences.core.emptyPreferences
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.AppLifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import format.DataFormatter
import java.time.DayOfWeek
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.PreferencesFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SleepSettingsTest {
    @Before
    fun startProcess() {
        // Clears the lifecycle singleton and sets it up again before any store is created in this
        // test.
        AppLifecycleManager.instance = null
        LifecycleInitializer().create(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun defaultsThenASavedModeReadBack() {
        val store = PreferencesFactory.create(ApplicationProvider.getApplicationContext(), null)
        val empty = emptyPreferences()
        // Empty preferences give the defaults: 90-minute cycles, 14 minutes to fall asleep, volume
        // 1.0 and Sound1.
        assertEquals(90.minutes, empty.getSleepCycleDuration())
        assertEquals(14.minutes, empty.getFallAsleepDuration())
        assertEquals(1.0, empty.getVolume(), 0.0)
        assertEquals(SoundType.Sound1, SleepSettings.getSound(empty, true))

        // The instant is built in the system default zone. getInstantSetting then gives back its
        // local time of day, 22:15.
        val bedtime = LocalDateTime(2026, 12, 16, 22, 15).toInstant(TimeZone.currentSystemDefault())
        store.update { SleepSettings.saveSettings(it, SleepAtTime(bedtime)) }
        // The sound is stored by its id under soundKey.
        store.update { it[SleepSettings.soundKey] = SoundType.Sound4.id }
        val saved = store.current()
        // saveSettings records the mode's name, here "SleepAtTime", under nameKey.
        assertEquals("SleepAtTime", saved[SleepSettings.nameKey])
        assertEquals(LocalTime(22, 15), SleepSettings.getInstantSetting(saved, "SleepAtTime"))
        assertEquals(SoundType.Sound4, SleepSettings.getSound(saved, true))
        // without premium the stored sound falls back to the free one
        assertEquals(SoundType.Sound1, SleepSettings.getSound(saved, false))
    }

    @Test
    fun formatterTexts() {
        val formatter = DataFormatter(ApplicationProvider.getApplicationContext())
        // formatTime pads both fields to two digits, and format writes a duration as hours and
        // minutes, such as 07h30m.
        assertEquals("07:05", DataFormatter.formatTime(LocalTime(7, 5)))
        assertEquals("07h30m", DataFormatter.format(7.hours + 30.minutes))
        // Days come out in week order whatever order the set has, and all seven days collapse to
        // "Every day".
        assertEquals("Mon, Wed", formatter.formatRepeatDays(setOf(DayOfWeek.WEDNESDAY, DayOfWeek.MONDAY)))
        assertEquals("Every day", formatter.formatRepeatDays(DayOfWeek.entries.toSet()))
        assertEquals("Wake up", formatter.formatSleepType(SleepType.WakeUp))
    }
}
