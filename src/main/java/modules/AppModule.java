package modules;

import ads.AdvertViewer;

import app.ads3.AdsManager;
import app.billing.BillingManager;
import app.lifecycle.AppLifecycleManager;

import billing.BillingHelper;

import dagger.internal.Preconditions;

import preferences.PreferencesFactory;
import preferences.PreferencesProvider;

/**
 * Hands the maker-lib singletons to the injection (a Hilt module's providers): the lifecycle manager, the ads
 * controller, the billing lib and the app's settings store. Like a provider of a Hilt module, each one fails
 * when its singleton was not created yet.
 */
public final class AppModule {
    private AppModule() {
    }

    public static AppLifecycleManager lifecycleManager() {
        return Preconditions.checkNotNullFromProvides(AppLifecycleManager.instance);
    }

    public static AdvertViewer advertViewer() {
        return Preconditions.checkNotNullFromProvides(AdsManager.adSettings);
    }

    public static BillingHelper billing() {
        return Preconditions.checkNotNullFromProvides(BillingManager.instance);
    }

    public static PreferencesProvider providePreferences() {
        return PreferencesFactory.create(lifecycleManager().context, null);
    }
}
