package ads;

import J5.w_2;
import adview.state.AdStateHolder;
import registry.AdsRegistry;

import java.util.Iterator;
import java.util.Set;

/**
 * wasEnabled is the hasAds value read when the task was built. Running the task compares it with
 * the current value.
 */
public final class ConsentAdsTask implements W5.a_2 {
    public final boolean wasEnabled;

    public final AdsController controller;

    public final W5.l_2 onResult;

    public ConsentAdsTask(boolean hasAds, AdsController controller, W5.l_2 updateAds) {
        this.wasEnabled = hasAds;
        this.controller = controller;
        this.onResult = updateAds;
    }

    @Override
    public Object a() {
        final boolean z = this.wasEnabled;
        final AdsController adsController = this.controller;
        X5.g_2.f("this$0", adsController);
        final W5.l_2 editLambda = this.onResult;
        boolean hasAds = AdsRegistry.getSettings().hasAds();
        // Ad state holders are reset when the ads availability changed.
        if (z != hasAds) {
            final Iterator iterator = K5.j_2.I1((Set) adsController.stateTracker.holders).iterator();
            while (iterator.hasNext()) {
                ((AdStateHolder) iterator.next())
                        .reset();
            }
        }
        // The callback always gets the current hasAds, whether or not a reset happened.
        editLambda.i(hasAds);
        return w_2.a;
    }
}
