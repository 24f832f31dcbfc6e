/*
 * Checks the timing rule for full-screen ads: shouldShowInterstitial answers true only once
 * lastInterstitialTime lies further back than the configured minimum interval. A saved
 * rewarded-interstitial reward stretches that interval by the config's frequency multiplier. Each
 * test starts the ads in release mode with its own config and moves lastInterstitialTime back by
 * hand instead of waiting.
 */
package ads

import android.app.Application
import app.ads.manager.AdsManager
import app.ads.manager.RewardSaveTask
import app.duration.Durations
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Clock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialIntervalTest {
    @Test
    fun aFullScreenAdWaitsTheConfiguredIntervalAfterTheLastOne() {
        startAds(AdsMode.Release) { minTimeBetweenAd = Durations.seconds(60) }
        assertTrue(AdsManager.shouldShowInterstitial())

        // After the click timer is reset, the check answers false until lastInterstitialTime is
        // moved back past the interval.
        AdsManager.resetClickTimer()
        assertFalse(AdsManager.shouldShowInterstitial())

        AdsManager.lastInterstitialTime = Clock.System.now() - 59.seconds
        assertFalse(AdsManager.shouldShowInterstitial())
        AdsManager.lastInterstitialTime = Clock.System.now() - 61.seconds
        assertTrue(AdsManager.shouldShowInterstitial())
    }

    @Test
    fun reducedAdsMakeTheIntervalLonger() {
        startAds(AdsMode.Release) {
            minTimeBetweenAd = Durations.seconds(60)
            adReductionAfterRewardedInterstitialInPercent = 50
        }
        // The rewarded interstitial's reward: ads reduced for a while.
        val config = AdsManager.getConfig()
        val keys = config.interstitialStore.keysFor(null)
        config.interstitialStore.editQueue.enqueue(
            RewardSaveTask(config.interstitialStore, keys.first, keys.second, config.limits.interstitialReward))
        // A 50 percent reduction gives a multiplier of 1.5, so the 60 second interval becomes 90
        // seconds: 61 seconds back is too soon and 91 is enough.
        assertTrue(AdsManager.getConfig().frequencyMultiplier() == 1.5)

        AdsManager.lastInterstitialTime = Clock.System.now() - 61.seconds
        assertFalse(AdsManager.shouldShowInterstitial())
        AdsManager.lastInterstitialTime = Clock.System.now() - 91.seconds
        assertTrue(AdsManager.shouldShowInterstitial())
    }
}
