/*
 * Immutable state for an AdView whose ad failed to load. Two instances are equal when their views
 * are equal, and the hash code is the view's own, so hashing agrees with equals.
 */
package adview.state;

import com.google.android.gms.ads.AdView;
import kotlin.jvm.internal.Intrinsics;

import adstates.AdViewStates;

public final class FailedToLoad implements AdViewState {
    public final AdView adView;

    public FailedToLoad(AdView adView) {
        this.adView = adView;
    }

    @Override // adview.state.AdViewState
    public AdView getAdView() {
        // Goes through the shared AdViewStates helper instead of returning the field directly.
        return AdViewStates.adViewOf(this);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailedToLoad)) {
            return false;
        }
        return Intrinsics.areEqual(this.adView, ((FailedToLoad) other).adView);
    }

    public int hashCode() {
        return this.adView.hashCode();
    }

    public String toString() {
        return "FailedToLoad(adView=" + this.adView + ")";
    }
}
