/*
 * Follows the "remove ads" entry of the settings screen from its text, through the rewarded ad and
 * its success dialog, to an ad container with no text and the entry hidden.
 */
package ads

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ads.manager.AdsManager
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RemoveAdsTest {
    @Test
    fun theSettingsEntryShowsTheRewardedAdWhoseEndRemovesTheAds() {
        val activity = Screen.start("settings")
        val entry = (Screen.current(activity) as PreferenceFragmentCompat).findPreference<Preference>("remove_ads")!!
        assertTrue(entry.isVisible)
        assertEquals("Remove ads", entry.title)
        assertEquals("Watch a short video: no ads for 24 hours", entry.summary)

        // the click shows the rewarded ad (no interstitial first); closing it gives the reward and its success dialog
        Screen.clickSetting(activity, "remove_ads")
        val success = Screen.dialog(activity, "RemoveAdsRewardedSuccessDialog")!!.dialog as AlertDialog
        assertTrue(Screen.texts(success.window!!.decorView).contains("No ads for the next 24 hours."))
        // The reward is already in place while the success dialog is open, before it is dismissed.
        assertFalse(AdsManager.getSettings().hasAds())
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.idle()

        // An empty list of texts in the ad container, together with the hidden entry, shows the
        // reward took effect once the dialog was closed.
        assertEquals(emptyList<String>(), Screen.texts(activity.findViewById(R.id.ad_container)))
        assertFalse(entry.isVisible)
    }
}
