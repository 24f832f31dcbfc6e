package alarm

import alarm.model.Alarm
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import timeutil.nextOccurrence
import timeutil.todayAt

// The time AlarmScheduler.scheduleAlarms sets for an alarm (moved out of it unchanged, where it was a local
// function, so that the rule can be tested on its own).

fun getInstantDate(a: Alarm): Instant {
    // Covers today through seven days ahead, so today's weekday with an already passed
    // time lands next week.
    return if (a.repeatDays.isNotEmpty()) {
        (0..7).map { todayAt(a.time) + it.days }
            .first { t ->
                val it = t.toLocalDateTime(TimeZone.currentSystemDefault()).dayOfWeek
                val contains = a.repeatDays.contains(it)
                contains && t > Clock.System.now()
            }
    } else {
        nextOccurrence(a.time, Clock.System.now())
    }
}
