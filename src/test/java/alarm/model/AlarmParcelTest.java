/*
 * Checks that Alarm and the sleep events survive writing to and reading from a Parcel, and that
 * stored names map back to events and sounds through SleepEventFactory. Equality after the round
 * trip is the main check, plus the order of an alarm's repeat days and an event's name.
 */
package alarm.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalTime;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An alarm and a sleep mode travel as Parcelables (navigation argument "alarm", saved state). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlarmParcelTest {

    private static <T> T roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Reading starts at the parcel's current position, which after the write is its end, so it
        // is moved back to the start; the parcel is recycled once read.
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void alarmAndSleepEventsSurviveAParcel() {
        Alarm alarm = new Alarm("a1", new kotlinx.datetime.LocalTime(LocalTime.of(6, 45)),
                new LinkedHashSet<>(List.of(DayOfWeek.FRIDAY, DayOfWeek.MONDAY)),
                SoundType.Sound3, true, SleepType.WakeUp, true);
        Alarm read = roundTrip(alarm, Alarm.CREATOR);
        assertEquals(alarm, read);
        // Friday was added before Monday, so the parcel keeps the set's order and not the weekday
        // order.
        assertEquals(List.of(DayOfWeek.FRIDAY, DayOfWeek.MONDAY), List.copyOf(read.repeatDays));

        kotlinx.datetime.Instant at = new kotlinx.datetime.Instant(Instant.parse("2026-12-16T22:15:00Z"));
        assertEquals(new WakeUpAtTime(at), roundTrip(new WakeUpAtTime(at), WakeUpAtTime.CREATOR));
        assertEquals("WakeUpAtTime", roundTrip(new WakeUpAtTime(at), WakeUpAtTime.CREATOR).getName());
    }

    @Test
    public void storedNamesMapBackToEventsAndSounds() {
        kotlinx.datetime.Instant at = new kotlinx.datetime.Instant(Instant.parse("2026-12-16T07:00:00Z"));
        for (SleepEvent e : List.of(new SleepNow(at), new SleepAtTime(at), new WakeUpAtTime(at))) {
            assertEquals(e, SleepEventFactory.createEvent(e.getName(), at));
        }
        // An unknown name gives null rather than an event.
        assertEquals(null, SleepEventFactory.createEvent("Nap", at));
        assertEquals(SoundType.Sound8, SleepEventFactory.parseSound(SoundType.Sound8.getId(), true));
        // sounds other than the default are a premium feature: without it nothing parses
        assertEquals(null, SleepEventFactory.parseSound("Sound8", false));
        // Even with premium, a name in another case is not parsed.
        assertEquals(null, SleepEventFactory.parseSound("sound8", true));
    }
}
