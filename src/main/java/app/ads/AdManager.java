package app.ads;

import com.google.android.gms.ads.AdRequest;

import ads.AdsSettings;
import app.ads.manager.AdsManager;
import app.state.AdLoadStates;
import app.state.FailedAdLoad;

/**
 * The no-fill block: with shouldBlockUserIfNoConsent in the config, a user whose ads come back empty (no fill,
 * as when ad consent was refused) is sent to the no-fill screen, unless ads are off for them (purchase or
 * ad-free period).
 */
public final class AdManager {
    public static final AdManager instance = new AdManager();

    /** How long after a screen starts the block is checked, so ads have had time to load. */
    public static final long BLOCK_DELAY_MILLIS = 5_000L;

    /** Whether the last loads came back empty and the config asks to block the user for it. */
    public boolean hasNoFill() {
        AdsSettings settings = AdsManager.adSettingsCache;
        if (settings == null || !settings.config.shouldBlockUserIfNoConsent) {
            return false;
        }
        boolean noFill = false;
        for (FailedAdLoad load : AdLoadStates.store.getValue().values()) {
            if (load.getError() == null) {
                return false;
            }
            noFill |= load.getError().getCode() == AdRequest.ERROR_CODE_NO_FILL;
        }
        return noFill;
    }

    /** No ads are shown to this user (ad-free purchase or period), so nothing is blocked. */
    public static boolean isUnlocked() {
        AdsSettings settings = AdsManager.adSettingsCache;
        return settings == null || !settings.hasAds();
    }
}
