package alarm.model

/** What an alarm is for: going to bed at a cycle's start, or waking at its end. */
enum class SleepType { Sleep, WakeUp }
