/*
 * Runs one of four dialog follow-ups for AdsController, chosen by caseIndex. Index 0 disposes the
 * rewarded feature wrapper, 1 runs and clears the interstitial slot's pending AdsCallbackTask, and
 * 2 runs and clears the remove-ads slot's pending ConsentRequest task. Any other index tries to
 * show an interstitial through the interstitial slot's owner. Cases 1 and 2 clear the payload even
 * when it was empty, so a later result does not run the same stored task again.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ads.controller.RewardResultAction;
import app.descriptor.ActionHandler;
import consent.ConsentRequest;
import app.ads.controller.RewardedInterstitialHost;
import pool.CallbackSlot;
import app.utils.AppUtils;

public final class DialogCallbackTask implements Function0 {
    public final int caseIndex;

    public final AdsController controller;

    public DialogCallbackTask(AdsController controller, int index) {
        this.caseIndex = index;
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        switch(this.caseIndex) {
            case 0: {
                AdsController controller = this.controller;
                Intrinsics.checkNotNullParameter(controller, "this$0");

                controller.rewardedFeature.dispose();
                return Unit.INSTANCE;
            }

            case 1: {
                AdsController controller = this.controller;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                CallbackSlot interstitialSlot = controller.interstitialSlot;
                // The payload must be an AdsCallbackTask or null; anything else throws
                // ClassCastException before the slot is cleared.
                AdsCallbackTask value = (AdsCallbackTask) interstitialSlot.payload;
                if (value != null) {
                    value.invoke();
                }
                interstitialSlot.payload = null;
                return Unit.INSTANCE;
            }

            case 2: {
                AdsController controller = this.controller;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                CallbackSlot removeAdsSlot = controller.removeAdsSlot;
                final ConsentRequest value = (ConsentRequest) removeAdsSlot.payload;
                if (value != null) {
                    // This is the ConsentAdsTask that requestAdsState parked.
                    value.task.invoke();
                }
                removeAdsSlot.payload = null;
                return Unit.INSTANCE;
            }

            default: {
                AdsController controller = this.controller;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                CallbackSlot interstitialSlot = controller.interstitialSlot;
                final ActionHandler target = new ActionHandler(18, interstitialSlot);
                final RewardedInterstitialHost pool = (RewardedInterstitialHost) interstitialSlot.owner;
                // Follows the same show-then-release pattern as AdsController.requestAdsState,
                // here on the interstitial host.
                final boolean showed = AppUtils.showInterstitialAd(pool, new RewardResultAction(target, 3, pool));

                if (showed) {
                    // Releases the host's provider only when the ad was shown.
                    pool.provider.release();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
