/*
 * Finishes a remove-ads request. It compares the ads availability captured at creation with the
 * current hasAds value, resets every state holder in the controller's tracker when the two differ,
 * and then always passes the current value to onResult. For example, a task created with true and
 * run after the AdsFree flag was set resets the holders and reports false.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import adview.state.AdStateHolder;
import registry.AdsRegistry;

import java.util.Iterator;
import java.util.Set;

public final class ConsentAdsTask implements Function0 {
    public final boolean wasEnabled;

    public final AdsController controller;

    public final Function1 onResult;

    public ConsentAdsTask(boolean hasAds, AdsController controller, Function1 updateAds) {
        this.wasEnabled = hasAds;
        this.controller = controller;
        this.onResult = updateAds;
    }

    @Override
    public Object invoke() {
        final boolean z = this.wasEnabled;
        final AdsController adsController = this.controller;
        Intrinsics.checkNotNullParameter(adsController, "this$0");
        final Function1 editLambda = this.onResult;
        boolean hasAds = AdsRegistry.getSettings().hasAds();
        // Ad state holders are reset when the ads availability changed.
        if (z != hasAds) {
            // Works on a list copy of the holder set so that resets cannot disturb the iteration.
            final Iterator iterator = CollectionsKt.toList((Set) adsController.stateTracker.holders).iterator();
            while (iterator.hasNext()) {
                ((AdStateHolder) iterator.next())
                        .reset();
            }
        }
        editLambda.invoke(hasAds);
        return Unit.INSTANCE;
    }
}
