package ads

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ads3.AdsManager
import com.google.android.material.bottomnavigation.BottomNavigationView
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
    fun aRewardedAdWatchedToItsEndRemovesTheAdsAndTheSettingsShowTheHoursLeft() {
        val activity = Screen.start("settings")
        val entry = { (Screen.current(activity) as PreferenceFragmentCompat).findPreference<Preference>("remove_ads")!! }
        assertFalse(entry().isVisible)

        // the ads lib's "remove ads" step, with its success dialog
        var done = false
        (AdsManager.controller as AdsController).hideAdsForDuration(true) { done = true }
        Screen.closeAd(activity)
        val success = Screen.dialog(activity, "RemoveAdsRewardedSuccessDialog")!!.dialog as AlertDialog
        assertTrue(Screen.texts(success.window!!.decorView).contains("No ads for the next 24 hours."))
        assertFalse(AdsManager.getSettings().hasAds())
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.idle()
        assertTrue(done)

        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.fd_home
        Screen.idle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.fd_setting
        Screen.idle()
        assertTrue(entry().isVisible)
        // the whole hours left of the 24
        assertEquals("No ads for 23 more hours", entry().summary)
    }
}
