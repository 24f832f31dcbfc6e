/*
 * Checks the banner holder's state and its views in three ad modes. In debug mode it loads and
 * adds an AdView showing "Ad". With no ads it ends Removed and adds nothing. With failing loads it
 * ends FailedToLoad, and the error code is recorded under the banner ad type.
 */
package ads

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import adview.state.FailedToLoad
import adview.state.Loaded
import adview.state.Removed
import app.ads.state.AdType
import app.state.AdLoadStates
import banner.BannerHolder
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.internal.Placeholder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerTest {
    /**
     * Builds a resumed AppCompatActivity with an empty container, starts a banner in it and idles
     * the main looper. This lets the load settle before the test reads the state.
     */
    private fun showBanner(): Pair<BannerHolder, FrameLayout> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val banner = BannerHolder(activity, false, container) {}
        banner.start()
        shadowOf(Looper.getMainLooper()).idle()
        return banner to container
    }

    @Test
    fun theBannerShowsAnAdOnceConsentAllowsIt() {
        startAds(AdsMode.Debug)
        val (banner, container) = showBanner()

        assertTrue(banner.state is Loaded)
        val adView = container.getChildAt(0) as AdView
        assertEquals("Ad", (adView.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun noBannerWithoutAds() {
        startAds(AdsMode.NoAds)
        val (banner, container) = showBanner()

        assertEquals(Removed.INSTANCE, banner.state)
        assertEquals(0, container.childCount)
    }

    @Test
    fun aFailedLoadIsRecordedAndShowsNoAd() {
        startAds(AdsMode.Release)
        // Set after startAds, which clears any failure; the code 3 given here must reappear in
        // AdLoadStates under BannerAd.
        Placeholder.failLoadsWith(LoadAdError(3, "No fill", "com.google.android.gms.ads", null, null))
        val (banner, container) = showBanner()

        assertTrue(banner.state is FailedToLoad)
        // A failed load still adds the AdView to the container, but it holds no child views.
        assertEquals(0, (container.getChildAt(0) as AdView).childCount)
        assertEquals(3, AdLoadStates.store.value[AdType.BannerAd]!!.error!!.code)
    }
}
