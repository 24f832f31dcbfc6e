package adverts;

import android.content.pm.ApplicationInfo;

import ads.AdsFeature;
import ads.AdsMode;
import ads.AdsSettings;
import app.ads.manager.AdsManager;
import app.lifecycle.AppLifecycleManager;

/**
 * Connects the ads lib to the purchase state: App picks the ads mode from it at start (NoAds with an ad-free
 * purchase, Debug in a debuggable build, else Release) and observes it, so that a later purchase switches the
 * running ads off.
 */
public final class AdvertViewerHelper implements PurchaseState.Listener {
    public final AppLifecycleManager lifecycleManager;
    public final PurchaseState purchaseState;
    public final AppInfo appInfo;

    public AdvertViewerHelper(AppLifecycleManager lifecycleManager, PurchaseState purchaseState) {
        this.lifecycleManager = lifecycleManager;
        this.purchaseState = purchaseState;
        this.appInfo = new AppInfo((lifecycleManager.context.getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public AdsMode currentMode() {
        if (purchaseState.isAdFree()) {
            return AdsMode.NoAds;
        }
        return appInfo.debuggable ? AdsMode.Debug : AdsMode.Release;
    }

    /** The ads mode follows the purchase; the ads shown are refreshed when that turns them on or off. */
    @Override
    public void onPurchaseStateChanged() {
        AdsSettings settings = AdsManager.adSettingsCache;
        if (settings == null) {
            return;
        }
        boolean hadAds = settings.hasAds();
        settings.mode = currentMode();
        AdsFeature controller = AdsManager.adSettings;
        if (controller != null && hadAds != settings.hasAds()) {
            controller.onAdsStateChanged();
        }
    }

    public static final class AppInfo {
        public final boolean debuggable;

        public AppInfo(boolean debuggable) {
            this.debuggable = debuggable;
        }
    }
}
