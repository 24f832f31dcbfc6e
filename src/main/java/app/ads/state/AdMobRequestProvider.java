/*
 * Wraps one AdRequest as an AdRequestProvider: getRequest hands back the same request, and
 * equality follows that request.
 */
package app.ads.state;

import com.google.android.gms.ads.AdRequest;
import kotlin.jvm.internal.Intrinsics;

public final class AdMobRequestProvider implements AdRequestProvider
{
    public final AdRequest request;

    public AdMobRequestProvider(AdRequest request) {
        this.request = request;
    }

    @Override
    public final AdRequest getRequest() {
        return this.request;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdMobRequestProvider)) {
            return false;
        }
        AdMobRequestProvider adMobRequestProvider = (AdMobRequestProvider) obj;
        // Intrinsics.areEqual treats two null requests as equal and otherwise defers to
        // AdRequest.equals, so two wrappers match when their requests do.
        if (!Intrinsics.areEqual(this.request, adMobRequestProvider.request)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped request itself, so equal wrappers get equal hashes.
        return this.request.hashCode();
    }

    @Override
    public final String toString() {
        return "AdMobRequest(request=" + this.request + ")";
    }
}
