/*
 * Parcelable sleep event that holds one instant. Its name comes from SleepEventNames. It is
 * parcelled as a single java.time.Instant serializable, which the default branch of ParcelCreator,
 * reached with kind 3, turns back into a WakeUpAtTime. Equality and hashing both follow the date.
 */
package alarm.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.datetime.Instant;
import naming.SleepEventNames;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.datetime.ConvertersKt;

public final class WakeUpAtTime implements SleepEvent {

    /**
     * Kind 3 falls to the creator's default branch, which rebuilds a WakeUpAtTime.
     */
    public static final Parcelable.Creator<WakeUpAtTime> CREATOR = new ParcelCreator(3);
    public final Instant date;

    public WakeUpAtTime(Instant instant) {
        Intrinsics.checkNotNullParameter(instant, "date");
        this.date = instant;
    }

    @Override
    public String getName() {
        return SleepEventNames.nameOf(this);
    }

    @Override
    public Instant getDate() {
        return this.date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {

        // Equal to itself or to another WakeUpAtTime with an equal date. Another event type with
        // the same date is not equal.
        if (this != other) {
            if (other instanceof WakeUpAtTime) {

                if (Intrinsics.areEqual(this.date, ((WakeUpAtTime) other).date)) {
                    return true;
                } else return false;

            } else return false;
        } else return true;

    }

    @Override
    public int hashCode() {
        // Hashes the java.time form of the date, so equal dates give equal hashes.
        return ConvertersKt.toJavaInstant(this.date).hashCode();
    }

    @Override
    public String toString() {
        return "WakeUpAtTime(date=" + this.date + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        Intrinsics.checkNotNullParameter(this.date, "<this>");
        // This is the only value written. The creator reads exactly one serializable and requires
        // it to be a java.time.Instant.
        dest.writeSerializable(ConvertersKt.toJavaInstant(this.date));
    }
}
