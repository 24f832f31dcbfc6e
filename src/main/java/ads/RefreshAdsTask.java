package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import billing.BillingCallback;
import app.extras.Wrapper;
import view.walk.PrefFlag;
import registry.AdsRegistry;

public final class RefreshAdsTask implements Function0 {
    public final BillingCallback callback;

    public final AdsController controller;

    public final String placement;

    public RefreshAdsTask(BillingCallback callback, AdsController controller, String placement) {
        this.callback = callback;
        this.controller = controller;
        this.placement = placement;
    }

    /**
     * Reports true when ads are off or the rewarded flag for this placement is set. hasAds is
     * checked first, so the flag is read only while ads are on.
     */
    @Override
    public Object invoke() {
        final BillingCallback billingCallback = this.callback;
        final AdsController controller = this.controller;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        // The extra field of rewardedFeature must hold a PrefFlag, or the cast below throws.
        Wrapper rewardedAd = controller.rewardedFeature;
        boolean z = (!AdsRegistry.getSettings().hasAds() || ((PrefFlag) rewardedAd.extra).get(
                this.placement));

        billingCallback.onResult(z);
        return Unit.INSTANCE;
    }
}
