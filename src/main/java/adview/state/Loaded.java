package adview.state;

import ads.BannerAdView;
import adstates.AdViewStates;
import runtime.Checks;

/**
 * State after a banner finished loading. Equality and hash depend only on adView, so instances for
 * one view are equal.
 */
public final class Loaded implements AdViewState {
    public final BannerAdView adView;

    public Loaded(BannerAdView adView) {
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
        if (!(other instanceof Loaded)) {
            return false;
        }
        return Checks.areEqual(this.adView, ((Loaded) other).adView);
    }

    public int hashCode() {
        return this.adView.hashCode();
    }

    public String toString() {
        return "Loaded(adView=" + this.adView + ")";
    }
}
