package app.ads.state;

/**
 * Returns the request it was built with. Equality and hash use only that request, which must be
 * non-null because hashCode calls it directly.
 */
public final class AdMobRequestProvider implements AdRequestProvider
{
    public final S2.f_2 request;

    public AdMobRequestProvider(S2.f_2 request) {
        this.request = request;
    }

    @Override
    public final S2.f_2 getRequest() {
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
        if (!X5.Intrinsics.areEqual(this.request, adMobRequestProvider.request)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.request.hashCode();
    }

    @Override
    public final String toString() {
        return "AdMobRequest(request=" + this.request + ")";
    }
}
