package ads

import android.app.Application
import adfree.AdFreePeriod
import app.ads.manager.AdsManager
import app.ads.manager.RewardSaveTask
import app.duration.Durations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// The reward code reads the wall clock; instrumenting it lets the test move that clock.
@Config(application = Application::class, instrumentedPackages = ["view.walk", "app.ads.manager"])
class AdFreePeriodTest {
    /** What the rewarded "remove ads" ad does once the reward is earned. */
    private fun earnRemoveAdsReward() {
        val config = AdsManager.getConfig()
        val store = config.removeAdsStore
        val keys = store.keysFor(null)
        store.editQueue.enqueue(RewardSaveTask(store, keys.first, keys.second, config.limits.removeAdsReward))
    }

    @Test
    fun theRewardTurnsAdsOffForTheConfiguredPeriod() {
        val settings = startAds(AdsMode.Release) { adFreeDuration = Durations.hours(3) }
        assertTrue(settings.hasAds())
        // The settings offer removing ads for the period the reward gives.
        val offer = AdFreePeriod.current()
        assertTrue(offer.isActive)
        assertEquals(3L, Durations.inWholeHours(offer.info.duration))

        earnRemoveAdsReward()

        assertFalse(settings.hasAds())
        assertFalse(AdsManager.getConfig().isEnabled())
        assertFalse(AdFreePeriod.current().isActive)

        ShadowSystemClock.advanceBy(Duration.ofMinutes(179))
        assertFalse(settings.hasAds())

        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        assertTrue(settings.hasAds())
        assertTrue(AdFreePeriod.current().isActive)
    }

    @Test
    fun aPurchaseShowsNoAdsAtAll() {
        val settings = startAds(AdsMode.NoAds)
        assertFalse(settings.hasAds())
        assertFalse(AdsManager.getConfig().isEnabled())
        // nothing to remove: the settings entry is hidden
        assertFalse(AdFreePeriod.current().isActive)
    }
}
