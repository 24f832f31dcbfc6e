/*
 * Marks the interstitial ad format as a stateless value. INSTANCE is the shared object, all
 * instances are equal, and the ad type comes from AdFormatTypes.adTypeOf.
 */
package app.ads.state;

import app.utils.AdFormatTypes;

public final class InterstitialFormat implements AdFormat {
    public static final InterstitialFormat INSTANCE = new InterstitialFormat();

    @Override
    public final AdType getType() {
        return AdFormatTypes.adTypeOf(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterstitialFormat)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, under which any two instances are
        // equal.
        return 1385163872;
    }

    @Override
    public final String toString() {
        return "Interstitial";
    }
}
