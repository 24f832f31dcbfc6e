/*
 * Represents a shown ad as a ShowResult that keeps the AppCompatActivity passed in. Two results
 * are equal when their activities are equal under Intrinsics.areEqual.
 */
package app.ads.state;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShowSuccess implements ShowResult {
    public final AppCompatActivity activity;

    public ShowSuccess(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowSuccess)) {
            return false;
        }
        ShowSuccess showSuccess = (ShowSuccess) obj;
        if (!Intrinsics.areEqual(this.activity, showSuccess.activity)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the activity directly, matching equals, which compares only the activity.
        return this.activity.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(activity=" + this.activity + ")";
    }
}
