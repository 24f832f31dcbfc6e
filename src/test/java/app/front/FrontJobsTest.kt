/*
 * Checks the front screen's bedtime list under the AppRunner and Screen helpers. The checks cover
 * the current-time mode, a wake-up time picked in the time picker dialog, the information dialog,
 * and tapping a time to open the alarm screen. times() reads only the hh:mm texts from the list.
 * setTime() and wakeUpAtSeven() drive the dialog the same way each time, running the main looper
 * after each step so the dialog and its result are applied before the next check.
 */
package app.front

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import alarm.model.Alarm
import com.google.android.material.button.MaterialButtonToggleGroup
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.Screen
import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FrontJobsTest {
    private fun times(activity: MainActivity) =
        Screen.texts(activity.findViewById(R.id.recycler_view)).filter { it.matches(Regex("\\d\\d:\\d\\d")) }

    /**
     * Opens the picker dialog, sets the time on it, then confirms. Without the idle calls the
     * dialog would not be found, or its result would not yet be in the list.
     */
    private fun setTime(activity: MainActivity, hour: Int, minute: Int) {
        activity.findViewById<Button>(R.id.fragment_front_set_btn).performClick()
        Screen.idle()
        val picker = Screen.dialog(activity, "FrontTimePickerDialog")!!.dialog as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.idle()
    }

    /** "Wake up at" 07:00. */
    private fun wakeUpAtSeven(activity: MainActivity) {
        activity.findViewById<Button>(R.id.fragment_default_wake_at_btn).performClick()
        Screen.idle()
        setTime(activity, 7, 0)
    }

    @Test
    fun wakeUpAtListsBedtimesBeforeTheWakeTimeAndIsKept() {
        val activity = Screen.start()
        assertTrue(times(activity).isNotEmpty())

        activity.findViewById<Button>(R.id.fragment_default_wake_at_btn).performClick()
        Screen.idle()

        // the wake-up time is now: no bedtime lies after it
        assertEquals(emptyList<String>(), times(activity))
        // The countdown reads 00h00m because the wake-up time is taken as the moment the mode was
        // chosen.
        assertTrue(Screen.texts(activity.window.decorView).any { it.startsWith("Waking up in 00h00m") })
        // the mode is saved: the next start opens in it
        val next = Screen.start()
        assertEquals(R.id.fragment_default_wake_at_btn, next.findViewById<MaterialButtonToggleGroup>(R.id.toggle_group).checkedButtonId)
    }

    @Test
    fun aPickedWakeUpTimeListsTheBedtimesCycleByCycle() {
        val activity = Screen.start()

        // Example from 07:00: less 14 minutes is 06:46, and one 90-minute cycle earlier is 05:16,
        // the first row. Each later row is another 90 minutes back.
        wakeUpAtSeven(activity)

        // 14 minutes to fall asleep, then cycles of 90 minutes, back from 07:00
        assertEquals(listOf("05:16", "03:46", "02:16", "00:46"), times(activity).take(4))
    }

    @Test
    fun informationShowsTheDescription() {
        val activity = Screen.start()

        shadowOf(activity).clickMenuItem(R.id.fragment_front_information_btn)
        Screen.idle()

        val dialog = Screen.dialog(activity, "InfoMessage")!!
        assertTrue(Screen.texts(dialog.dialog!!.window!!.decorView).contains(activity.getString(R.string.sleep_description)))
    }

    @Test
    fun aTappedTimeOpensTheAlarmScreenWithANewAlarm() {
        val activity = Screen.start()
        wakeUpAtSeven(activity)

        // Position 1 is the second row, 03:46.
        activity.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Screen.idle()
        // An ad may cover the screen after navigation; it is closed so the alarm screen can be
        // read.
        Screen.closeAd(activity)

        assertEquals(R.id.fd_alarm, Screen.navController(activity).currentDestination!!.id)
        val alarm = Screen.current(activity).requireArguments().getParcelable<Alarm>("alarm")!!
        assertEquals("03:46", alarm.time.toString())
        // The alarm was built from the tapped time and has not been saved, so inDatabase is false.
        assertEquals(false, alarm.inDatabase)
        assertTrue(Screen.texts(activity.window.decorView).contains("03:46"))
    }
}
