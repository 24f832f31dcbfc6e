package app.duration;

import kotlinx.datetime.Instant;

/**
 * Durations of the ads lib as Java holds them: a Kotlin Duration is a `long` to Java (and a Long to Kotlin code
 * reading a Java field), so these take and give that form; inWholeMilliseconds turns it into plain milliseconds.
 */
public final class Durations {
    /** How long a loaded interstitial or rewarded ad stays usable. */
    public static final long loadTimeout = DurationMath.hours(1);

    private Durations() {
    }

    public static long hours(int count) {
        return DurationMath.hours(count);
    }

    public static long minutes(int count) {
        return DurationMath.minutes(count);
    }

    public static long seconds(int count) {
        return DurationMath.seconds(count);
    }

    /** A duration from its text (as format gives it). */
    public static long parse(String text) {
        return DurationMath.parse(text);
    }

    public static long inWholeSeconds(long duration) {
        return DurationMath.inWholeSeconds(duration);
    }

    public static long inWholeHours(long duration) {
        return DurationMath.inWholeHours(duration);
    }

    public static long inWholeMilliseconds(long duration) {
        return DurationMath.inWholeMilliseconds(duration);
    }

    /** The text of a duration, as Duration.toString gives it (for example "1h 30m"). */
    public static String format(long duration) {
        return DurationMath.format(duration);
    }

    public static int compare(long first, long second) {
        return DurationMath.compare(first, second);
    }

    /** The time passed since the instant. */
    public static long since(Instant instant) {
        return DurationMath.since(instant);
    }

    /** Milliseconds left until `delay` has passed since `start` (negative once it has). */
    public static long remainingMillis(Instant start, long delay) {
        return DurationMath.remainingMillis(start, delay);
    }
}
