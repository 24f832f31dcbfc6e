package ads;

import J5.w_2;
import billing.BillingAction;
import callbacks.DispatchTarget;
import consent.ConsentRequest;
import pool.AdPool;
import pool.CallbackSlot;
import app.utils.AppUtils;

/**
 * caseIndex matches the registration in AdsController.onActivityReady: 0 feature rewarded, 1
 * rewarded interstitial, 2 remove ads, 3 countdown. Any other index also takes the default branch.
 */
public final class DialogCallbackTask implements W5.a_2 {
    public final int caseIndex;

    public final AdsController controller;

    public DialogCallbackTask(AdsController controller, int index) {
        this.caseIndex = index;
        this.controller = controller;
    }

    @Override
    public Object a() {
        switch(this.caseIndex) {
            case 0: {
                AdsController controller = this.controller;
                X5.g_2.f("this$0", controller);

                controller.rewardedFeature.dispose();
                return w_2.a;
            }

            case 1: {
                AdsController controller = this.controller;
                X5.g_2.f("this$0", controller);
                CallbackSlot interstitialSlot = controller.interstitialSlot;
                // An empty slot makes this a no-op. The slot is cleared after the callback runs,
                // so the callback fires at most once per stored value.
                AdsCallbackTask value = (AdsCallbackTask) interstitialSlot.value;
                if (value != null) {
                    value.a();
                }
                interstitialSlot.value = null;
                return w_2.a;
            }

            case 2: {
                AdsController controller = this.controller;
                X5.g_2.f("this$0", controller);
                CallbackSlot removeAdsSlot = controller.removeAdsSlot;
                // The stored request comes from AdsController.requestAdsState. Its task runs once,
                // then the slot is cleared.
                final ConsentRequest value = (ConsentRequest) removeAdsSlot.value;
                if (value != null) {
                    value.task.a();
                }
                removeAdsSlot.value = null;
                return w_2.a;
            }

            default: {
                AdsController controller = this.controller;
                X5.g_2.f("this$0", controller);
                CallbackSlot interstitialSlot = controller.interstitialSlot;
                final DispatchTarget target = new DispatchTarget(18, interstitialSlot);
                final AdPool pool = (AdPool) interstitialSlot.owner;
                final boolean showed = AppUtils.showInterstitialAd(pool, new BillingAction(target, 3, pool));

                // The pool's provider is released only when showInterstitialAd reports true.
                if (showed) {
                    pool.provider.release();
                }
                return w_2.a;
            }
        }
    }
}
