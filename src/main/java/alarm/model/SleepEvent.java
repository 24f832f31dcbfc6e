/*
 * Contract for parcelable sleep events: each one exposes a name and the instant it concerns.
 */
package alarm.model;

import android.os.Parcelable;

import kotlinx.datetime.Instant;

public interface SleepEvent extends Parcelable  {
    public abstract String getName();

    public abstract Instant getDate();


}
