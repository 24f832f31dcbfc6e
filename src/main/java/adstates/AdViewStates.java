/*
 * Returns the AdView carried by a Loading, Loaded or FailedToLoad banner state, checked in that
 * order, and null for any other state, null included.
 */
package adstates;

import com.google.android.gms.ads.AdView;

import adview.state.AdViewState;
import adview.state.FailedToLoad;
import adview.state.Loaded;
import adview.state.Loading;

/** The banner view of a state: none once it is removed. */
public final class AdViewStates {
    private AdViewStates() {
    }

    public static AdView adViewOf(AdViewState state) {
        if (state instanceof Loading) {
            return ((Loading) state).adView;
        }
        if (state instanceof Loaded) {
            return ((Loaded) state).adView;
        }
        if (state instanceof FailedToLoad) {
            return ((FailedToLoad) state).adView;
        }
        return null;
    }
}
