/*
 * Immutable, parcelable alarm made of a string id, a time of day, a set of repeat days, a sound,
 * an active flag, a sleep type and an inDatabase flag. copy builds a changed alarm, taking each
 * field either from its argument or from the source alarm according to a bit mask, and it never
 * changes inDatabase. writeToParcel writes the fields in a fixed order that ParcelCreator kind 0
 * reads back in the same order, so the two must change together. equals and hashCode cover all
 * seven fields.
 */
package alarm.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.datetime.LocalTime;

import java.time.DayOfWeek;

import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.datetime.ConvertersKt;

public final class Alarm implements Parcelable {
  /**
   * Kind 0 selects the Alarm branch of the shared ParcelCreator.
   */
  public static final Creator<Alarm> CREATOR = new ParcelCreator(0);
  public final String id;

  public final LocalTime time;

  /**
   * Holds DayOfWeek values, since writeToParcel casts each element. The constructor does not
   * null-check it, but copy, hashCode and writeToParcel all need it to be non-null.
   */
  public final Set repeatDays;

  public final SoundType sound;
  public final boolean active;
  public final SleepType sleepType;
  /**
   * Not a copy parameter: every copy inherits this value from the source alarm.
   */
  public final boolean inDatabase;

  public Alarm(
      String id,
      LocalTime time,
      Set repeatDays,
      SoundType sound,
      boolean active,
      SleepType sleepType,
      boolean inDatabase) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(time, "time");
    Intrinsics.checkNotNullParameter(sound, "sound");
    Intrinsics.checkNotNullParameter(sleepType, "sleepType");
    this.id = id;
    this.time = time;
    this.repeatDays = repeatDays;
    this.sound = sound;
    this.active = active;
    this.sleepType = sleepType;
    this.inDatabase = inDatabase;
  }

  /**
   * A set bit in mask means the field comes from alarm and the argument is ignored: 1 is id, 2 is
   * time, 4 is repeatDays, 8 is sound, 16 is active and 32 is sleepType. For example, mask 62
   * (2+4+8+16+32) keeps every field except id, so only the passed id is used, while mask 0 uses
   * all six arguments.
   */
  public static Alarm copy(
      Alarm alarm,
      String id,
      LocalTime time,
      Set repeatDays,
      SoundType sound,
      boolean active,
      SleepType sleepType,
      int mask) {
    if ((mask & 1) != 0) {
      id = alarm.id;
    }
    String newId = id;
    if ((mask & 2) != 0) {
      time = alarm.time;
    }
    LocalTime newTime = time;
    Set days = repeatDays;
    if ((mask & 4) != 0) {
      days = alarm.repeatDays;
    }
    Set newRepeatDays = days;
    if ((mask & 8) != 0) {
      sound = alarm.sound;
    }
    SoundType newSound = sound;
    if ((mask & 16) != 0) {
      active = alarm.active;
    }
    boolean newActive = active;
    if ((mask & 32) != 0) {
      sleepType = alarm.sleepType;
    }
    SleepType newSleepType = sleepType;
    boolean inDatabase = alarm.inDatabase;
    alarm.getClass();
    // The checks run on the merged values, so a null argument is accepted when its mask bit is
    // set, but a null time with bit 2 clear throws.
    Intrinsics.checkNotNullParameter(newId, "id");
    Intrinsics.checkNotNullParameter(newTime, "time");
    Intrinsics.checkNotNullParameter(newRepeatDays, "repeatDays");
    Intrinsics.checkNotNullParameter(newSound, "sound");
    Intrinsics.checkNotNullParameter(newSleepType, "sleepType");
    return new Alarm(
        newId, newTime, newRepeatDays, newSound, newActive, newSleepType, inDatabase);
  }

  @Override // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    boolean result = false;
    if (this == other) {
      return true;
    }
    if (!(other instanceof Alarm)) {
      return false;
    }
    Alarm alarm = (Alarm) other;
    if (!Intrinsics.areEqual(this.id, alarm.id)) {
      return false;
    }
    // sound and sleepType are enums, so an identity comparison is enough.
    if (!Intrinsics.areEqual(this.time, alarm.time)
        || !Intrinsics.areEqual(this.repeatDays, alarm.repeatDays)
        || this.sound != alarm.sound
        || this.active != alarm.active
        || this.sleepType != alarm.sleepType) {
      return false;
    }
    // inDatabase takes part in equality, so two alarms that differ only in this flag are unequal.
    if (this.inDatabase == alarm.inDatabase) {
      result = true;
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier chain in the field order id, time, repeatDays, sound, active,
    // sleepType, inDatabase, with booleans hashed as 1231 or 1237 like Boolean.hashCode. time is
    // hashed through its java.time.LocalTime form. Every field compared in equals appears here, so
    // equal alarms hash alike.
    int hashCode =
        (((this.sleepType.hashCode()
                        + ((((this.sound.hashCode()
                                            + ((this.repeatDays.hashCode()
                                                    + (ConvertersKt.toJavaLocalTime(this.time).hashCode() + (this.id.hashCode() * 31))
                                                        * 31)
                                                * 31))
                                        * 31
                                    + (this.active ? 1231 : 1237))
                                * 31)))
                    * 31)
            + (this.inDatabase ? 1231 : 1237));
    return hashCode;
  }

  @Override
  public String toString() {
    return "Alarm(id="
        + this.id
        + ", time="
        + this.time
        + ", repeatDays="
        + this.repeatDays
        + ", sound="
        + this.sound
        + ", active="
        + this.active
        + ", sleepType="
        + this.sleepType
        + ", inDatabase="
        + this.inDatabase
        + ")";
  }

  @Override // android.os.Parcelable
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "dest");
    parcel.writeString(this.id);
    Intrinsics.checkNotNullParameter(this.time, "<this>");
    // Written as a java.time.LocalTime serializable. The reader rejects any other type with
    // IllegalArgumentException.
    parcel.writeSerializable(ConvertersKt.toJavaLocalTime(this.time));
    Set set = this.repeatDays;
    // The count goes first so the reader knows how many day names follow. The names come out in
    // the set's iteration order.
    parcel.writeInt(set.size());
    Iterator it = set.iterator();
    while (it.hasNext()) {
      parcel.writeString(((DayOfWeek) it.next()).name());
    }
    // Enums travel by name() and are read back with valueOf, so a constant renamed on one side
    // makes reading throw.
    parcel.writeString(this.sound.name());
    // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
    parcel.writeInt(this.active ? 1 : 0);
    parcel.writeString(this.sleepType.name());
    parcel.writeInt(this.inDatabase ? 1 : 0);
  }
}
