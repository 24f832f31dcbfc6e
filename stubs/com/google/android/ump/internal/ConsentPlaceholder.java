// Stand-in for the Google User Messaging Platform (consent) SDK, which is not served.
// Same public names as the SDK, only the members this project calls; no network. See internal/ConsentPlaceholder.
package com.google.android.ump.internal;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

/**
 * What the stand-in's consent does: an update answers on the main thread that consent is not required (or, once a
 * test called {@link #requireConsent}, that it is, or fails with the error set by {@link #failUpdatesWith}); a
 * required form is a screen over the activity with "Consent" and "Do not consent" buttons, after which the
 * status is obtained. State lives in memory for the process.
 */
public final class ConsentPlaceholder {
    /** Tags of the form's buttons. */
    public static final String CONSENT_TAG = "placeholder_consent_accept";
    public static final String DECLINE_TAG = "placeholder_consent_decline";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean consentRequired;
    private static volatile FormError updateError;
    private static volatile int status = ConsentInformation.ConsentStatus.UNKNOWN;
    private static volatile Boolean consented;

    public static final ConsentInformation INFORMATION = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            final FormError error = updateError;
            MAIN.post(() -> {
                if (error != null) {
                    onFailure.onConsentInfoUpdateFailure(error);
                    return;
                }
                if (!consentRequired) {
                    status = ConsentInformation.ConsentStatus.NOT_REQUIRED;
                } else if (consented == null) {
                    status = ConsentInformation.ConsentStatus.REQUIRED;
                }
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public boolean canRequestAds() {
            return status == ConsentInformation.ConsentStatus.NOT_REQUIRED
                    || status == ConsentInformation.ConsentStatus.OBTAINED;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            if (status == ConsentInformation.ConsentStatus.UNKNOWN) {
                return PrivacyOptionsRequirementStatus.UNKNOWN;
            }
            return consentRequired ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
    };

    private ConsentPlaceholder() {
    }

    /** For tests: the user is where consent is required (the next update asks for it). */
    public static void requireConsent() {
        consentRequired = true;
    }

    /** For tests: every later update fails with this error; null makes updates succeed again. */
    public static void failUpdatesWith(FormError error) {
        updateError = error;
    }

    /** For tests: back to a fresh install where consent is not required. */
    public static void reset() {
        consentRequired = false;
        updateError = null;
        consented = null;
        status = ConsentInformation.ConsentStatus.UNKNOWN;
    }

    /** The user's choice on the form: null before any. */
    public static Boolean consented() {
        return consented;
    }

    public static void showFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (status != ConsentInformation.ConsentStatus.REQUIRED) {
            MAIN.post(() -> listener.onConsentFormDismissed(null));
            return;
        }
        MAIN.post(() -> showForm(activity, listener));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (INFORMATION.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            MAIN.post(() -> listener.onConsentFormDismissed(
                    new FormError(FormError.ErrorCode.INVALID_OPERATION, "Privacy options form is not required.")));
            return;
        }
        MAIN.post(() -> showForm(activity, listener));
    }

    private static void showForm(Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout screen = new FrameLayout(activity);
        screen.setClickable(true);
        screen.setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        TextView text = new TextView(activity);
        text.setText("Consent");
        text.setTextColor(Color.BLACK);
        column.addView(text);
        column.addView(button(activity, "Consent", CONSENT_TAG, decor, screen, true, listener));
        column.addView(button(activity, "Do not consent", DECLINE_TAG, decor, screen, false, listener));
        screen.addView(column, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(screen, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static Button button(Activity activity, String label, String tag, final ViewGroup decor,
            final FrameLayout screen, final boolean choice, final ConsentForm.OnConsentFormDismissedListener listener) {
        Button button = new Button(activity);
        button.setText(label);
        button.setTag(tag);
        button.setOnClickListener(v -> {
            decor.removeView(screen);
            consented = choice;
            status = ConsentInformation.ConsentStatus.OBTAINED;
            listener.onConsentFormDismissed(null);
        });
        return button;
    }
}
