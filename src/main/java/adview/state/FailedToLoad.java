package adview.state;

import ads.BannerAdView;
import adstates.AdViewStates;
import runtime.Checks;

/**
 * State after a banner load failed. Equality and hash use only adView, so two instances for the
 * same view compare equal.
 */
public final class FailedToLoad implements AdViewState {
    public final BannerAdView adView;

    public FailedToLoad(BannerAdView adView) {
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
        if (!(other instanceof FailedToLoad)) {
            return false;
        }
        return Checks.areEqual(this.adView, ((FailedToLoad) other).adView);
    }

    public int hashCode() {
        return this.adView.hashCode();
    }

    public String toString() {
        return "FailedToLoad(adView=" + this.adView + ")";
    }
}
