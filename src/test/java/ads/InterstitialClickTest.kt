package ads

import adsconfig.AdsConfigBuilder
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ads.manager.AdsManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.internal.Placeholder
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.Screen
import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity
import java.time.Duration
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class InterstitialClickTest {
    private fun click(activity: MainActivity, id: Int): View? {
        activity.findViewById<Button>(id).performClick()
        // the ad's loading message (and the rewarded offer's countdown) stays a moment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        return activity.window.decorView.findViewWithTag(Placeholder.CLOSE_TAG)
    }

    private fun title(activity: MainActivity) = activity.findViewById<TextView>(R.id.front_title).text.toString()

    /** Two clicks without an ad, then the third one's ad closed; a minute passes (the minimum interval). */
    private fun clicksUpToAnAd(activity: MainActivity) {
        assertNull(click(activity, R.id.fragment_default_sleep_at_btn))
        assertNull(click(activity, R.id.fragment_default_wake_at_btn))
        click(activity, R.id.fragment_default_sleep_now_btn)!!.performClick()
        Screen.idle()
        AdsManager.lastInterstitialTime = Instant.fromEpochMilliseconds(0L)
    }

    @Test
    fun theInterstitialShowsOnTheThirdClickBeforeItsAction() {
        val activity = Screen.start()

        assertNull(click(activity, R.id.fragment_default_sleep_at_btn))
        assertNull(click(activity, R.id.fragment_default_wake_at_btn))
        assertTrue(title(activity).startsWith("Waking up in"))
        val close = click(activity, R.id.fragment_default_sleep_now_btn)

        // the ad is shown first; the click's action runs once it is closed
        assertNotNull(close)
        assertTrue(title(activity).startsWith("Waking up in"))
        close!!.performClick()
        Screen.idle()
        assertTrue(title(activity).startsWith("Going to bed in"))

        // a shown ad is used up: three clicks later a new one shows
        AdsManager.lastInterstitialTime = Instant.fromEpochMilliseconds(0L)
        assertNull(click(activity, R.id.fragment_default_wake_at_btn))
        assertNull(click(activity, R.id.fragment_default_sleep_at_btn))
        assertNotNull(click(activity, R.id.fragment_default_wake_at_btn))
    }

    @Test
    fun theThirdAdIsARewardedInterstitialWhoseRewardReducesTheAds() {
        val activity = Screen.start()
        clicksUpToAnAd(activity)
        clicksUpToAnAd(activity)
        assertTrue(title(activity).startsWith("Going to bed in"))

        assertNull(click(activity, R.id.fragment_default_sleep_at_btn))
        assertNull(click(activity, R.id.fragment_default_wake_at_btn))
        // after the countdown the rewarded interstitial shows; watched to its end, it gives the reward
        click(activity, R.id.fragment_default_sleep_now_btn)!!.performClick()
        Screen.idle()
        val success = Screen.dialog(activity, "RewardedInterstitialAdSuccessDialog")!!.dialog as AlertDialog
        assertTrue(Screen.texts(success.window!!.decorView).contains("You will see fewer ads for the next 24 hours."))
        assertEquals(1.5, AdsManager.getConfig().frequencyMultiplier(), 0.0)
        assertTrue(title(activity).startsWith("Waking up in"))

        // the click's action runs once the success dialog is closed
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.idle()
        assertTrue(title(activity).startsWith("Going to bed in"))
    }

    @Test
    fun whenTheRewardedInterstitialFailsToLoadTheClickGoesOnWithoutAReward() {
        // the rewarded offer at the first ad step, through the config rebuild that a remote config runs
        (AdsManager.getSettings().config.internalBuilder as AdsConfigBuilder).numberOfInterstitialToShowRewardedInterstitial = 1
        (AdsManager.controller as AdsController).accept(emptyMap<String, String>())
        Placeholder.failLoadsWith(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null, null))
        val activity = Screen.start()
        assertNull(click(activity, R.id.fragment_default_sleep_at_btn))
        assertNull(click(activity, R.id.fragment_default_wake_at_btn))

        assertNull(click(activity, R.id.fragment_default_sleep_now_btn))
        assertNull(Screen.dialog(activity, "RewardedInterstitialAdSuccessDialog"))
        assertEquals(1.0, AdsManager.getConfig().frequencyMultiplier(), 0.0)
        assertTrue(title(activity).startsWith("Going to bed in"))
    }
}
