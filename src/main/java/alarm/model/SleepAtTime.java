/*
 * Parcelable sleep event that holds one instant. Its name comes from SleepEventNames. It is
 * parcelled as a single java.time.Instant serializable, which ParcelCreator kind 1 turns back into
 * a SleepAtTime. Equality and hashing both follow the date.
 */
package alarm.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.datetime.Instant;
import naming.SleepEventNames;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.datetime.ConvertersKt;

public final class SleepAtTime implements SleepEvent {


    /**
     * Kind 1 makes the shared creator rebuild a SleepAtTime.
     */
    public static final Parcelable.Creator<SleepAtTime> CREATOR = new ParcelCreator(1);
    public final Instant date;

    public SleepAtTime(Instant instant) {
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

        // Equal to itself or to another SleepAtTime with an equal date. A SleepNow or WakeUpAtTime
        // with the same date is not equal.
        if (this != other) {
            if (other instanceof SleepAtTime) {

                if (Intrinsics.areEqual(this.date, ((SleepAtTime) other).date)) {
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
        return "SleepAtTime(date=" + this.date + ")";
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
