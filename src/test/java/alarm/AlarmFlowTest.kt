/*
 * Drives alarms through their Android entry points in the started app: the scheduler, the
 * ServiceStarter receiver that starts AlarmService, the notification's stop action and the boot
 * receiver. Alarms go into the app's DAO first. Scheduling then turns each active one into an
 * exact AlarmManager alarm whose broadcast carries the alarm's id. Ringing that id starts the
 * foreground service with notification 55 and a looping sound. Some results only appear after the
 * call returns, so the tests poll with waitFor instead of one looper idle.
 */
package alarm

import alarm.model.Alarm
import alarm.model.SleepType
import alarm.model.SoundType
import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.alarms.db.AlarmDao
import app.audio.SoundManager
import app.injection.SingletonComponentImpl
import app.sleep.settings.SleepSettings
import com.quanoria.android.apps.sleep.calculator.App
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.ui.service.AlarmService
import com.quanoria.android.apps.sleep.calculator.ui.service.AutoStart
import com.quanoria.android.apps.sleep.calculator.ui.service.ServiceStarter
import java.time.DayOfWeek
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer

/** The alarm jobs (scheduling, ringing, stopping, boot) from their Android entry points, in the started app. */
@RunWith(AppRunner::class)
class AlarmFlowTest {
    /**
     * Each property is a getter, so every access fetches from the application of the running test
     * and nothing is kept between tests.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val component get() = app.generatedComponent() as SingletonComponentImpl
    private val dao get() = component.databaseManagerProvider.get() as AlarmDao
    private val alarmManager get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun setUp() {
        // Exact alarms are allowed and the notification permission is granted, so neither step
        // waits on a prompt. Every media source reports 60,000 ms with no preparation delay, so
        // the player can start.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    /**
     * Every test alarm rings at minute 15 of the given hour. Days keep the order they are passed
     * in, and because of the vararg, active must be given before any day.
     */
    private fun alarm(id: String, h: Int, active: Boolean = true, vararg days: DayOfWeek) =
        Alarm(id, LocalTime(h, 15), LinkedHashSet(days.toList()), SoundType.Sound3, active, SleepType.WakeUp, true)

