/*
 * Checks getInstantDate, the instant an alarm is scheduled for. A one-shot alarm rings at its time
 * today if that is still ahead, and tomorrow otherwise. A repeating alarm rings on the nearest of
 * its days, or a week ahead when its only day is today and its time has passed. Each test sets the
 * default time zone to a fixed offset where it is around noon, and restores the old zone
 * afterwards.
 */
package alarm

import alarm.model.Alarm
import alarm.model.SleepType
import alarm.model.SoundType
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toKotlinLocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The time an alarm is scheduled for: its next time (one-shot) or its next repeat day (within a week). */
class AlarmTimesTest {
    private val savedZone = TimeZone.getDefault()
    private lateinit var zone: ZoneOffset
    private lateinit var today: LocalDate
    private lateinit var now: LocalTime

    @Before
    fun aZoneWhereItIsAroundNoon() {
        // A fixed offset (no DST) in which it is 12:00-12:59 now, so two hours either way stay on today's date.
        val utcHour = ZonedDateTime.now(ZoneOffset.UTC).hour
        // The offset moves the current UTC hour to 12 and stays between -12 and +11: at 03 UTC,
        // (12 - 3 + 36) % 24 - 12 = 9, so UTC+9 reads 12; at 20 UTC it gives 4 - 12 = -8.
        zone = ZoneOffset.ofHours(((12 - utcHour + 36) % 24) - 12)
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        today = LocalDate.now(zone)
        now = LocalTime.now(zone)
    }

    @After
    fun restoreZone() = TimeZone.setDefault(savedZone)

    private fun alarm(time: LocalTime, vararg days: java.time.DayOfWeek) =
        Alarm("a", time.toKotlinLocalTime(), days.toSet(), SoundType.Sound1, true, SleepType.WakeUp, true)

    private fun at(date: LocalDate, time: LocalTime) = ZonedDateTime.of(date, time, zone).toInstant()

    @Test
    fun oneShotLaterTodayRingsToday() {
        val time = now.plusHours(2).withNano(0)
        assertEquals(at(today, time), getInstantDate(alarm(time)).toJavaInstant())
    }

    @Test
    fun oneShotWhoseTimeHasPassedRingsTomorrow() {
        val time = now.minusHours(2).withNano(0)
        assertEquals(at(today.plusDays(1), time), getInstantDate(alarm(time)).toJavaInstant())
    }

    @Test
    fun repeatingOnTodayLaterRingsToday() {
        val time = now.plusHours(2).withNano(0)
        val days = arrayOf(today.dayOfWeek, today.dayOfWeek.plus(3))
        assertEquals(at(today, time), getInstantDate(alarm(time, *days)).toJavaInstant())
    }

    @Test
    fun repeatingOnlyOnTodayWhoseTimeHasPassedRingsNextWeek() {
        val time = now.minusHours(2).withNano(0)
        assertEquals(at(today.plusDays(7), time), getInstantDate(alarm(time, today.dayOfWeek)).toJavaInstant())
    }

    @Test
    fun repeatingRingsOnTheNextOfItsDays() {
        val time = now.minusHours(2).withNano(0)
        // The days are given out of order. Today's time has passed and none of the days is today,
        // so the earliest one ahead, two days from today, wins.
        val days = arrayOf(today.dayOfWeek.plus(4), today.dayOfWeek.plus(2), today.dayOfWeek.plus(6))
        assertEquals(at(today.plusDays(2), time), getInstantDate(alarm(time, *days)).toJavaInstant())
    }
}
