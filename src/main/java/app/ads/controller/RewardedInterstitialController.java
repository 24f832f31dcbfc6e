package app.ads.controller;

import holders.ContextHolder;

/**
 * The rewarded-interstitial offer of the interstitial step: the click's pending callback waits in payload while
 * the countdown and the rewarded interstitial run.
 */
public abstract class RewardedInterstitialController extends ContextHolder {
    protected RewardedInterstitialController() {
        super(null, null);
    }

    /** Whether a rewarded interstitial may be offered now. */
    public abstract boolean hasAds();
}
