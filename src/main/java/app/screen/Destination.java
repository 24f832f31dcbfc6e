/*
 * Value type that names a screen by key, with an optional options-menu resource id and an
 * orientation mode; equality and hashing cover all three fields.
 */
package app.screen;

import kotlin.jvm.internal.Intrinsics;

public final class Destination implements DestinationKey {
    public final String key;
    public final Integer optionsMenuId;
    public final OrientationMode orientationMode;

    /**
     * Example: a mask of 4 keeps num but forces Unlocked, and a mask of 6 also drops num to null;
     * the 1 bit is never read, so str is always kept.
     */
    public Destination(String str, Integer num, OrientationMode orientationMode, int i) {
        // Bits in i mark arguments that take their default value.
        Integer num2 = (i & 2) != 0 ? null : num;
        OrientationMode orientationMode2 = (i & 4) != 0 ? OrientationMode.Unlocked : orientationMode;
        Intrinsics.checkNotNullParameter(orientationMode2, "orientationMode");
        this.key = str;
        this.optionsMenuId = num2;
        this.orientationMode = orientationMode2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Destination)) {
            return false;
        }
        Destination destination = (Destination) obj;
        return Intrinsics.areEqual(this.key, destination.key) && Intrinsics.areEqual(this.optionsMenuId, destination.optionsMenuId) && this.orientationMode == destination.orientationMode;
    }

    @Override
    public int hashCode() {
        // Computes (key hash × 31 + menu id hash, or 0 when null) × 31 + orientation hash, so it
        // uses the same fields that equals compares.
        return this.orientationMode.hashCode() + (((this.key.hashCode() * 31) + (this.optionsMenuId == null ? 0 : this.optionsMenuId.hashCode())) * 31);
    }

    @Override
    public String toString() {
        return "Navigation(key=" + this.key + ", optionsMenuId=" + this.optionsMenuId + ", orientationMode=" + this.orientationMode + ")";
    }
}
