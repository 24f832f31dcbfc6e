package period;

/**
 * A subscription's billing period as Play gives it, e.g. "P1M" = 1 month, "P1Y" = 1 year.
 */
public final class BillingPeriod {
    public static final BillingPeriodParser Companion = new BillingPeriodParser();

    public final int value;
    public final PeriodUnit unit;

    public BillingPeriod(int value, PeriodUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    /** Length in months: 1 for "P1M", 12 for "P1Y", about 0.23 for "P1W". */
    public double getMonths() {
        switch (unit) {
            case YEAR:
                return value * 12.0;
            case MONTH:
                return value;
            default:
                return value * unit.days / 30.4375;
        }
    }

    /** Approximate length in days, for ordering periods; null for no period. */
    public static Integer toSortKey(BillingPeriod period) {
        if (period == null) {
            return null;
        }
        return period.value * period.unit.days;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BillingPeriod)) {
            return false;
        }
        BillingPeriod other = (BillingPeriod) obj;
        return value == other.value && unit == other.unit;
    }

    @Override
    public int hashCode() {
        return value * 31 + unit.hashCode();
    }

    @Override
    public String toString() {
        return "BillingPeriod(value=" + value + ", unit=" + unit + ")";
    }
}
