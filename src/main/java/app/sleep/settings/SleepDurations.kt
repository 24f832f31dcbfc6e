package app.sleep.settings

import androidx.datastore.preferences.core.Preferences
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** Durations and times of day for SleepSettings: Java holds a Duration as its long value. */
object SleepDurations {
    @JvmStatic
    @JvmName("parse")
    fun parse(text: String): Duration = Duration.parse(text)

    @JvmStatic
    @JvmName("minutes")
    fun minutes(count: Int): Duration = count.minutes

    /** A boxed Duration as Java holds it. */
    @JvmStatic
    @JvmName("unbox")
    fun unbox(duration: Any?): Duration = duration as Duration

    /** The Duration of a long as Java holds a boxed one (a kotlin.time.Duration object). */
    @JvmStatic
    @JvmName("box")
    fun box(duration: Duration): Any = duration

    @JvmStatic
    @JvmName("times")
    fun times(factor: Int, duration: Duration): Duration = duration * factor

    @JvmStatic
    @JvmName("plus")
    fun plus(instant: Instant, duration: Duration): Instant = instant + duration

    /** first - second */
    @JvmStatic
    @JvmName("between")
    fun between(first: Instant, second: Instant): Duration = first - second

    @JvmStatic
    @JvmName("absolute")
    fun absolute(duration: Duration): Duration = duration.absoluteValue

    @JvmStatic
    @JvmName("toLong")
    fun toLong(duration: Duration, unit: DurationUnit): Long = duration.toLong(unit)

    /** The time of day of the instant in this device's time zone. */
    @JvmStatic
    fun timeOfDay(instant: Instant): LocalTime = instant.toLocalDateTime(TimeZone.currentSystemDefault()).time
}

/** The settings as Kotlin reads them. */
fun Preferences.getFallAsleepDuration(): Duration = this[SleepSettings.fallAsleepKey]?.let { Duration.parse(it as String) } ?: 14.minutes

fun Preferences.getSleepCycleDuration(): Duration = this[SleepSettings.sleepCycleKey]?.let { Duration.parse(it as String) } ?: 90.minutes

fun Preferences.getVolume(): Double = SleepSettings.getVolume(this)

/** The count of alarm notifications (SleepSettings.primaryKey), read by the usage stats. */
@Suppress("UNCHECKED_CAST")
val pushNotificationCount: Preferences.Key<Int>
    get() = SleepSettings.primaryKey as Preferences.Key<Int>
