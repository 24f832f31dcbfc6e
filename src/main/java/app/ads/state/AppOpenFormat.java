/*
 * Marks the app-open ad format as a stateless value. INSTANCE is the shared object, all instances
 * are equal, and the ad type comes from AdFormatTypes.adTypeOf.
 */
package app.ads.state;

import app.utils.AdFormatTypes;

public final class AppOpenFormat implements AdFormat {
    public static final AppOpenFormat INSTANCE = new AppOpenFormat();

    @Override
    public final AdType getType() {
        return AdFormatTypes.adTypeOf(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppOpenFormat)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, under which any two instances are
        // equal.
        return -2032459906;
    }

    @Override
    public final String toString() {
        return "Open";
    }
}
