package alarm.model;

import android.os.Parcel;
import android.os.Parcelable;

import datetime.InstantDate;
import naming.SleepEventNames;
import runtime.Checks;

/**
 * Event carrying only an InstantDate, and only its instant is parceled.
 */
public final class SleepAtTime implements SleepEvent {


    /**
     * Kind 1 selects the SleepAtTime branch of ParcelCreator. Any other value would read parcels
     * back as a different type.
     */
    public static final Parcelable.Creator<SleepAtTime> CREATOR = new ParcelCreator(1);
    public final InstantDate date;

    public SleepAtTime(InstantDate instant) {
        Checks.checkNotNull("date", instant);
        this.date = instant;
    }

    @Override
    public String getName() {
        return SleepEventNames.nameOf(this);
    }

    @Override
    public InstantDate getDate() {
        return this.date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {

        if (this != other) {
            if (other instanceof SleepAtTime) {

                if (Checks.areEqual(this.date, ((SleepAtTime) other).date)) {
                    return true;
                } else return false;
            } else return false;
        } else return true;

    }

    @Override
    public int hashCode() {
        return this.date.instant.hashCode();
    }

    @Override
    public String toString() {
        return "SleepAtTime(date=" + this.date + ")";
    }

    /**
     * Writes a single Serializable Instant. ParcelCreator throws on reading if that value is null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Checks.checkNotNull("dest", dest);
        Checks.checkNotNull("<this>", this.date);
        dest.writeSerializable(this.date.instant);
    }
}
