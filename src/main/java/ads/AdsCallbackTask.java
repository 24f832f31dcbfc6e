package ads;

import adconfig.AdCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CancellableContinuation;


/**
 * caseIndex selects the behaviour, and both branches return Unit.INSTANCE.
 */
public final class AdsCallbackTask implements Function0, AdCallback {
    public final int caseIndex;
    public final CancellableContinuation target;

    public AdsCallbackTask(final CancellableContinuation target, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Case 0 always calls target.resumeWith. Any other index calls it only when target.isActive() is true.
        switch (caseIndex) {
            case 0:
                Unit unit = Unit.INSTANCE;
                target.resumeWith(unit);
                return unit;
            default:
                final CancellableContinuation that = target;
                if (that.isActive()) {
                    that.resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }

    /** The rewarded interstitial was not watched to its reward: the click goes on as after any ad. */
    @Override
    public void onDismiss() {
        invoke();
    }
}
