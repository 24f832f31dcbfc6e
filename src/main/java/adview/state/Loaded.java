/*
 * Immutable state for an AdView whose ad has loaded. Equality compares the wrapped views and the
 * hash code is the view's own, which keeps the two consistent.
 */
package adview.state;

import com.google.android.gms.ads.AdView;
import kotlin.jvm.internal.Intrinsics;

import adstates.AdViewStates;

public final class Loaded implements AdViewState {
    public final AdView adView;

    public Loaded(AdView adView) {
        this.adView = adView;
    }

    @Override // adview.state.AdViewState
    public AdView getAdView() {
        // Resolved by the shared AdViewStates helper rather than read from the field here.
        return AdViewStates.adViewOf(this);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Loaded)) {
            return false;
        }
        return Intrinsics.areEqual(this.adView, ((Loaded) other).adView);
    }

    public int hashCode() {
        return this.adView.hashCode();
    }

    public String toString() {
        return "Loaded(adView=" + this.adView + ")";
    }
}
