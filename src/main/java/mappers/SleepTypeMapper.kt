package mappers

import alarm.model.SleepEvent
import alarm.model.SleepType
import alarm.model.WakeUpAtTime

object SleepTypeMapper {
    /** From a wake-up time the list gives bedtimes; from a bedtime (or now) it gives wake-up times. */
    @JvmStatic
    fun toSleepType(event: SleepEvent): SleepType = if (event is WakeUpAtTime) SleepType.Sleep else SleepType.WakeUp
}
