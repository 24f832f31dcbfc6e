package adview.state;

import ads.BannerAdView;
import adstates.AdViewStates;
import runtime.Checks;

/**
 * State while a banner load is in progress. Equality and hash use only adView, so two Loading
 * states for one view are equal.
 */
public final class Loading implements AdViewState {
    public final BannerAdView adView;

    public Loading(BannerAdView adView) {
        this.adView = adView;
    }

    @Override // adview.state.AdViewState
    public BannerAdView getAdView() {
        return AdViewStates.adViewOf(this);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Loading)) {
            return false;
        }
        return Checks.areEqual(this.adView, ((Loading) other).adView);
    }

    public int hashCode() {
        return this.adView.hashCode();
    }

    public String toString() {
        return "Loading(adView=" + this.adView + ")";
    }
}
