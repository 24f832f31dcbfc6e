// Stand-in for the Google User Messaging Platform (consent) SDK, which is not served.
// Same public names as the SDK, only the members this project calls; no network. See internal/ConsentPlaceholder.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.internal.ConsentPlaceholder;

/** Entry points of the consent SDK. */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentPlaceholder.INFORMATION;
    }

    /** Shows the consent form when the status is REQUIRED; otherwise the listener is told at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentPlaceholder.showFormIfRequired(activity, listener);
    }

    /** Shows the form again so the user can change the choice; an error when privacy options are not required. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentPlaceholder.showPrivacyOptionsForm(activity, listener);
    }
}
