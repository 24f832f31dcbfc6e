/*
 * Exercises the saved-alarms tab over the app's AlarmDao. Before each test, two alarms are
 * written: an active wake-up alarm at 07:15 on Monday and Friday, and an inactive bedtime alarm at
 * 22:30 with no days. MainActivity is then opened on the "saved" tab. The tests check the list
 * rows, the navigation caused by a row tap and by the add menu item, the switch writing to the
 * database, and the delete-all dialog. Actions are followed by Screen.idle and Screen.closeAd,
 * since an interstitial step may come between a click and its effect.
 */
package app.saved

import alarm.model.Alarm
import alarm.model.SleepType
import alarm.model.SoundType
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.alarms.db.AlarmDao
import com.quanoria.android.apps.sleep.calculator.App
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.Screen
import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity
import java.time.DayOfWeek
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SavedJobsTest {
    /**
     * A getter, so each use reads the database manager of the current application instead of
     * holding one instance in a field.
     */
    private val dao get() = ApplicationProvider.getApplicationContext<App>().databaseManager.get() as AlarmDao
    private lateinit var activity: MainActivity

    @Before
    fun storeTwoAlarmsAndOpenTheSavedTab() {
        // runBlocking makes sure both rows are stored before the activity opens and queries them.
        runBlocking {
            // The 07:15 alarm is the active one (its switch shows checked in the list), and the
            // 22:30 alarm is not.
            dao.saveAlarms(Alarm("morning", LocalTime(7, 15), linkedSetOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY), SoundType.Sound1, true, SleepType.WakeUp, true))
            dao.saveAlarms(Alarm("evening", LocalTime(22, 30), linkedSetOf<DayOfWeek>(), SoundType.Sound1, false, SleepType.Sleep, true))
        }
        activity = Screen.start("saved")
    }

    /**
     * Looks the row up by adapter position, so the holder must already be bound. Returns the row's
     * whole item view.
     */
    private fun row(position: Int): View =
        activity.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Opens the delete-all confirmation from the menu and presses the given dialog button. closeAd
     * runs before the dialog is looked up, because the menu click may pass through the ad step
     * first.
     */
    private fun deleteAll(button: Int) {
        shadowOf(activity).clickMenuItem(R.id.action_delete_all)
        Screen.idle()
        Screen.closeAd(activity)
        (Screen.dialog(activity, "DeleteAllDialog")!!.dialog as AlertDialog).getButton(button).performClick()
        Screen.idle()
    }

    @Test
    fun theStoredAlarmsAreListedLatestFirstWithTypeDaysAndSound() {
        // Rows are ordered latest time first, so 22:30 comes before 07:15 even though it was
        // stored second.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        assertEquals("22:30", row(0).findViewById<TextView>(R.id.alarm_time).text.toString())
        // The summary joins type, repeat days and sound. An alarm with no repeat days leaves the
        // days part out, as this 22:30 row shows.
        assertEquals("Bedtime, Sound 1", row(0).findViewById<TextView>(R.id.alarm_summary).text.toString())
        assertFalse(row(0).findViewById<CompoundButton>(R.id.alarm_switch).isChecked)
        assertEquals("07:15", row(1).findViewById<TextView>(R.id.alarm_time).text.toString())
        assertEquals("Wake up, Mon, Fri, Sound 1", row(1).findViewById<TextView>(R.id.alarm_summary).text.toString())
        assertTrue(row(1).findViewById<CompoundButton>(R.id.alarm_switch).isChecked)
    }

    @Test
    fun aTappedAlarmOpensOnTheAlarmScreen() {
        // Tapping row 1 (the 07:15 alarm) navigates to fd_alarm with that Alarm as the "alarm"
        // argument.
        row(1).performClick()
        Screen.idle()
        Screen.closeAd(activity)

        assertEquals(R.id.fd_alarm, Screen.navController(activity).currentDestination!!.id)
        assertEquals("morning", Screen.current(activity).requireArguments().getParcelable<Alarm>("alarm")!!.id)
    }

    @Test
    fun theSwitchTurnsTheAlarmOffInTheDatabase() {
        // The click turns the morning alarm off. The evening alarm, already off, is checked too,
        // to show the click changes only its own row.
        row(1).findViewById<CompoundButton>(R.id.alarm_switch).performClick()
        Screen.idle()
        Screen.closeAd(activity)

        assertFalse(runBlocking { dao.getAlarmById("morning") }!!.active)
        assertFalse(runBlocking { dao.getAlarmById("evening") }!!.active)
    }

    @Test
    fun addOpensTheAlarmScreenWithANewAlarm() {
        // A new alarm reaches the alarm screen as a Sleep-type alarm that is not yet in the
        // database.
        shadowOf(activity).clickMenuItem(R.id.action_add_alarm)
        Screen.idle()
        Screen.closeAd(activity)

        assertEquals(R.id.fd_alarm, Screen.navController(activity).currentDestination!!.id)
        val alarm = Screen.current(activity).requireArguments().getParcelable<Alarm>("alarm")!!
        assertEquals(SleepType.Sleep, alarm.sleepType)
        assertFalse(alarm.inDatabase)
    }

    @Test
    fun deleteAllEmptiesTheListOnlyWhenConfirmed() {
        // Cancelling first leaves both rows stored. Confirming afterwards empties the table, but
        // the list may clear only after work posts back to the main looper. So waitFor polls the
        // adapter before the database and the no-alarms text are checked.
        deleteAll(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(2, runBlocking { dao.getAllAlarms() }.size)

        deleteAll(DialogInterface.BUTTON_POSITIVE)
        Screen.waitFor("the list emptied") { activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 0 }
        assertEquals(0, runBlocking { dao.getAllAlarms() }.size)
        assertTrue(Screen.texts(activity.window.decorView).contains(activity.getString(R.string.no_alarms)))
    }
}
