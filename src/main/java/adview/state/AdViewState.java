/*
 * Shared interface of the ad view state classes, each of which answers getAdView.
 */
package adview.state;

import com.google.android.gms.ads.AdView;


public interface AdViewState {
    AdView getAdView();
}
