/*
 * An adapter from the SDK's app-open load callback to the app's shared AdLoadCallback, so app-open
 * loads reach the same loaded and failed handling as the other formats.
 */
package app.ads.appopen;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.load.AdLoadCallback;

/** Passes an app-open ad load's outcome on to the loader's callback. */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdLoadCallback loadCallback;

    public AppOpenLoadCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        loadCallback.onAdLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The error is handed on as is.
        loadCallback.onAdFailedToLoad(loadAdError);
    }
}
