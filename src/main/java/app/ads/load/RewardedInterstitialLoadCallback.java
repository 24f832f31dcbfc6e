/*
 * Adapts the Mobile Ads SDK's rewarded-interstitial load callback to the loader's AdLoadCallback,
 * passing on each outcome as it arrives.
 */
package app.ads.load;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/** Passes a RewardedInterstitialAd load's outcome on to the loader's callback. */
public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final AdLoadCallback loadCallback;

    public RewardedInterstitialLoadCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        loadCallback.onAdLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The SDK's LoadAdError object is forwarded as it is, with nothing kept here.
        loadCallback.onAdFailedToLoad(loadAdError);
    }
}
