package modes

import alarm.model.SleepEvent
import alarm.model.SleepType
import mappers.SleepTypeMapper

object SleepModeUtils {
    /** What the mode's list holds: bedtimes (Sleep) or wake-up times (WakeUp). */
    @JvmStatic
    fun typeOf(event: SleepEvent): SleepType = SleepTypeMapper.toSleepType(event)
}
