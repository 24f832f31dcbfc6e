package adfree;

import app.ads3.AdsManager;
import app.duration.Durations;

/** The ad-free period a rewarded "remove ads" ad gave ("AdsFree"): whether it runs, and the time left. */
public final class AdFreePeriod {
    public final boolean active;
    public final Info info;

    private AdFreePeriod(long remainingMillis) {
        this.active = remainingMillis > 0L;
        this.info = new Info(Durations.fromMillis(remainingMillis));
    }

    public static AdFreePeriod current() {
        if (AdsManager.adSettingsCache == null) {
            return new AdFreePeriod(0L);
        }
        return new AdFreePeriod(AdsManager.getSettings().adsFree.remainingMillis(null));
    }

    public boolean isActive() {
        return active;
    }

    /** The time left, as Java holds a Kotlin Duration. */
    public static final class Info {
        public final long duration;

        public Info(long duration) {
            this.duration = duration;
        }
    }
}
