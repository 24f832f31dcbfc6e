// Stand-in for the Google User Messaging Platform (consent) SDK, which is not served.
// Same public names as the SDK, only the members this project calls; no network. See internal/ConsentPlaceholder.
package com.google.android.ump;

/** Parameters of a consent info update; the placeholder reads none. */
public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
