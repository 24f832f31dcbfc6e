package ads;

import consent.ConsentHelper;

/** The ads controller as the lib installs it: told when consent is settled and when ads turn on or off. */
public interface AdsFeature extends AdvertViewer, ConsentHelper.Listener {
    /** Ads were turned on or off (purchase, ad-free period): the ads shown follow. */
    void onAdsStateChanged();
}
