package adview.state;

import ads.BannerAdView;

/**
 * Load state of a banner ad; every state reports its view.
 */
public interface AdViewState {
    BannerAdView getAdView();
}
