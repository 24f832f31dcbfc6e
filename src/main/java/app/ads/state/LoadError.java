/*
 * Represents a failed ad load as a LoadResult that carries the LoadAdError. Equality, hash and the
 * Error(...) text all derive from that error.
 */
package app.ads.state;

import com.google.android.gms.ads.LoadAdError;
import kotlin.jvm.internal.Intrinsics;

public final class LoadError implements LoadResult {
    public final LoadAdError adError;

    public LoadError(LoadAdError adError) {
        this.adError = adError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadError)) {
            return false;
        }
        LoadError loadError = (LoadError) obj;
        // areEqual treats two null errors as equal and otherwise defers to LoadAdError.equals.
        if (!Intrinsics.areEqual(this.adError, loadError.adError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.adError.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(adError=" + this.adError + ")";
    }
}
