/*
 * Static providers that hand the injection code the app's singletons, throwing
 * IllegalArgumentException when one has not been set up yet instead of returning null.
 */
package modules;

import ads.AdvertViewer;

import app.ads.manager.AdsManager;
import app.billing.BillingManager;
import app.lifecycle.AppLifecycleManager;

import billing.BillingHelper;


/** What the screens' injection takes from the app's singletons. */
public final class AppModule {
    private AppModule() {
    }

    public static AppLifecycleManager lifecycleManager() {
        AppLifecycleManager manager = AppLifecycleManager.instance;
        // A null instance means no manager has been created yet, so callers get an exception
        // rather than a null.
        if (manager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return manager;
    }

    /** The ads controller App installs. */
    public static AdvertViewer advertViewer() {
        AdvertViewer viewer = AdsManager.adSettings;
        if (viewer == null) {
            throw new IllegalArgumentException("Ads not configured");
        }
        return viewer;
    }

    public static BillingHelper billing() {
        BillingManager manager = BillingManager.instance;
        if (manager == null) {
            throw new IllegalArgumentException("Billing lib not initialized");
        }
        return manager;
    }

    /** The billing lib, as the volume dialog takes it. */
    public static store.Preferences providePreferences() {
        // Returns the same BillingManager as billing(), typed as store.Preferences, so it has the
        // same null check.
        return billing();
    }
}
