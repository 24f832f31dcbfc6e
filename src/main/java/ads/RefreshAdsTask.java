/*
 * Reports to the callback whether a feature placement is usable. It reports true when ads are off,
 * and otherwise the value of the rewarded feature's PrefFlag for that placement. For example, with
 * ads on and the flag unset for the placement, it reports false.
 */
package ads;

import J5.w_2;
import app.ads.controller.FeatureAvailabilityCallback;
import app.extras.Wrapper;
import view.walk.PrefFlag;
import registry.AdsRegistry;

public final class RefreshAdsTask implements W5.a_2 {
    public final FeatureAvailabilityCallback callback;

    public final AdsController controller;

    public final String placement;

    public RefreshAdsTask(FeatureAvailabilityCallback callback, AdsController controller, String placement) {
        this.callback = callback;
        this.controller = controller;
        this.placement = placement;
    }

    @Override
    public Object a() {
        final FeatureAvailabilityCallback billingCallback = this.callback;
        final AdsController controller = this.controller;
        X5.g_2.f("this$0", controller);
        Wrapper rewardedAd = controller.rewardedFeature;
        // extra must be a PrefFlag or the cast throws, and the flag is read only when ads are on.
        boolean z = (!AdsRegistry.getSettings().hasAds() || ((PrefFlag) rewardedAd.extra).get(
                this.placement));

        billingCallback.onResult(z);
        return w_2.a;
    }
}
