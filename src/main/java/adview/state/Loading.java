/*
 * Immutable state for an AdView whose ad is still loading. Equality and the hash code both follow
 * the wrapped view, as in the other view-holding states.
 */
package adview.state;

import com.google.android.gms.ads.AdView;
import kotlin.jvm.internal.Intrinsics;

import adstates.AdViewStates;

public final class Loading implements AdViewState {
    public final AdView adView;

    public Loading(AdView adView) {
        this.adView = adView;
    }

    @Override // adview.state.AdViewState
    public AdView getAdView() {
        // Delegates to AdViewStates, as the other states do, so the lookup rule is shared.
        return AdViewStates.adViewOf(this);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Loading)) {
            return false;
        }
        return Intrinsics.areEqual(this.adView, ((Loading) other).adView);
    }

    public int hashCode() {
        return this.adView.hashCode();
    }

    public String toString() {
        return "Loading(adView=" + this.adView + ")";
    }
}
