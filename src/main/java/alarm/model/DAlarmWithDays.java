/*
 * Pairs a DAlarm with a list of its day entries. Only the list is null-checked at construction,
 * but equals and hashCode both need a non-null alarm.
 */
package alarm.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DAlarmWithDays {
  public final DAlarm alarm;
  public final ArrayList days;

  public DAlarmWithDays(DAlarm alarm, ArrayList days) {
    Intrinsics.checkNotNullParameter(days, "days");
    this.alarm = alarm;
    this.days = days;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof DAlarmWithDays)) {
      return false;
    }
    DAlarmWithDays dAlarmWithDays = (DAlarmWithDays) other;
    if (!this.alarm.equals(dAlarmWithDays.alarm)) {
      return false;
    }
    // Uses list equality, so the same days in a different order make two instances unequal.
    return Intrinsics.areEqual(this.days, dAlarmWithDays.days);
  }

  @Override
  public int hashCode() {
    // days is added to 31 times the alarm hash, following the field order that equals uses.
    return this.days.hashCode() + (this.alarm.hashCode() * 31);
  }

  @Override
  public String toString() {
    return "DAlarmWithDays(alarm=" + this.alarm + ", days=" + this.days + ")";
  }
}
