// Stand-in for the Google Mobile Ads SDK, which is not served (play-services-ads needs play-services-ads-api).
// Same public names as the SDK, only the members this project calls; no network. See internal/Placeholder.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.internal.Placeholder;

/** A full-screen ad: the placeholder screen saying "Ad". Closing it earns the reward, then dismisses. */
public class RewardedInterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    protected RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, final RewardedInterstitialAdLoadCallback loadCallback) {
        final RewardedInterstitialAd ad = new RewardedInterstitialAd();
        Placeholder.load(() -> loadCallback.onAdLoaded(ad), loadCallback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        shown = Placeholder.show(activity, callback, shown, () -> {
            if (listener != null) {
                listener.onUserEarnedReward(new RewardItem(1, "Reward"));
            }
        });
    }
}
