package dateops

import app.sleep.settings.SleepDurations
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalTime

/** The time of day of this instant, as shown at now (this device's time zone). */
fun Instant.relativeTo(now: Instant): LocalTime = SleepDurations.timeOfDay(this)
