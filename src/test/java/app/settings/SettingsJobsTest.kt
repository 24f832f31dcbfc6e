/*
 * Drives the settings tab of MainActivity. enter opens an entry's dialog through
 * Screen.clickSetting, types into its text field and confirms. frontDurations switches to the home
 * tab and reads the first two sleep-duration labels. The tests check that cycle lengths change
 * those labels and that out-of-range lengths are refused. They also check the saved slider volume,
 * the link entries' intents, the billing screen opened by the subscription entry, and that a left
 * settings screen is gone from BillingManager's listeners.
 */
package app.settings

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.billing.BillingManager
import app.sleep.settings.SleepSettings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.slider.Slider
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.Screen
import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.PreferencesFactory

@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsJobsTest {
    /**
     * Clicking passes the ad step first. The dialog is then found by its fragment tag anywhere in
     * the fragment tree, and the positive button confirms the typed text.
     */
    private fun enter(activity: MainActivity, key: String, tag: String, text: String) {
        Screen.clickSetting(activity, key)
        val dialog = Screen.dialog(activity, tag)!!.dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.text_input)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.idle()
    }

    /** The durations of the front tab's first two rows ("Sleep now"). */
    private fun frontDurations(activity: MainActivity): List<String> {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.fd_home
        Screen.idle()
        // The regex keeps only labels starting with "Nap " or "Sleep ", so the first two rows'
        // durations are compared whatever other text the tab shows.
        return Screen.texts(activity.findViewById(R.id.recycler_view)).filter { it.matches(Regex("(Nap|Sleep) .*")) }.take(2)
    }

    @Test
    fun aCycleLengthOf100MinutesIsSavedAndTheFrontListFollows() {
        val activity = Screen.start("settings")
        enter(activity, "sleep_cycle_duration", "SleepCycleDurationDialog", "100")

        // With a 100-minute cycle and the default 14 minutes to fall asleep: 14 + 100 = 114 min
        // gives 01h54m, and 14 + 200 = 214 min gives 03h34m.
        assertEquals(listOf("Nap 01h54m", "Nap 03h34m"), frontDurations(activity))
    }

    @Test
    fun cycleLengthsOutOfRangeAreRefusedWithTheError() {
        val activity = Screen.start("settings")
        // Each of 0 and 600 shows an InfoMessage dialog containing the error string, which is
        // dismissed before the next try.
        for (minutes in listOf("0", "600")) {
            enter(activity, "sleep_cycle_duration", "SleepCycleDurationDialog", minutes)
            val message = Screen.dialog(activity, "InfoMessage")!!
            assertTrue(Screen.texts(message.dialog!!.window!!.decorView).contains(activity.getString(0x7f1204e7)))
            message.dismiss()
            Screen.idle()
        }

        // Neither value was saved, so the rows keep the defaults: 14 + 90 = 104 min (01h44m) and
        // 14 + 180 = 194 min (03h14m).
        assertEquals(listOf("Nap 01h44m", "Nap 03h14m"), frontDurations(activity))
    }

    @Test
    fun theVolumeChosenOnTheSliderIsSaved() {
        val activity = Screen.start("settings")
        Screen.clickSetting(activity, "volume")
        val dialog = Screen.dialog(activity, "VolumeDialog")!!.dialog as AlertDialog
        // A slider value of 50 is expected in the store as 0.5f. The check polls the default store
        // (name null), since the save may land only after later looper work.
        dialog.findViewById<Slider>(R.id.slider)!!.value = 50f
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.idle()

        Screen.waitFor("the volume saved") { PreferencesFactory.create(activity, null).current()[SleepSettings.volumeKey] == 0.5f }
    }

    @Test
    fun theLinkEntriesStartTheirIntents() {
        val activity = Screen.start("settings")
        // nextStartedActivity removes and returns the oldest started intent, so each entry's
        // intent is read right after its click.
        fun started(key: String): Intent {
            Screen.clickSetting(activity, key)
            return shadowOf(activity).nextStartedActivity
        }

        val share = started("share_app")
        // Share goes through a chooser wrapping an ACTION_SEND intent whose text includes a link.
        // Contact us also wraps its intent, an ACTION_SENDTO with a mailto address. Rate and
        // privacy start ACTION_VIEW directly.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http"))
        val rate = started("rate_app")
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // The rate link is the market page of the app's own package.
        assertEquals("market://details?id=${activity.packageName}", rate.dataString)
        val contact = started("contact_us").getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, contact.action)
        assertEquals("mailto", contact.data!!.scheme)
        val privacy = started("privacy_policy")
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertTrue(privacy.dataString!!.startsWith("https://"))
    }

    @Test
    fun theSubscriptionEntryOpensThePremiumScreen() {
        val activity = Screen.start("settings")
        Screen.clickSetting(activity, "pro_subscription")

        assertEquals(R.id.fd_billing, Screen.navController(activity).currentDestination!!.id)
        // The billing screen receives "Settings" as its sourceName argument.
        assertEquals("Settings", Screen.current(activity).requireArguments().getString("sourceName"))
    }

    @Test
    fun aSettingsScreenLeftForAnotherTabNoLongerListensToBilling() {
        val activity = Screen.start("settings")
        val settings = Screen.current(activity)
        // Leaving for the home tab destroys the settings fragment while its back stack is kept.
        // The check compares by identity with the fragment taken beforehand.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.fd_home
        Screen.idle()

        // the screen was destroyed (its back stack saved): the billing singleton keeps no hold of it
        assertFalse(BillingManager.instance!!.listeners.any { it === settings })
    }
}
