/*
 * Represents a failed attempt to show an ad as a ShowResult that carries the AdError. Equality,
 * hash and the Error(...) text derive from that error.
 */
package app.ads.state;

import com.google.android.gms.ads.AdError;
import kotlin.jvm.internal.Intrinsics;

public final class ShowError implements ShowResult {
    public final AdError adError;

    public ShowError(AdError adError) {
        this.adError = adError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowError)) {
            return false;
        }
        ShowError showError = (ShowError) obj;
        // areEqual treats two null errors as equal and otherwise defers to AdError.equals.
        if (!Intrinsics.areEqual(this.adError, showError.adError)) {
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
