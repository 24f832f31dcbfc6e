package app.alarms.db;

import F0.r_2;
import F0.x_2;

import K5.z_2;

import alarm.model.DAlarm;
import alarm.model.DAlarmWithDays;

import android.database.Cursor;

import app.utils.CoroutineUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads alarms together with their days. kind 0 returns the first row as a DAlarmWithDays, or null
 * if there are no rows. Any other kind returns a list of all rows.
 */
public final class AlarmWithDaysQuery implements Callable<Object> {
    public final int kind;
    public final AlarmRepository repository;
    public final x_2 statement;

    public AlarmWithDaysQuery(AlarmRepository alarmRepository, x_2 statement, int kind) {
        this.kind = kind;
        this.repository = alarmRepository;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                x_2 query = this.statement;
                AlarmRepository alarmRepository = this.repository;
                r_2 database = alarmRepository.database;
                // c and k bracket both the alarm query and the day lookup. k runs in finally even
                // when reading throws, and o is reached only after the result is built.
                database.c();
                try {
                    Cursor cursor = CoroutineUtils.query(database, query, true);
                    try {
                        int idIndex = y4.b_2.D(cursor, "id");
                        int soundIndex = y4.b_2.D(cursor, "sound");
                        int timeIndex = y4.b_2.D(cursor, "time");
                        int activeIndex = y4.b_2.D(cursor, "active");
                        int sleepTypeIndex = y4.b_2.D(cursor, "sleep_type");
                        // First pass: give each distinct alarm id an empty list, so the days for
                        // every alarm can be fetched in one batched lookup.
                        t.e_2 daysByAlarmId = new t.e_2(0);
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(idIndex);
                            if (!daysByAlarmId.containsKey(string)) {
                                daysByAlarmId.put(string, new ArrayList());
                            }
                        }
                        // The first pass left the cursor past the end, so it must be rewound
                        // before rows are read again.
                        cursor.moveToPosition(-1);
                        alarmRepository.loadDaysInto(daysByAlarmId);
                        DAlarmWithDays obj;
                        // Only the first row is turned into an alarm; any further rows are
                        // ignored.
                        if (cursor.moveToFirst()) {
                            String string2 = cursor.getString(idIndex);
                            String string3 = cursor.getString(soundIndex);
                            String string4 = cursor.getString(timeIndex);
                            boolean z = cursor.getInt(activeIndex) != 0;
                            String string5 = cursor.getString(sleepTypeIndex);
                            DAlarm dAlarm = new DAlarm(string2, string3, string4, z, string5);
                            // Every id read here was given a list in the first pass.
                            ArrayList arrayList = (ArrayList) z_2.w0(daysByAlarmId, cursor.getString(idIndex));
                            obj = new DAlarmWithDays(dAlarm, arrayList);
                        } else {
                            obj = null;
                        }
                        database.o();
                        return obj;
                    } finally {
                        // The cursor is closed and d is called on the query even if reading
                        // throws.
                        cursor.close();
                        query.d();
                    }
                } finally {
                    database.k();
                }
            default:
                x_2 query2 = this.statement;
                AlarmRepository alarmRepository2 = this.repository;
                r_2 database2 = alarmRepository2.database;
                database2.c();
                try {
                    Cursor cursor2 = CoroutineUtils.query(database2, query2, true);
                    try {
                        t.e_2 daysByAlarmId2 = new t.e_2(0);
                        while (cursor2.moveToNext()) {
                            // This branch reads by position, so the query must select id, sound,
                            // time, active and sleep_type in that order.
                            String string6 = cursor2.getString(0);
                            if (!daysByAlarmId2.containsKey(string6)) {
                                daysByAlarmId2.put(string6, new ArrayList());
                            }
                        }
                        cursor2.moveToPosition(-1);
                        alarmRepository2.loadDaysInto(daysByAlarmId2);
                        ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                        // Second pass: builds one DAlarmWithDays per row, so duplicate ids yield
                        // duplicate entries that share the same day list.
                        while (cursor2.moveToNext()) {
                            String string7 = cursor2.getString(0);
                            String string8 = cursor2.getString(1);
                            String string9 = cursor2.getString(2);
                            boolean z2 = cursor2.getInt(3) != 0;
                            String string10 = cursor2.getString(4);
                            DAlarm dAlarm2 = new DAlarm(string7, string8, string9, z2, string10);
                            ArrayList arrayList3 = (ArrayList) z_2.w0(daysByAlarmId2, cursor2.getString(0));
                            arrayList2.add(new DAlarmWithDays(dAlarm2, arrayList3));
                        }
                        database2.o();
                        return arrayList2;
                    } finally {
                        cursor2.close();
                        query2.d();
                    }
                } finally {
                    database2.k();
                }
        }
    }
}
