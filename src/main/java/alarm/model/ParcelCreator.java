/*
 * A single Parcelable.Creator shared by Alarm, SleepAtTime, SleepNow and WakeUpAtTime, with the
 * kind field choosing which one it rebuilds. createFromParcel reads values in exactly the order
 * the matching writeToParcel wrote them. It throws IllegalArgumentException when the serialized
 * time or instant is missing or of another type. newArray returns an array of the matching element
 * type.
 */
package alarm.model;

import android.os.Parcel;
import android.os.Parcelable;



import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalTime;

import java.io.Serializable;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class ParcelCreator implements Parcelable.Creator {

  /* 0: Alarm, 1: SleepAtTime, 2: SleepNow, anything else: WakeUpAtTime */
  public final int kind;

  /**
   * Each CREATOR field passes its own fixed kind, so one instance serves only that type.
   */
  public ParcelCreator(int kind) {
    this.kind = kind;
  }

  @Override // android.os.Parcelable.Creator
  public Object createFromParcel(Parcel parcel) {
    switch (kind) {
      case 0:
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        // A null or non-LocalTime value becomes null through the instanceof test and leads to the
        // exception below, before any later field is read.
        Serializable timeSerializable = parcel.readSerializable();
        kotlinx.datetime.LocalTime timeOfDay = null;
        LocalTime time =
            timeSerializable instanceof LocalTime ? (LocalTime) timeSerializable : null;
        if (time != null) {
          timeOfDay = new kotlinx.datetime.LocalTime(time);
        }
        if (timeOfDay != null) {
          int readInt = parcel.readInt();
          // LinkedHashSet keeps the days in the order they were written. A negative count makes
          // this constructor throw IllegalArgumentException.
          LinkedHashSet linkedHashSet = new LinkedHashSet(readInt);
          // A count of 0 reads no names and yields an empty set.
          for (int i = 0; i != readInt; i++) {
            // An unknown or null name makes DayOfWeek.valueOf throw.
            DayOfWeek valueOf = DayOfWeek.valueOf(parcel.readString());
            linkedHashSet.add(valueOf);
          }
          // Java evaluates these arguments left to right, so the sound, active, sleepType and
          // inDatabase reads happen in the order writeToParcel wrote them. Reordering the
          // arguments would misread the parcel.
          return new Alarm(
              readString,
              timeOfDay,
              linkedHashSet,
              SoundType.valueOf(parcel.readString()),
              parcel.readInt() != 0,
              SleepType.valueOf(parcel.readString()),
              parcel.readInt() != 0);
        }
        throw new IllegalArgumentException("Required value was null.");
      case 1:
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Serializable readSerializable = parcel.readSerializable();
        // Same rule as the Alarm branch: anything other than a java.time.Instant, including null,
        // ends in the exception.
        Instant instant =
            (Instant) (readSerializable instanceof Instant ? readSerializable : null);
        kotlinx.datetime.Instant instantDate = instant != null ? new kotlinx.datetime.Instant(instant) : null;
        if (instantDate != null) {
          return new SleepAtTime(instantDate);
        }
        throw new IllegalArgumentException("Required value was null.");
      case 2:
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Serializable readSerializable2 = parcel.readSerializable();
        Instant instant2 =
            (Instant) (readSerializable2 instanceof Instant ? readSerializable2 : null);
        kotlinx.datetime.Instant instantDate2 = instant2 != null ? new kotlinx.datetime.Instant(instant2) : null;
        if (instantDate2 != null) {
          return new SleepNow(instantDate2);
        }
        throw new IllegalArgumentException("Required value was null.");
      // Kind 3, which WakeUpAtTime uses, lands here, as does any kind other than 0, 1 or 2.
      default:
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Serializable readSerializable3 = parcel.readSerializable();
        Instant instant3 =
            (Instant) (readSerializable3 instanceof Instant ? readSerializable3 : null);
        kotlinx.datetime.Instant instantDate3 = instant3 != null ? new kotlinx.datetime.Instant(instant3) : null;
        if (instantDate3 != null) {
          return new WakeUpAtTime(instantDate3);
        }
        throw new IllegalArgumentException("Required value was null.");
    }
  }

  @Override // android.os.Parcelable.Creator
  public Object[] newArray(int size) {
    Object[] alarmArr;
    switch (kind) {
      case 0:
        alarmArr = new Alarm[size];
        break;
      case 1:
        alarmArr = new SleepAtTime[size];
        break;
      case 2:
        alarmArr = new SleepNow[size];
        break;
      default:
        alarmArr = new WakeUpAtTime[size];
        break;
    }
    return alarmArr;
  }
}
