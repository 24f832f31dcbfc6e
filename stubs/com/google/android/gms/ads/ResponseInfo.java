// Stand-in for the Google Mobile Ads SDK, which is not served (play-services-ads needs play-services-ads-api).
// Same public names as the SDK, only the members this project calls; no network. See internal/Placeholder.
package com.google.android.gms.ads;

/** Information on the response of an ad load; the placeholder has none to give. */
public final class ResponseInfo {
    private ResponseInfo() {
    }
}
