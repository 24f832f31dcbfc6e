package adsconfig;

import java.util.ArrayList;
import java.util.List;

import ads.AdvertViewerConfig;
import app.duration.Durations;
import builder.InternalBuilder;
import descriptor.AdsDescriptor;

/**
 * The ads config as the app sets it up: the ad unit ids, test devices and premium descriptor, the other values
 * with the lib's defaults. A null id leaves that ad type out (outside debug mode). Durations are held as Java
 * holds a Kotlin Duration (see Durations).
 */
public final class AdsConfigBuilder implements InternalBuilder {
    public List testDevices = new ArrayList<>();
    public String interstitialId;
    public String rewardedInterstitialId;
    public String openId;
    public String bannerId;
    public String rewardedId;
    public AdsDescriptor descriptor;

    public int numberOfClicksToShowInterstitial = 3;
    public int numberOfInterstitialToShowRewardedInterstitial = 3;
    public int adReductionAfterRewardedInterstitialInPercent = 50;
    public int numberOfFreezesToShowOpenAd = 2;
    public long preloadDelay = Durations.seconds(1);
    public long loadTimeout = Durations.seconds(10);
    public long minTimeBetweenAd = Durations.seconds(60);
    public boolean allowOnlyPreloadedInterstitials = false;
    public long adReductionDuration = Durations.hours(24);
    public long adFreeDuration = Durations.hours(24);
    public long featureUnlockDuration = Durations.hours(24);
    public int inlineBannerFrequency = 5;
    public boolean shouldBlockUserIfNoConsent = false;

    @Override
    public AdvertViewerConfig build() {
        return new AdvertViewerConfig(interstitialId, rewardedInterstitialId, openId, bannerId, rewardedId,
                new ArrayList<>(testDevices), numberOfClicksToShowInterstitial,
                numberOfInterstitialToShowRewardedInterstitial, adReductionAfterRewardedInterstitialInPercent,
                numberOfFreezesToShowOpenAd, preloadDelay, loadTimeout, minTimeBetweenAd,
                allowOnlyPreloadedInterstitials, adReductionDuration, adFreeDuration, featureUnlockDuration,
                inlineBannerFrequency, shouldBlockUserIfNoConsent, descriptor, this);
    }
}
