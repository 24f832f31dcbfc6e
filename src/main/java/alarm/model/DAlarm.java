/*
 * Flat form of an alarm that holds sound, time and sleepType as strings and has no repeat days. It
 * is a plain value: equality compares all five fields and hashCode mixes the same five, so the two
 * stay consistent.
 */
package alarm.model;


import kotlin.jvm.internal.Intrinsics;

public final class DAlarm {
  public final String id;
  public final String sound;
  public final String time;
  public final boolean active;
  public final String sleepType;

  public DAlarm(String id, String sound, String time, boolean active, String sleepType) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(sound, "sound");
    Intrinsics.checkNotNullParameter(time, "time");
    Intrinsics.checkNotNullParameter(sleepType, "sleepType");
    this.id = id;
    this.sound = sound;
    this.time = time;
    this.active = active;
    this.sleepType = sleepType;
  }

  @Override
  public boolean equals(Object other) {
    // Fields are checked in the order id, sound, time, then active together with sleepType, and
    // any mismatch yields false.
    boolean sameActive;
    boolean result = true;
    if (this == other) {
      return true;
    }
    if (!(other instanceof DAlarm)) {
      return false;
    }
    DAlarm dAlarm = (DAlarm) other;
    if (!Intrinsics.areEqual(this.id, dAlarm.id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.sound, dAlarm.sound)
        || !Intrinsics.areEqual(this.time, dAlarm.time)) {
      return false;
    }
    if (this.active == dAlarm.active) {
      sameActive = true;
    } else {
      sameActive = false;
    }
    if (!sameActive || !Intrinsics.areEqual(this.sleepType, dAlarm.sleepType)) {
      result = false;
    }
    return result;
  }

  @Override
  public int hashCode() {
    // 31-multiplier chain over id, sound and time. active then adds 1231 when true or 1237 when
    // false, matching Boolean.hashCode, before the sleepType hash is added last.
    int hashCode = ((this.id.hashCode() * 31 + this.sound.hashCode()) * 31 + this.time.hashCode()) * 31;
    boolean isActive = this.active;
    int activeHash = 1231;
    if (!isActive) {
      activeHash = 1237;
    }
    return this.sleepType.hashCode() + ((hashCode + activeHash) * 31);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("DAlarm(id=");
    sb.append(this.id);
    sb.append(", sound=");
    sb.append(this.sound);
    sb.append(", time=");
    sb.append(this.time);
    sb.append(", active=");
    sb.append(this.active);
    sb.append(", sleepType=");
    return sb.append(this.sleepType).append(")").toString();
  }
}
