/*
 * Singleton state that carries no AdView of its own. Any Removed equals any other, and a fixed
 * hash code keeps hashing consistent with that.
 */
package adview.state;

import com.google.android.gms.ads.AdView;

import adstates.AdViewStates;

public final class Removed implements AdViewState {
    public static final Removed INSTANCE = new Removed();

    @Override // adview.state.AdViewState
    public AdView getAdView() {
        // With no field to read, the view comes from the AdViewStates helper alone.
        return AdViewStates.adViewOf(this);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof Removed;
    }

    public int hashCode() {
        return 1518103361;
    }

    public String toString() {
        return "Removed";
    }
}
