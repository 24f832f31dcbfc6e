/*
 * Checks the consent step at app start. When consent is required, a consent view appears, and ads
 * may be requested only after it is clicked; the privacy options form can be shown after that.
 * When consent is not required, no view appears and ads are allowed. A failed consent update
 * yields a failure result and leaves ads off.
 */
package ads

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.utils.AppUtils.Companion.showPrivacyOptionsForm
import consent.ConsentStatusHelper
import com.google.android.ump.FormError
import com.google.android.ump.internal.ConsentPlaceholder
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import consent.ConsentHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun whereConsentIsRequiredTheAppStartAsksForItBeforeAds() {
        startAds(AdsMode.Debug)
        // Must come after startAds, which resets the consent state, and before the activity is
        // built, so the app start sees the requirement.
        ConsentPlaceholder.requireConsent()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        idle()

        val consent = activity.window.decorView.findViewWithTag<View>(ConsentPlaceholder.CONSENT_TAG)
        assertNotNull(consent)
        assertFalse(ConsentHelper.instance.canRequestAds())

        consent.performClick()
        idle()
        assertTrue(ConsentHelper.instance.canRequestAds())
        // Obtained consent: the settings offer the privacy options entry, and its form can be shown.
        assertEquals(3, ConsentStatusHelper.getInstance().consentStatus)
        var shown: Result<Unit>? = null
        // Runs in the activity's coroutine scope; shown stays null until the form call returns,
        // which the decline click below brings about.
        activity.lifecycleScope.launch { shown = runCatching { showPrivacyOptionsForm(activity) } }
        idle()
        activity.window.decorView.findViewWithTag<View>(ConsentPlaceholder.DECLINE_TAG).performClick()
        idle()
        assertTrue(shown!!.isSuccess)
    }

    @Test
    fun withoutRequiredConsentNothingIsShownAndNoPrivacyEntry() {
        startAds(AdsMode.Debug)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        idle()

        assertNull(activity.window.decorView.findViewWithTag<View>(ConsentPlaceholder.CONSENT_TAG))
        assertTrue(ConsentHelper.instance.canRequestAds())
        assertEquals(1, ConsentStatusHelper.getInstance().consentStatus)
    }

    @Test
    fun aFailedUpdateIsReported() {
        startAds(AdsMode.Debug)
        ConsentPlaceholder.failUpdatesWith(FormError(FormError.ErrorCode.INTERNET_ERROR, "offline"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result: Result<Unit>? = null
        // The request is made directly so its Result can be read; the failure set above must make
        // it a failure and keep ads from being requested.
        activity.lifecycleScope.launch { result = ConsentHelper.instance.requestConsent(activity) }
        idle()

        assertTrue(result!!.isFailure)
        assertFalse(ConsentHelper.instance.canRequestAds())
    }
}
