/*
 * Resets ad state once the ads manager reports that it is initialized. It restarts the remote
 * timer's countdown and starts loads for the rewarded and app-open sources that are not ready. It
 * calls the interstitial countdown dialog when that loader is not ready, then tells each pool
 * listener to reset. Everything is read from the AdsController given at construction.
 */
package ads

import app.ads.state.AdType
import app.ads.manager.AdsManager
import app.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

class AdResetAction(
    private val databaseManager: AdsController,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The second argument is ignored, and this constructor only forwards to the primary one.
     */
    constructor(databaseManager: AdsController, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(databaseManager)

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing runs, listeners included, when awaitInitialized() returns false.
        if (AdsManager.awaitInitialized()) {
            val remoteTimer = databaseManager.remoteTimer
            // Each step checks hasAds() on its own, so every step is skipped when ads cannot be
            // shown.
            if (AdsManager.getSettings().hasAds()) {
                remoteTimer.countdown.reset()
            }

            val rewardedController = databaseManager.frequencyStore
            if (AdsManager.getSettings().hasAds()) {
                val adSource = rewardedController.adSource
                // A load starts only when the source is not ready, so an ad that is already loaded
                // is kept.
                if (!adSource.state.isReady()) {
                    val adTypes = AdsManager.getSettings().adTypes()
                    // The configured ad types must include RewardedAd, and canRequestAd must allow
                    // this controller.
                    if (adTypes.contains(AdType.RewardedAd) && AppUtils.canRequestAd(rewardedController, null)) {
                        adSource.load()
                    }
                }
            }

            val appOpenController = databaseManager.appOpenController
            if (AdsManager.getSettings().hasAds()) {
                val adSource = appOpenController.adSource
                if (!adSource.state.isReady() && AppUtils.canRequestAd(appOpenController, null)) {
                    adSource.load()
                }
            }

            val interstitialController = databaseManager.interstitialController
            // For the interstitial, the code shows the countdown dialog with both arguments null
            // instead of calling load.
            if (AdsManager.getSettings().hasAds() && !interstitialController.loader.state.isReady()) {
                interstitialController.showCountdownDialog(null, null)
            }

            // Iterates over a copy so listeners may change the pool while being reset
            for (listener in databaseManager.adsPool.listeners.toList()) {
                listener.onReset()
            }
        }
    }
}
