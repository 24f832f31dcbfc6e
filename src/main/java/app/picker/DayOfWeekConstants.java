/*
 * Keeps the DayOfWeek values as one shared enum list, built once at class load.
 */
package app.picker;

import app.utils.AppUtils;

import enums.EnumList;

import j$.time.DayOfWeek;

public abstract class DayOfWeekConstants {
    public static final EnumList weekDays = AppUtils.enumEntriesOf(DayOfWeek.values());
}
