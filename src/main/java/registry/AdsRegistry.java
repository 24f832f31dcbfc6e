package registry;

import ads.AdsSettings;
import app.ads.manager.AdsManager;

/** Where the ads controller looks up the ads settings App installed. */
public final class AdsRegistry {
    private AdsRegistry() {
    }

    public static AdsSettings getSettings() {
        return AdsManager.getSettings();
    }
}
