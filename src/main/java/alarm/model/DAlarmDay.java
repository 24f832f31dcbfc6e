package alarm.model;

import com.google.android.gms.internal.measurement.D2_2;

import runtime.Checks;

/**
 * One repeat-day row, linked to an alarm by alarmId.
 */
public final class DAlarmDay {
  public final long id;

  public final String alarmId;
  public final int day;

  /**
   * The parameter order is day, id, alarmId, which differs from the field order.
   */
  public DAlarmDay(int day, long id, String alarmId) {
    Checks.checkNotNull("alarmId", alarmId);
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
        && Checks.areEqual(this.alarmId, dAlarmDay.alarmId)
        && this.day == dAlarmDay.day;
  }

  @Override
  public int hashCode() {
    // Folds the high and low halves of the long id with XOR, the same value Long.hashCode gives.
    return D2_2.c(
            (((int) (this.id ^ (this.id >>> 32))) * 31),
            31,
            this.alarmId)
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
