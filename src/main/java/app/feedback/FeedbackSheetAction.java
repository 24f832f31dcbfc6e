package app.feedback;

import kotlin.Unit;

import kotlin.collections.EmptyMap;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import util.CoroutineUtils;

import app.device.TrackerProvider;

import h.k_2;

import app.dispatch.v_2;

import ads.AdDialog;

import ads.CountdownDialog;

import m0.y_2;

import dialogs.DialogUtils;

/**
 * A no-argument Kotlin lambda whose behaviour is picked by kind, which is fixed by the constructor
 * that was used. With kind 0 it logs an action and shows a new FeedbackSheetDialog on the
 * activity's fragment manager, passing any throwable to CoroutineUtils.reportError. Any other kind
 * looks up ad dialogs by tag and dismisses those that are present. Both branches return Unit.
 */
public final class FeedbackSheetAction extends Lambda implements Function0 {
    // 0 shows the feedback sheet, 1 dismisses the ad dialogs
    public final int kind;
    public final k_2 activity;

    /**
     * Selects the dismiss branch (kind 1).
     */
    public FeedbackSheetAction(k_2 fragmentActivity) {
        // Arity 0 matches the Function0 contract.
        super(0);
        this.kind = 1;
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AdDialog adDialog;
        CountdownDialog countdownDialog;
        switch (this.kind) {
            case 0:
                TrackerProvider.tracker.logAction("ShowFeedbackSheet", EmptyMap.INSTANCE);
                // Catching Throwable means a failure while showing the sheet is reported rather
                // than propagated, and Unit is returned in both cases.
                try {
                    new FeedbackSheetDialog().i0(this.activity.o(), null);
                } catch (Throwable th) {
                    CoroutineUtils.reportError(th);
                }
                return Unit.INSTANCE;
            // Every non-zero kind lands here, not only 1.
            default:
                k_2 fragmentActivity = this.activity;
                // Looks up the fragment by tag; a non-null result is cast to AdDialog, so a
                // fragment of another type under this tag would throw ClassCastException.
                y_2 findFragmentByTag = fragmentActivity.o().E("RewardedAdDialog");
                if (findFragmentByTag != null) {
                    adDialog = (AdDialog) findFragmentByTag;
                } else {
                    adDialog = null;
                }
                if (adDialog != null) {
                    adDialog.d0();
                }
                // These three success dialogs are closed through the shared helper by tag; a tag
                // with no matching fragment is left to that helper.
                DialogUtils.dismissByTag(fragmentActivity, "FeatureRewardedSuccessDialog");
                DialogUtils.dismissByTag(fragmentActivity, "RewardedInterstitialAdSuccessDialog");
                DialogUtils.dismissByTag(fragmentActivity, "RemoveAdsRewardedSuccessDialog");
                // Same lookup-and-cast pattern as the rewarded ad dialog, done last.
                y_2 findFragmentByTag2 = fragmentActivity.o().E("AdCountdownDialog");
                if (findFragmentByTag2 != null) {
                    countdownDialog = (CountdownDialog) findFragmentByTag2;
                } else {
                    countdownDialog = null;
                }
                if (countdownDialog != null) {
                    countdownDialog.d0();
                }
                return Unit.INSTANCE;
        }
    }

    // Selects the feedback-sheet variant; the first argument is not used.
    public FeedbackSheetAction(v_2 ignored, k_2 fragmentActivity) {
        super(0);
        this.kind = 0;
        this.activity = fragmentActivity;
    }
}
