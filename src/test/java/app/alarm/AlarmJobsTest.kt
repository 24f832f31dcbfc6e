/*
 * Runs the alarm editor through the app's screens: creating an alarm with a time, days and type,
 * deleting a stored one, and choosing a sound. Choosing a sound first sends the user to the
 * billing screen, until a purchase makes them premium. An interstitial may follow a click, so the
 * helpers hand the screen to Screen.closeAd after idling. Each test checks the result in the app's
 * DAO once navigation is back on the saved tab.
 */
package app.alarm

import alarm.model.Alarm
import alarm.model.SleepType
import alarm.model.SoundType
import android.Manifest
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.alarms.db.AlarmDao
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.quanoria.android.apps.sleep.calculator.App
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.Screen
import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity
import java.time.DayOfWeek
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AlarmJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * Fetched on each access from the application of the running test.
     */
    private val dao get() = app.databaseManager.get() as AlarmDao

    /** The alarm screen of a new alarm, opened with "add" on the saved tab. */
    private fun newAlarmScreen(): MainActivity {
        val activity = Screen.start("saved")
        shadowOf(activity).clickMenuItem(R.id.action_add_alarm)
        Screen.idle()
        Screen.closeAd(activity)
        return activity
    }

    /**
     * Clicks, lets the screen settle, then hands it to Screen.closeAd, so the next step finds the
     * alarm screen again.
     */
    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        Screen.idle()
        Screen.closeAd(activity)
    }

    /**
     * Clicks the list items at the given positions in the dialog with this tag, then its positive
     * button; the safe call lets a dialog without a positive button pass.
     */
    private fun choose(activity: MainActivity, tag: String, vararg positions: Int) {
        val dialog = Screen.dialog(activity, tag)!!.dialog as AlertDialog
        positions.forEach { dialog.listView.performItemClick(null, it, it.toLong()) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        Screen.idle()
    }

    /**
     * Saving or deleting returns to the saved tab only after the click returns, so this polls
     * until that is the current destination.
     */
    private fun backOnTheSavedTab(activity: MainActivity) =
        Screen.waitFor("the saved tab") { Screen.navController(activity).currentDestination!!.id == R.id.fd_alarm_bottom_nav }

    @Test
    fun aNewAlarmIsSavedWithTheChosenTimeDaysAndType() {
        val activity = newAlarmScreen()
        click(activity, R.id.tl_alarm_time)
        val picker = Screen.dialog(activity, "AlarmTimePickerDialog")!!.dialog as TimePickerDialog
        picker.updateTime(6, 45)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.idle()
        click(activity, R.id.tl_alarm_repeat)
        // Positions 0 and 2 of the day list are Monday and Wednesday, shown as "Mon, Wed".
        choose(activity, "DayOfWeekDialog", 0, 2)
        click(activity, R.id.tl_alarm_mode)
        choose(activity, "SleepTypeDialog", 1)
        val texts = Screen.texts(activity.findViewById(R.id.nav_host_fragment))
        // Each value is read as the text right after its label.
        assertEquals(listOf("06:45", "Mon, Wed", "Wake up"), listOf("Time", "Repeat", "Type").map { texts[texts.indexOf(it) + 1] })

        // With the permission granted, saving does not stop to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        click(activity, R.id.iv_torch)
        backOnTheSavedTab(activity)

        // single fails unless exactly one alarm is stored.
        val saved = runBlocking { dao.getAllAlarms() }.single()
        assertEquals(LocalTime(6, 45), saved.time)
        assertEquals(setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY), saved.repeatDays)
        assertEquals(SleepType.WakeUp, saved.sleepType)
    }

    @Test
    fun aStoredAlarmIsDeleted() {
        runBlocking { dao.saveAlarms(Alarm("stored", LocalTime(7, 0), linkedSetOf(DayOfWeek.SUNDAY), SoundType.Sound1, true, SleepType.WakeUp, true)) }
        val activity = Screen.start("saved")
        activity.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Screen.idle()
        Screen.closeAd(activity)

        click(activity, R.id.iv_flash)
        backOnTheSavedTab(activity)

        assertNull(runBlocking { dao.getAlarmById("stored") })
    }

    @Test
    fun theSoundNeedsPremiumAndIsSavedWithIt() {
        val activity = newAlarmScreen()
        click(activity, R.id.tl_alarm_sound)
        // Without premium, the sound row opens the billing screen, told which feature sent the
        // user there.
        assertEquals(R.id.fd_billing, Screen.navController(activity).currentDestination!!.id)
        assertEquals("SelectSound", Screen.current(activity).requireArguments().getString("sourceName"))

        // a purchase, set by the test's own call on the billing library
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        // An OK result with a purchase record and an empty signature, handed to BillingManager as
        // the billing library would deliver it.
        BillingManager.instance!!.onPurchasesUpdated(ok, listOf(Purchase(
            """{"orderId":"GPA.0001","packageName":"${app.packageName}","productId":"month_ads_free","purchaseTime":1767225600000,""" +
                """"purchaseState":0,"purchaseToken":"token","autoRenewing":true,"acknowledged":true}""",
            "",
        )))
        Screen.navController(activity).popBackStack()
        Screen.idle()
        click(activity, R.id.tl_alarm_sound)
        // Position 2 of the sound list is Sound 3.
        choose(activity, "SoundChooserDialog", 2)
        val texts = Screen.texts(activity.findViewById(R.id.nav_host_fragment))
        assertEquals("Sound 3", texts[texts.indexOf("Sound") + 1])

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        click(activity, R.id.iv_torch)
        backOnTheSavedTab(activity)
        assertEquals(SoundType.Sound3, runBlocking { dao.getAllAlarms() }.single().sound)
        // The purchase left the user premium, which let the sound choice go through.
        assertTrue(BillingManager.instance!!.isPremium())
    }
}
