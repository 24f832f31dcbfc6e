/*
 * Immutable set of ad settings: five ad unit ids, test devices, counts, duration values, flags, an
 * optional premium callback and the builder the config can be rebuilt from. The constructor stores
 * every argument, copies some of them into alias fields, and fixes countdownDuration. toString,
 * hashCode and equals each cover the same twenty-one stored arguments plus the constant
 * AdvertType.Admob. They leave out the aliases and countdownDuration, which either follow from
 * those fields or never vary, so equal configs hash alike. AdsManager.validateConfig enforces the
 * value ranges; this class checks only the builder.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.duration.Durations;
import builder.InternalBuilder;
import callbacks.PremiumCallback;

public final class AdvertViewerConfig {

    /**
     * Percent added to the ad multiplier while ReducedAds is set; AdsManager rejects negative
     * values.
     */
    public final int adReductionAfterRewardedInterstitialInPercent;

    /**
     * Must be at least 1 for validateConfig to pass.
     */
    public final int inlineBannerFrequency;

    /**
     * Zero is allowed and negative values are rejected by validateConfig; the same holds for the
     * two counts below.
     */
    public final int numberOfClicksToShowInterstitial;

    public final int numberOfFreezesToShowOpenAd;

    /**
     * Also stored as rewardedInterstitialThreshold.
     */
    public final int numberOfInterstitialToShowRewardedInterstitial;

    /**
     * A null id keeps the banner type out of getAllowedAdTypes outside debug mode, and the same
     * holds for the other four ids.
     */
    public final String bannerId;

    public final String interstitialId;

    /**
     * Also stored as adUnitId.
     */
    public final String openId;

    public final String rewardedId;

    public final String rewardedInterstitialId;

    /**
     * Expected to be non-null, since hashCode and equals call its methods directly.
     */
    public final List testDevices;

    /**
     * adFreeDuration, adReductionDuration and featureUnlockDuration must each be at least one
     * whole hour per validateConfig. They are raw longs read through Durations.
     */
    public final long adFreeDuration;

    public final long adReductionDuration;

    public final long featureUnlockDuration;

    /**
     * loadTimeout, minTimeBetweenAd and preloadDelay must not be negative.
     */
    public final long loadTimeout;

    public final long minTimeBetweenAd;

    public final long preloadDelay;

    /**
     * Non-null; AdsController.accept builds the replacement config from it.
     */
    public final InternalBuilder internalBuilder;

    /**
     * May be null; AdsManager.run reports only whether it is set.
     */
    public final PremiumCallback openPremiumCallback;

    public final boolean allowOnlyPreloadedInterstitials;

    public final boolean shouldBlockUserIfNoConsent;

    // The same values under the names the ad loaders read.
    public final String interstitialUnitId;

    public final String rewardedInterstitialUnitId;

    public final String rewardedUnitId;

    public final String adUnitId;

    /**
     * numberOfFreezesToShowOpenAd widened to double, so 3 becomes 3.0; every int converts exactly.
     */
    public final double openAdFactor;

    /**
     * The same int as numberOfInterstitialToShowRewardedInterstitial.
     */
    public final int rewardedInterstitialThreshold;

    /** How long the countdown before a rewarded interstitial runs. */
    public final long countdownDuration;

    public AdvertViewerConfig(String interstitialId, String rewardedInterstitialId, String openId, String bannerId, String rewardedId, List testDevices, int numberOfClicksToShowInterstitial, int numberOfInterstitialToShowRewardedInterstitial, int adReductionAfterRewardedInterstitialInPercent, int numberOfFreezesToShowOpenAd, long preloadDelay, long loadTimeout, long minTimeBetweenAd, boolean allowOnlyPreloadedInterstitials, long adReductionDuration, long adFreeDuration, long featureUnlockDuration, int inlineBannerFrequency, boolean shouldBlockUserIfNoConsent, PremiumCallback openPremiumCallback, InternalBuilder internalBuilder) {

        AdvertType type = AdvertType.Admob;

        // A null builder throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(internalBuilder, "internalBuilder");
        this.interstitialId = interstitialId;
        this.rewardedInterstitialId = rewardedInterstitialId;
        this.openId = openId;
        this.bannerId = bannerId;
        this.rewardedId = rewardedId;
        this.testDevices = testDevices;
        this.numberOfClicksToShowInterstitial = numberOfClicksToShowInterstitial;
        this.numberOfInterstitialToShowRewardedInterstitial = numberOfInterstitialToShowRewardedInterstitial;
        this.adReductionAfterRewardedInterstitialInPercent = adReductionAfterRewardedInterstitialInPercent;
        this.numberOfFreezesToShowOpenAd = numberOfFreezesToShowOpenAd;
        this.preloadDelay = preloadDelay;
        this.loadTimeout = loadTimeout;
        this.minTimeBetweenAd = minTimeBetweenAd;
        this.allowOnlyPreloadedInterstitials = allowOnlyPreloadedInterstitials;
        this.adReductionDuration = adReductionDuration;
        this.adFreeDuration = adFreeDuration;
        this.featureUnlockDuration = featureUnlockDuration;
        this.inlineBannerFrequency = inlineBannerFrequency;
        this.shouldBlockUserIfNoConsent = shouldBlockUserIfNoConsent;
        this.openPremiumCallback = openPremiumCallback;
        this.internalBuilder = internalBuilder;
        this.interstitialUnitId = interstitialId;
        this.rewardedInterstitialUnitId = rewardedInterstitialId;
        this.rewardedUnitId = rewardedId;
        this.adUnitId = openId;
        this.openAdFactor = numberOfFreezesToShowOpenAd;
        this.rewardedInterstitialThreshold = numberOfInterstitialToShowRewardedInterstitial;
        // Always three seconds as Durations.seconds produces it; no constructor argument changes
        // it.
        this.countdownDuration = Durations.seconds(3);
    }

    /**
     * Every duration goes through Durations.format rather than being printed as a raw long. The
     * label reads AdvertViewerConfigImpl, the type is always Admob, and AdsManager.validateConfig
     * logs this text.
     */
    @Override
    public final String toString() {
        AdvertType type = AdvertType.Admob;
        String str = interstitialId;
        String str2 = rewardedInterstitialId;
        String str3 = openId;
        String str4 = bannerId;
        String str5 = rewardedId;
        List testDevices = this.testDevices;
        int i = numberOfClicksToShowInterstitial;
        int i2 = numberOfInterstitialToShowRewardedInterstitial;
        int i3 = adReductionAfterRewardedInterstitialInPercent;
        int i4 = numberOfFreezesToShowOpenAd;
        String preloadDelayText = Durations.format(this.preloadDelay);
        String loadTimeoutText = Durations.format(this.loadTimeout);
        String minTimeBetweenAdText = Durations.format(this.minTimeBetweenAd);
        boolean z = this.allowOnlyPreloadedInterstitials;
        String adReductionDurationText = Durations.format(this.adReductionDuration);
        String adFreeDurationText = Durations.format(this.adFreeDuration);
        String featureUnlockDurationText = Durations.format(this.featureUnlockDuration);
        int inlineBannerFrequency = this.inlineBannerFrequency;
        boolean z2 = this.shouldBlockUserIfNoConsent;
        PremiumCallback openPremiumCallback = this.openPremiumCallback;
        return "AdvertViewerConfigImpl(type=" + type + ", interstitialId=" + str + ", rewardedInterstitialId=" + str2 + ", openId=" + str3 + ", bannerId=" + str4 + ", rewardedId=" + str5 + ", testDevices=" + testDevices + ", numberOfClicksToShowInterstitial=" + i + ", numberOfInterstitialToShowRewardedInterstitial=" + i2 + ", adReductionAfterRewardedInterstitialInPercent=" + i3 + ", numberOfFreezesToShowOpenAd=" + i4 + ", preloadDelay=" + preloadDelayText + ", loadTimeout=" + loadTimeoutText + ", minTimeBetweenAd=" + minTimeBetweenAdText + ", allowOnlyPreloadedInterstitials=" + z + ", adReductionDuration=" + adReductionDurationText + ", adFreeDuration=" + adFreeDurationText + ", featureUnlockDuration=" + featureUnlockDurationText + ", inlineBannerFrequency=" + inlineBannerFrequency + ", shouldBlockUserIfNoConsent=" + z2 + ", openPremiumCallback=" + openPremiumCallback + ", internalBuilder=" + internalBuilder + ")";
    }

    @Override
    public final int hashCode() {
        // Seeded with the constant type's hash; each field is then folded in, in
        // constructor-argument order, as hash*31+part. Null strings and a null callback add 0.
        int hashCode = (AdvertType.Admob.hashCode() * 31) + (this.interstitialId == null ? 0 : this.interstitialId.hashCode());

        int hashCode2 = ((hashCode * 31) + (this.rewardedInterstitialId == null ? 0 : this.rewardedInterstitialId.hashCode())) * 31;
        String str = this.openId;
        int hashCode3 = (((((hashCode2 + (str == null ? 0 : str.hashCode())) * 31) + (this.bannerId == null ? 0 : this.bannerId.hashCode())) * 31) + (this.rewardedId == null ? 0 : this.rewardedId.hashCode())) * 31;

        int it_hashCode = (hashCode3 + this.testDevices.hashCode()) * 31 + this.numberOfClicksToShowInterstitial;

        // Int arithmetic wraps on overflow, which leaves the hash valid.
        int hashCode4 = ((((((it_hashCode * 31) + this.numberOfInterstitialToShowRewardedInterstitial) * 31 + this.adReductionAfterRewardedInterstitialInPercent) * 31 + this.numberOfFreezesToShowOpenAd) * 31) + Long.hashCode(this.preloadDelay)) * 31;

        // Booleans add 1231 or 1237, the values Boolean.hashCode uses, and longs go through
        // Long.hashCode, which folds the upper and lower 32 bits together.
        int hashCode5 = ((((hashCode4 + Long.hashCode(this.loadTimeout)) * 31 + Long.hashCode(this.minTimeBetweenAd)) * 31) + (this.allowOnlyPreloadedInterstitials ? 1231 : 1237)) * 31;

        long duration = this.adReductionDuration;
        int hashCode6 = (((((((((hashCode5 + Long.hashCode(duration)) * 31) + Long.hashCode(this.adFreeDuration)) * 31) + Long.hashCode(this.featureUnlockDuration)) * 31) + this.inlineBannerFrequency) * 31) + (this.shouldBlockUserIfNoConsent ? 1231 : 1237)) * 31;

        PremiumCallback premiumCallback = this.openPremiumCallback;
        // The builder is used without a null check because the constructor's check keeps it
        // non-null.
        return ((hashCode6 + (premiumCallback != null ? premiumCallback.hashCode() : 0)) * 31) + this.internalBuilder.hashCode();
    }

    /**
     * Compares every stored field. Strings, callback and builder go through Intrinsics.areEqual, testDevices
     * through List.equals, and durations (raw longs) through ==.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also false for null. The class is final, so no subclass can make the comparison
        // asymmetric.
        if (!(other instanceof AdvertViewerConfig)) {
            return false;
        }
        AdvertViewerConfig advertViewerConfig = (AdvertViewerConfig) other;
        AdvertType type = AdvertType.Admob;
        if (!Intrinsics.areEqual(this.interstitialId, advertViewerConfig.interstitialId))
            return false;
        if (!Intrinsics.areEqual(this.rewardedInterstitialId, advertViewerConfig.rewardedInterstitialId))
            return false;
        if (!Intrinsics.areEqual(this.openId, advertViewerConfig.openId))
            return false;
        if (!Intrinsics.areEqual(this.bannerId, advertViewerConfig.bannerId))
            return false;
        if (!Intrinsics.areEqual(this.rewardedId, advertViewerConfig.rewardedId))
            return false;
        if (!this.testDevices.equals(advertViewerConfig.testDevices))
            return false;
        if (this.numberOfClicksToShowInterstitial != advertViewerConfig.numberOfClicksToShowInterstitial)
            return false;
        if (this.numberOfInterstitialToShowRewardedInterstitial != advertViewerConfig.numberOfInterstitialToShowRewardedInterstitial)
            return false;
        if (this.adReductionAfterRewardedInterstitialInPercent != advertViewerConfig.adReductionAfterRewardedInterstitialInPercent)
            return false;
        if (this.numberOfFreezesToShowOpenAd != advertViewerConfig.numberOfFreezesToShowOpenAd)
            return false;
        if (this.preloadDelay != advertViewerConfig.preloadDelay)
            return false;
        if (this.loadTimeout != advertViewerConfig.loadTimeout)
            return false;
        if (this.minTimeBetweenAd != advertViewerConfig.minTimeBetweenAd)
            return false;
        if (this.allowOnlyPreloadedInterstitials != advertViewerConfig.allowOnlyPreloadedInterstitials)
            return false;
        if (this.adReductionDuration != advertViewerConfig.adReductionDuration)
            return false;
        if (this.adFreeDuration != advertViewerConfig.adFreeDuration)
            return false;
        if (this.featureUnlockDuration != advertViewerConfig.featureUnlockDuration)
            return false;
        if (this.inlineBannerFrequency != advertViewerConfig.inlineBannerFrequency)
            return false;
        if (this.shouldBlockUserIfNoConsent != advertViewerConfig.shouldBlockUserIfNoConsent)
            return false;
        if (!Intrinsics.areEqual(this.openPremiumCallback, advertViewerConfig.openPremiumCallback))
            return false;
        // The builder's own equals decides this last field, and Intrinsics.areEqual treats two
        // nulls as equal.
        return Intrinsics.areEqual(this.internalBuilder, advertViewerConfig.internalBuilder);
    }
}
