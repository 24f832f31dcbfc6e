/*
 * Represents a successful ad load as a LoadResult that holds the loaded ad as an untyped Object,
 * with equality based on that object.
 */
package app.ads.state;

import kotlin.jvm.internal.Intrinsics;

public final class LoadSuccess implements LoadResult {
    public final Object ad;

    public LoadSuccess(Object obj) {
        this.ad = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadSuccess)) {
            return false;
        }
        LoadSuccess loadSuccess = (LoadSuccess) obj;
        if (!Intrinsics.areEqual(this.ad, loadSuccess.ad)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.ad;
        // A null ad hashes to 0, consistent with areEqual counting two null ads as equal.
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(ad=" + this.ad + ")";
    }
}
