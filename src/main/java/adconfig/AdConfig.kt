package adconfig

import ads.AdsSettings
import app.duration.Durations
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import rewards.RewardStore

/** The ads settings as the ad flows read them, taken from the current settings and config. */
class AdConfig(private val ads: AdsSettings) {
    @JvmField
    val limits = RewardLimits(ads.config)

    /** The reduced-ads period (rewarded interstitial). */
    @JvmField
    val interstitialStore: RewardStore = ads.reducedAds

    /** The ad-free period (rewarded "remove ads"). */
    @JvmField
    val removeAdsStore: RewardStore = ads.adsFree

    val settings = Settings(ads.config.numberOfClicksToShowInterstitial, ads.config.allowOnlyPreloadedInterstitials)

    val interstitial = Interstitial(Durations.inWholeMilliseconds(ads.config.minTimeBetweenAd).milliseconds)

    /** Clicks count this much more while ads are reduced. */
    fun frequencyMultiplier(): Double = ads.adReductionMultiplier

    /** The interval between full-screen ads is this much longer while ads are reduced. */
    fun intervalMultiplier(): Double = ads.adReductionMultiplier

    fun isEnabled(): Boolean = ads.hasAds()

    class Settings(val numOfActions: Int, val showOnlyWhenLoaded: Boolean)

    class Interstitial(val minInterval: Duration)
}
