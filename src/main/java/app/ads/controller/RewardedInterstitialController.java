package app.ads.controller;

/**
 * The rewarded-interstitial offer of the interstitial step: the click's pending callback waits here while the
 * countdown and the rewarded interstitial run.
 */
public abstract class RewardedInterstitialController {
    public Object pendingCallback;

    /** Whether a rewarded interstitial may be offered now. */
    public abstract boolean canShow();
}
