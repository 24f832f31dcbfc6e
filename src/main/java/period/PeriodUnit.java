package period;

/** Unit of a billing period, with its length in days (months and years approximate). */
public enum PeriodUnit {
    DAY(1),
    WEEK(7),
    MONTH(30),
    YEAR(365);

    public final int days;

    PeriodUnit(int days) {
        this.days = days;
    }
}