    /**
     * Polls up to 500 times, idling the main looper and then sleeping 10 ms, which gives other
     * threads about five seconds. If the condition never holds, it fails with the name passed in.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun savedActiveAlarmsAreScheduledExactlyAndOldCodesCancelled() = runBlocking {
        val once = alarm("once", 7)
        val weekly = alarm("weekly", 6, true, DayOfWeek.MONDAY, DayOfWeek.THURSDAY)
        dao.saveAlarms(once)
        dao.saveAlarms(weekly)
        dao.saveAlarms(alarm("off", 5, false))

        // Of the three saved alarms only two are active, so scheduleAndLog counts 2 and the
        // inactive one gets no AlarmManager entry.
        val scheduler = component.alarmStoreProvider.get() as AlarmScheduler
        assertEquals(2, scheduler.scheduleAndLog().getOrThrow())

        val scheduled = alarmManager.scheduledAlarms
        assertEquals(2, scheduled.size)
        // Keys each scheduled alarm by the alarmId extra of its PendingIntent's intent, so both
        // the ids and their trigger times can be checked.
        val byId = scheduled.associateBy { shadowOf(it.operation).savedIntent.getStringExtra("alarmId") }
        assertEquals(setOf("once", "weekly"), byId.keys)
        assertEquals(getInstantDate(once).toEpochMilliseconds(), byId.getValue("once").triggerAtTime)
        assertEquals(getInstantDate(weekly).toEpochMilliseconds(), byId.getValue("weekly").triggerAtTime)
        scheduled.forEach {
            assertEquals(AlarmManager.RTC_WAKEUP, it.type)
            assertTrue(it.allowWhileIdle)
            assertTrue(shadowOf(it.operation).isBroadcast)
            assertTrue(shadowOf(it.operation).isImmutable)
            assertEquals(ServiceStarter::class.java.name, shadowOf(it.operation).savedIntent.component!!.className)
        }
        val prefs = preferences.PreferencesFactory.create(app, null)
        // The count of scheduled alarms is also saved to the preferences under
        // SleepSettings.primaryKey.
        assertEquals(2, prefs.current()[SleepSettings.primaryKey])

        // Turning weekly off and rescheduling leaves one alarm: weekly's entry is cancelled rather
        // than left behind, and the stored count drops to 1.
        dao.replaceAlarms(alarm("weekly", 6, false, DayOfWeek.MONDAY, DayOfWeek.THURSDAY))
        assertEquals(1, scheduler.scheduleAndLog().getOrThrow())
        assertEquals(listOf("once"), alarmManager.scheduledAlarms.map { shadowOf(it.operation).savedIntent.getStringExtra("alarmId") })
        assertEquals(1, prefs.current()[SleepSettings.primaryKey])
    }

    /** The next start of AlarmService (the app's other services, Firebase's, start too). */
    private fun nextAlarmServiceStart(): Intent =
        generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == AlarmService::class.java.name }

    /**
     * Plays the broadcast that a fired alarm sends. ServiceStarter receives the id and must start
     * AlarmService with the action "start". That intent is then delivered, with start id 1, to a
     * service built around it.
     */
    private fun ring(id: String): org.robolectric.android.controller.ServiceController<AlarmService> {
        ServiceStarter().onReceive(app, Intent(app, ServiceStarter::class.java).putExtra("alarmId", id))
        val start = nextAlarmServiceStart()
        assertEquals(AlarmService::class.java.name, start.component!!.className)
        assertEquals("start", start.action)
        // Android delivers the create and the start command back to back (the controller would idle in between)
        val controller = Robolectric.buildService(AlarmService::class.java, start)
        controller.get().onCreate()
        controller.get().onStartCommand(start, 0, 1)
        return controller
    }

    @Test
    fun theAlarmRingsWithItsNotificationAndAOneShotTurnsOff() {
        runBlocking { dao.saveAlarms(alarm("once", 7)) }
        val service = ring("once")

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertNotNull(notifications.getNotification(55))
        // Notification 55 is both posted and used as the service's foreground notification.
        assertEquals(55, shadowOf(service.get()).lastForegroundNotificationId)
        waitFor("the sound") { (component.soundManagerProvider.get() as SoundManager).player.mediaPlayer != null }
        val player: MediaPlayer = (component.soundManagerProvider.get() as SoundManager).player.mediaPlayer!!
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
        assertTrue(player.isLooping)
        // A one-shot alarm, having no repeat days, is saved inactive after it rings; the save
        // finishes after ring returns, hence the wait.
        waitFor("the alarm turned off") { runBlocking { dao.getAlarmById("once")!!.active.not() } }
        // the posted notification is titled with the alarm's sleep type and carries the stop action
        val title = app.getString(com.quanoria.android.apps.sleep.calculator.R.string.sleep_type_wake_up)
        val posted = notifications.getNotification(55)
        assertEquals(title, shadowOf(posted).contentTitle)
        assertEquals(app.getString(0x7f1200d7), posted.actions.single().title)
    }

    @Test
    fun theStopActionStopsTheServiceAndTheSound() {
        runBlocking { dao.saveAlarms(alarm("weekly", 7, true, DayOfWeek.MONDAY)) }
        val service = ring("weekly")
        val sounds = component.soundManagerProvider.get() as SoundManager
        waitFor("the sound") { sounds.player.mediaPlayer != null }

        // the notification's stop action: its broadcast reaches the runtime receiver
        val action = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(55).actions[0]
        action.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        // The stop action's broadcast makes the app start AlarmService again, this time with no
        // action; delivered as start id 2, it makes the service stop itself.
        val stop = nextAlarmServiceStart()
        assertEquals(AlarmService::class.java.name, stop.component!!.className)
        assertEquals(null, stop.action)
        service.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // After destroy, the sound manager holds no player and notification 55 is gone.
        service.destroy()
        assertEquals(null, sounds.player.mediaPlayer)
        assertEquals(null, shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(55))
    }

    @Test
    fun bootSchedulesTheStoredAlarms() {
        runBlocking {
            dao.saveAlarms(alarm("a", 7))
            dao.saveAlarms(alarm("b", 8, true, DayOfWeek.FRIDAY))
        }
        // The boot receiver's scheduling finishes after onReceive returns, so the test waits until
        // both alarms appear in AlarmManager.
        AutoStart().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor("two alarms") { alarmManager.scheduledAlarms.size == 2 }
        assertFalse(alarmManager.scheduledAlarms.isEmpty())
    }
}
