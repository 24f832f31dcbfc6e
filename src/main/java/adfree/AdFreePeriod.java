package adfree;

import ads.AdsSettings;
import app.ads.manager.AdsManager;

/**
 * The settings' "remove ads" offer: active while it can be offered (ads are on), with info.duration the ad-free
 * period that its rewarded ad gives (the config's adFreeDuration).
 */
public final class AdFreePeriod {
    public final boolean active;
    public final Info info;

    private AdFreePeriod(boolean active, long duration) {
        this.active = active;
        this.info = new Info(duration);
    }

    public static AdFreePeriod current() {
        if (AdsManager.adSettingsCache == null) {
            return new AdFreePeriod(false, 0L);
        }
        AdsSettings settings = AdsManager.getSettings();
        return new AdFreePeriod(settings.hasAds(), settings.config.adFreeDuration);
    }

    public boolean isActive() {
        return active;
    }

    /** The period the reward gives, as Java holds a Kotlin Duration. */
    public static final class Info {
        public final long duration;

        public Info(long duration) {
            this.duration = duration;
        }
    }
}
