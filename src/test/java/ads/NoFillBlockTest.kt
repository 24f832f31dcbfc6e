/*
 * Checks what a user sees when every ad load fails with no fill: with shouldBlockUserIfNoConsent
 * set, the app opens the full-screen no-fill page, and without it no activity starts. Both tests
 * use one helper that changes the config builder, rebuilds the config, starts the main screen and
 * returns the next started activity intent.
 */
package ads

import adsconfig.AdsConfigBuilder
import android.os.Looper
import app.ads.manager.AdsManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.internal.Placeholder
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.Screen
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NoFillBlockTest {
    /**
     * Returns the intent of the first activity started after the main screen, or null when none
     * was started within the six seconds of idling.
     */
    private fun startWithNoFill(block: Boolean) = run {
        Placeholder.failLoadsWith(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null, null))
        // a config that arrives later (remote config) is rebuilt from the app's builder
        (AdsManager.getSettings().config.internalBuilder as AdsConfigBuilder).shouldBlockUserIfNoConsent = block
        (AdsManager.controller as AdsController).accept(emptyMap<String, String>())
        val activity = Screen.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        shadowOf(activity).nextStartedActivity
    }

    @Test
    fun withTheBlockConfiguredAUserWithoutFillGetsTheNoFillScreen() {
        val intent = startWithNoFill(true)
        assertEquals(FullscreenActivity::class.java.name, intent.component!!.className)
        assertEquals("app.ads.fullscreen.NoFillFragment", intent.getStringExtra("fullscreenFragmentClass"))
    }

    @Test
    fun asTheAppConfiguresItNobodyIsBlocked() {
        assertNull(startWithNoFill(false))
    }
}
