package adconfig;

import ads.AdvertViewerConfig;

/** How long each reward lasts (Kotlin Durations as Java holds them). */
public final class RewardLimits {
    /** The reduced-ads period of a rewarded interstitial. */
    public final long interstitialReward;
    /** The ad-free period of a rewarded "remove ads" ad. */
    public final long removeAdsReward;
    /** How long a feature stays unlocked after a rewarded ad. */
    public final long featureReward;

    public RewardLimits(AdvertViewerConfig config) {
        this.interstitialReward = config.adReductionDuration;
        this.removeAdsReward = config.adFreeDuration;
        this.featureReward = config.featureUnlockDuration;
    }
}
