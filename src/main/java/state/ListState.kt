package state

import alarm.model.SleepEvent

/** The front screen's title for a sleep mode; the time can be set for every mode but "sleep now". */
class ListState(
    @JvmField val label: String,
    @JvmField val enableAction: Boolean,
    @JvmField val sleepEvent: SleepEvent,
)
