/*
 * One repeat-day record tied to an alarm through alarmId, with its own long id and an int day.
 * Equality and hashCode cover all three fields.
 */
package alarm.model;


import kotlin.jvm.internal.Intrinsics;

public final class DAlarmDay {
  public final long id;

  public final String alarmId;
  public final int day;

  /**
   * The parameter order is day, id, alarmId, which differs from the field order, so callers pass
   * day first.
   */
  public DAlarmDay(int day, long id, String alarmId) {
    Intrinsics.checkNotNullParameter(alarmId, "alarmId");
    this.id = id;
    this.alarmId = alarmId;
    this.day = day;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof DAlarmDay)) {
      return false;
    }
    DAlarmDay dAlarmDay = (DAlarmDay) other;
    return this.id == dAlarmDay.id
        && Intrinsics.areEqual(this.alarmId, dAlarmDay.alarmId)
        && this.day == dAlarmDay.day;
  }

  @Override
  public int hashCode() {
    // The long id is folded to an int the way Long.hashCode does it, by XORing its high and low
    // halves. For example, id 4294967297 (2^32 + 1) becomes 4294967296 after the XOR, and its low
    // 32 bits are 0.
    return ((((int) (this.id ^ (this.id >>> 32))) * 31) + this.alarmId.hashCode()) * 31
        + this.day;
  }

  @Override
  public String toString() {
    return "DAlarmDay(id="
        + this.id
        + ", alarmId="
        + this.alarmId
        + ", day="
        + this.day
        + ")";
  }
}
