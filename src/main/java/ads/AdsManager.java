/*
 * Holds the ads mode, the current AdvertViewerConfig and two persisted flags. From them it derives
 * whether ads show, which ad types are allowed and how much ad frequency is reduced. The
 * constructor validates the config and then registers itself with Tracker as its SuspendAction,
 * whose run returns a snapshot map of this state. AdsController.accept swaps the config and calls
 * validateConfig again.
 */
package ads;

import consent.ConsentHelperHolder;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.Continuation;

import app.ads.state.AdType;
import app.duration.Durations;
import app.device.SuspendAction;
import app.device.Tracker;
import app.device.TrackerProvider;
import view.walk.PrefFlag;

import android.util.Log;

public class AdsManager implements SuspendAction {

    public AdsMode mode;

    public AdvertViewerConfig config;

    /**
     * Read by getAdReductionMultiplier and reported by run as HasReducedAds.
     */
    public final PrefFlag reducedAds;

    /**
     * When set, hasAds returns false whatever the mode.
     */
    public final PrefFlag adsFree;

    /**
     * Set to true in the constructor and not changed in this class; it is only reported by run.
     */
    public final boolean shouldShowOpenAds;

    public AdsManager(AdsMode mode, AdvertViewerConfig config) {
        this.reducedAds = new PrefFlag("ReducedAds");
        this.adsFree = new PrefFlag("AdsFree");
        this.shouldShowOpenAds = true;

        this.mode = mode;
        this.config = config;

        // Runs before the Tracker registration, so an invalid config throws before this object
        // becomes the listener.
        validateConfig();

        Tracker tracker = Tracker.instance;
        tracker.setListener(this);
    }

    /**
     * Count and time fields may be zero; only negative values throw. The three durations must each
     * hold at least one whole hour, and inlineBannerFrequency must be at least 1. The first
     * failing check throws IllegalArgumentException, and only a config that passes every check is
     * logged through its toString.
     */
    public void validateConfig() {
        var config = this.config;

        if (config.loadTimeout < 0) {
            throw new IllegalArgumentException("loadTimeout has to be positive number");
        }
        if (config.preloadDelay < 0) {
            throw new IllegalArgumentException("preloadDelay has to be positive number");
        }
        if (config.numberOfInterstitialToShowRewardedInterstitial < 0) {
            throw new IllegalArgumentException("numberOfInterstitialToShowRewardedInterstitial has to be positive number");
        }
        if (config.numberOfClicksToShowInterstitial < 0) {
            throw new IllegalArgumentException("numberOfClicksToShowInterstitial has to be positive number");
        }
        if (config.minTimeBetweenAd < 0) {
            throw new IllegalArgumentException("minTimeBetweenAd to be positive number");
        }
        if (config.numberOfFreezesToShowOpenAd < 0) {
            throw new IllegalArgumentException("numberOfFreezesToShowOpenAd has to be positive number");
        }
        if (config.adReductionAfterRewardedInterstitialInPercent < 0) {
            throw new IllegalArgumentException("adReductionAfterRewardedInterstitialInPercent has to be positive number");
        }
        if (Durations.inWholeHours(config.adFreeDuration) < 1) {
            throw new IllegalArgumentException("adFreeDuration has to be at least 1 hour");
        }

        if (Durations.inWholeHours(config.adReductionDuration) < 1) {
            throw new IllegalArgumentException("adReductionDuration has to be at least 1 hour");
        }

        if (Durations.inWholeHours(config.featureUnlockDuration) < 1) {
            throw new IllegalArgumentException("featureUnlockDuration has to be at least 1 hour");
        }

        if (config.inlineBannerFrequency < 1) {
            throw new IllegalArgumentException("inlineBannerFrequency has to be at least 1");
        }
        Log.d("halo_ads_lib", ArraysKt.joinToString(new Object[]{"CurrentConfig=" + config}, ", ",
                "", "", -1, "...", null));
    }

    public boolean isDebugMode() {
        return mode == AdsMode.Debug;
    }

    /**
     * The percent is divided by 100.0, so a value of 25 gives 1.25 and 5 gives 1.05 without
     * integer truncation. Without the ReducedAds flag the multiplier stays 1.0.
     */
    public double getAdReductionMultiplier() {
        boolean reducedAds = this.reducedAds.get(null);

        if (reducedAds) {
            return 1.0 + this.config.adReductionAfterRewardedInterstitialInPercent / 100.0;
        }
        return 1.0;
    }

    /**
     * Debug mode allows every type. Otherwise each non-null id adds its type, in the order
     * rewarded, banner, rewarded interstitial, interstitial, open.
     */
    public ListBuilder getAllowedAdTypes() {
        ListBuilder list = new ListBuilder();

        if (isDebugMode()) {
            list.addAll(AdType.allTypes);
        } else {
            if (config.rewardedId != null) {
                list.add(AdType.RewardedAd);
            }
            if (config.bannerId != null) {
                list.add(AdType.BannerAd);
            }
            if (config.rewardedInterstitialId != null) {
                list.add(AdType.RewardedInterstitialAd);
            }
            if (config.interstitialId != null) {
                list.add(AdType.InterstitialAd);
            }
            if (config.openId != null) {
                list.add(AdType.OpenAd);
            }
        }
        return (ListBuilder) list.build();
    }

    /**
     * False in NoAds mode or when the AdsFree flag is set.
     */
    public boolean hasAds() {
        return mode != AdsMode.NoAds && !adsFree.get(null);
    }

    @Override
    public Object run(Continuation continuation) {
        return MapsKt.mapOf(new Pair[]{
                new Pair("HasAdsFreeForPeriod", adsFree.get(null)),
                new Pair("HasReducedAds", reducedAds.get(null)),
                new Pair("HasOpenPremiumCallback", config.openPremiumCallback != null),
                new Pair("ShouldShowOpenAds", shouldShowOpenAds),
                new Pair("AdsMode", mode),
                new Pair("AdsConfig", config),
                new Pair("TrackingHelperCanRequestAds", ConsentHelperHolder.instance.canRequestAds())
        });
    }
}
