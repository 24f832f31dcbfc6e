package alarm.model;

import android.os.Parcelable;

import datetime.InstantDate;

/**
 * Parcelable event with a name and an InstantDate date.
 */
public interface SleepEvent extends Parcelable  {
    public abstract String getName();

    public abstract InstantDate getDate();


}
