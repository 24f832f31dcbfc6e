package app.mapping

import alarm.model.Alarm
import alarm.model.DAlarm
import alarm.model.DAlarmDay
import alarm.model.SleepEventFactory
import alarm.model.SleepType
import alarm.model.SoundType
import java.time.DayOfWeek
import kotlinx.datetime.LocalTime

/** Turns an Alarm into its database rows and back. Days are stored as ISO numbers (Monday 1 … Sunday 7). */
object AlarmMapper {
    /** The alarm row and one day row per repeat day (id 0: the database assigns it). */
    fun toEntities(alarm: Alarm): Pair<DAlarm, List<DAlarmDay>> {
        val entity = DAlarm(alarm.id, alarm.sound.name, alarm.time.toString(), alarm.active, alarm.sleepType.name)
        val days = alarm.repeatDays.map { DAlarmDay((it as DayOfWeek).value, 0, alarm.id) }
        return entity to days
    }

    /** A premium sound reads back as Sound1 unless [enabled] (the premium state) is on. */
    fun toAlarm(alarm: DAlarm, days: List<*>, enabled: Boolean): Alarm {
        val repeatDays = days.mapTo(LinkedHashSet()) { DayOfWeek.of((it as DAlarmDay).day) }
        val sound = SleepEventFactory.parseSound(alarm.sound, enabled) ?: SoundType.Sound1
        return Alarm(alarm.id, LocalTime.parse(alarm.time), repeatDays, sound, alarm.active, SleepType.valueOf(alarm.sleepType), true)
    }
}
