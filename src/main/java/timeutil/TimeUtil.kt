package timeutil

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/** Today's date at that time, in this device's time zone. */
fun todayAt(time: LocalTime, now: Instant = Clock.System.now()): Instant {
    val zone = TimeZone.currentSystemDefault()
    return LocalDateTime(now.toLocalDateTime(zone).date, time).toInstant(zone)
}

/** The first instant after now at that time of day: today, else tomorrow. */
fun nextOccurrence(time: LocalTime, now: Instant): Instant {
    val today = todayAt(time, now)
    if (today > now) return today
    val zone = TimeZone.currentSystemDefault()
    return LocalDateTime(now.toLocalDateTime(zone).date.plus(1, DateTimeUnit.DAY), time).toInstant(zone)
}
