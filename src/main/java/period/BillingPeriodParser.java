package period;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an ISO-8601 period of years, months, weeks and days ("P1M", "P1Y", "P1W", "P3D", "P1Y6M"). A period
 * of several parts is given in its smaller unit when that is exact (P1Y6M = 18 months, P1W3D = 10 days).
 */
public final class BillingPeriodParser {
    private static final Pattern PERIOD = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    /** The period, or null when the text is no such period, is zero or mixes months with weeks or days. */
    public static BillingPeriod parse(String text) {
        Matcher matcher = PERIOD.matcher(text);
        if (text.length() < 2 || !matcher.matches()) {
            return null;
        }
        int years = part(matcher, 1);
        int months = part(matcher, 2);
        int weeks = part(matcher, 3);
        int days = part(matcher, 4);
        if (years + months > 0 && weeks + days > 0) {
            return null;
        }
        if (days > 0) {
            return new BillingPeriod(weeks * 7 + days, PeriodUnit.DAY);
        }
        if (weeks > 0) {
            return new BillingPeriod(weeks, PeriodUnit.WEEK);
        }
        if (months > 0) {
            return new BillingPeriod(years * 12 + months, PeriodUnit.MONTH);
        }
        if (years > 0) {
            return new BillingPeriod(years, PeriodUnit.YEAR);
        }
        return null;
    }

    private static int part(Matcher matcher, int group) {
        String digits = matcher.group(group);
        return digits == null ? 0 : Integer.parseInt(digits);
    }
}
