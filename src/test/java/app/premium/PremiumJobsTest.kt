/*
 * Walks the premium screen from settings under AppRunner with no Play Store. It checks that the
 * feature and plan texts show and that the buy button stays disabled without products. It also
 * checks that each link in the terms text opens its own URL. Restore shows Play's unavailable
 * answer as the error dialog. Afterwards the user is still unpaid, ads are not turned off, and the
 * ads mode is Release.
 */
package app.premium

import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.ads.manager.AdsManager
import app.billing.BillingManager
import ads.AdsMode
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PremiumJobsTest {
    @Test
    fun thePremiumScreenListsFeaturesPlansAndLinksAndWithoutPlayStaysUnpaid() {
        val activity = Screen.start("settings")
        Screen.clickSetting(activity, "pro_subscription")

        // Texts are read from the navigation host only, so the activity's other views do not
        // affect the checks.
        val texts = Screen.texts(activity.findViewById(R.id.nav_host_fragment))
        assertTrue(texts.containsAll(listOf("No ads", "Alarm sounds", activity.getString(R.string.billing_unavailable))))
        assertTrue(texts.any { it.startsWith("Monthly") } && texts.any { it.startsWith("Annual") })
        // no products without the Play Store: nothing can be bought
        assertFalse(activity.findViewById<View>(R.id.purchase).isEnabled)

        // the terms and privacy links open their pages
        val terms = activity.findViewById<TextView>(R.id.billing_terms)
        // The terms text is expected to carry exactly two URLSpans, the terms and the privacy
        // page.
        val links = (terms.text as Spanned).getSpans(0, terms.text.length, URLSpan::class.java)
        assertEquals(2, links.size)
        for (link in links) {
            // Each span's click starts an ACTION_VIEW intent whose data is that span's URL;
            // nextStartedActivity then removes it, so the next span is checked alone.
            link.onClick(terms)
            val page = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, page.action)
            assertEquals(link.url, page.dataString)
        }

        activity.findViewById<View>(R.id.restore).performClick()
        Screen.idle()
        // An ad may show after the restore; it is closed before the dialog is read.
        Screen.closeAd(activity)

        // Play's answer (unavailable) comes as the error dialog
        val error = Screen.dialog(activity, "ErrorMessage")!!
        assertTrue(Screen.texts(error.dialog!!.window!!.decorView).contains(activity.getString(R.string.billing_unavailable)))
        assertFalse(BillingManager.instance!!.isPremium())
        assertFalse(BillingManager.instance!!.purchaseState().isAdFree())
        assertEquals(AdsMode.Release, AdsManager.getSettings().mode)
    }
}
