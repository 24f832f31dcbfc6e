package alarm.model

/** The alarm with another active flag, as Kotlin callers copy it. */
fun Alarm.copy(active: Boolean): Alarm = Alarm.copy(this, null, null, null, null, active, null, 47)
