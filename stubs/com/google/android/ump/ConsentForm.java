// Stand-in for the Google User Messaging Platform (consent) SDK, which is not served.
// Same public names as the SDK, only the members this project calls; no network. See internal/ConsentPlaceholder.
package com.google.android.ump;

/** A consent form. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
