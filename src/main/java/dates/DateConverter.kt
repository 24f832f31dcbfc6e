package dates

import app.sleep.settings.SleepDurations
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalTime
import timeutil.nextOccurrence

object DateConverter {
    @JvmStatic
    fun toTimeOfDay(instant: Instant): LocalTime = SleepDurations.timeOfDay(instant)

    /** The time at its next occurrence from the reference instant. */
    @JvmStatic
    fun withTime(time: LocalTime, reference: Instant): Instant? = nextOccurrence(time, reference)
}
