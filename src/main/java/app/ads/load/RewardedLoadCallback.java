/*
 * Adapts the Mobile Ads SDK's rewarded load callback to the loader's AdLoadCallback, forwarding
 * both outcomes unchanged.
 */
package app.ads.load;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** Passes a RewardedAd load's outcome on to the loader's callback. */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    /**
     * Receives both the loaded ad and the load error; this class keeps no state of its own.
     */
    public final AdLoadCallback loadCallback;

    public RewardedLoadCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        loadCallback.onAdLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        loadCallback.onAdFailedToLoad(loadAdError);
    }
}
