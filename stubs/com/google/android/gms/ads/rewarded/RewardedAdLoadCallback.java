// Stand-in for the Google Mobile Ads SDK, which is not served (play-services-ads needs play-services-ads-api).
// Same public names as the SDK, only the members this project calls; no network. See internal/Placeholder.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Receives the result of a RewardedAd load. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
