package app.picker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.time.DayOfWeek;

public abstract class DayOfWeekConstants {
    /**
     * DayOfWeek entries in declared order, from Monday through Sunday.
     */
    public static final EnumEntries weekDays = EnumEntriesKt.enumEntries(DayOfWeek.values());
}
