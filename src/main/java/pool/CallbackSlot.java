package pool;

import app.ads.controller.RewardedInterstitialController;
import app.ads.manager.AdsManager;
import app.ads.state.AdType;
import ads.AdsSettings;
import consent.ConsentHelper;

/**
 * A request waiting for a rewarded ad of its owner (a RewardedInterstitialHost or a RewardedAdHost), in payload: the remove-ads
 * request, or the click's callback while a rewarded interstitial is offered.
 */
public final class CallbackSlot extends RewardedInterstitialController {
    public final Object owner;
    public final int kind;

    public CallbackSlot(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** A rewarded interstitial may be offered: ads on, the type configured, consent given, a screen shown. */
    @Override
    public boolean hasAds() {
        AdsSettings settings = AdsManager.adSettingsCache;
        return settings != null && settings.hasAds() && settings.adTypes().contains(AdType.RewardedInterstitialAd)
                && ConsentHelper.instance.canRequestAds() && AdsManager.getCurrentActivity() != null;
    }
}
