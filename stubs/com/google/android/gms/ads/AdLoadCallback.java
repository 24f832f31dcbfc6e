// Stand-in for the Google Mobile Ads SDK, which is not served (play-services-ads needs play-services-ads-api).
// Same public names as the SDK, only the members this project calls; no network. See internal/Placeholder.
package com.google.android.gms.ads;

/** Receives the result of a full-screen ad load, on the main thread. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
