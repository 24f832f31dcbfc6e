package app.feedback;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import util.CoroutineUtils;

import app.device.TrackerProvider;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdDialog;

import ads.CountdownDialog;

import androidx.fragment.app.Fragment;

import dialogs.DialogUtils;

/**
 * Function0 whose behaviour is fixed by kind at construction; each constructor sets exactly one
 * value, and invoke always returns Unit.
 */
public final class FeedbackSheetAction extends Lambda<Object> implements Function0<Object> {
    // 0 shows the feedback sheet, 1 dismisses the ad dialogs
    public final int kind;
    public final AppCompatActivity activity;

    /**
     * This constructor always selects the dismiss variant (kind 1).
     */
    public FeedbackSheetAction(AppCompatActivity fragmentActivity) {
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
                TrackerProvider.tracker.logAction("ShowFeedbackSheet", MapsKt.emptyMap());
                // Errors while showing the sheet go to reportError rather than propagating, so
                // invoke still returns Unit.
                try {
                    new FeedbackSheetDialog().show(this.activity.getSupportFragmentManager(), null);
                } catch (Throwable th) {
                    CoroutineUtils.reportError(th);
                }
                return Unit.INSTANCE;
            // Any kind other than 0 dismisses. Each tag lookup may find nothing; missing dialogs
            // are skipped, so calling this with nothing shown does nothing.
            default:
                AppCompatActivity fragmentActivity = this.activity;
                Fragment findFragmentByTag = fragmentActivity.getSupportFragmentManager().findFragmentByTag("RewardedAdDialog");
                if (findFragmentByTag != null) {
                    // The cast assumes whatever is under this tag is an AdDialog; any other
                    // fragment type throws ClassCastException.
                    adDialog = (AdDialog) findFragmentByTag;
                } else {
                    adDialog = null;
                }
                if (adDialog != null) {
                    adDialog.dismiss();
                }
                DialogUtils.dismissByTag(fragmentActivity, "FeatureRewardedSuccessDialog");
                DialogUtils.dismissByTag(fragmentActivity, "RewardedInterstitialAdSuccessDialog");
                DialogUtils.dismissByTag(fragmentActivity, "RemoveAdsRewardedSuccessDialog");
                Fragment findFragmentByTag2 = fragmentActivity.getSupportFragmentManager().findFragmentByTag("AdCountdownDialog");
                if (findFragmentByTag2 != null) {
                    countdownDialog = (CountdownDialog) findFragmentByTag2;
                } else {
                    countdownDialog = null;
                }
                if (countdownDialog != null) {
                    countdownDialog.dismiss();
                }
                return Unit.INSTANCE;
        }
    }

    // Selects the feedback-sheet variant; the first argument is not used.
    public FeedbackSheetAction(Object ignored, AppCompatActivity fragmentActivity) {
        super(0);
        this.kind = 0;
        this.activity = fragmentActivity;
    }
}
