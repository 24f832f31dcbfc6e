package ads;

import banner.BannerManager;

/** What the app shows ads through (receiver of showInterstitialAdIfNeeded and the other ad steps). */
public interface AdsTarget {
    BannerManager getBannerManager();
}
