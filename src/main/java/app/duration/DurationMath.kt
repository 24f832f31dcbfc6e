package app.duration

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/** The Duration arithmetic behind Durations (JVM names fixed, so that Java can call them with a Duration's long). */
object DurationMath {
    @JvmStatic
    @JvmName("hours")
    fun hours(count: Int): Duration = count.hours

    @JvmStatic
    @JvmName("minutes")
    fun minutes(count: Int): Duration = count.minutes

    @JvmStatic
    @JvmName("seconds")
    fun seconds(count: Int): Duration = count.seconds

    @JvmStatic
    @JvmName("parse")
    fun parse(text: String): Duration = Duration.parse(text)

    @JvmStatic
    @JvmName("inWholeSeconds")
    fun inWholeSeconds(duration: Duration): Long = duration.inWholeSeconds

    @JvmStatic
    @JvmName("inWholeHours")
    fun inWholeHours(duration: Duration): Long = duration.inWholeHours

    @JvmStatic
    @JvmName("inWholeMilliseconds")
    fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds

    /** The text of a duration, as Duration.toString gives it (for example "1h 30m"). */
    @JvmStatic
    @JvmName("format")
    fun format(duration: Duration): String = duration.toString()

    @JvmStatic
    @JvmName("compare")
    fun compare(first: Duration, second: Duration): Int = first.compareTo(second)

    /** The time passed since the instant. */
    @JvmStatic
    @JvmName("since")
    fun since(instant: Instant): Duration = Clock.System.now() - instant

    /** Milliseconds left until `delay` has passed since `start` (negative once it has). */
    @JvmStatic
    @JvmName("remainingMillis")
    fun remainingMillis(start: Instant, delay: Duration): Long = (start + delay - Clock.System.now()).inWholeMilliseconds
}
