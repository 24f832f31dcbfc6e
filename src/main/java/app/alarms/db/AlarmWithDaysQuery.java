/*
 * Reads alarms together with their alarm_days rows inside one transaction. Kind 0 returns one
 * DAlarmWithDays built from the first row, or null when there is none; any other kind returns an
 * ArrayList with one DAlarmWithDays per row. Both paths make two passes over the cursor. The first
 * collects alarm ids into a map of empty lists, AlarmRepository.loadDaysInto fills those lists,
 * and the second builds the results. The statement is released at the end of the call.
 */
package app.alarms.db;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.collections.MapsKt;

import alarm.model.DAlarm;
import alarm.model.DAlarmWithDays;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AlarmWithDaysQuery implements Callable<Object> {
    public final int kind;
    public final AlarmRepository repository;
    public final RoomSQLiteQuery statement;

    public AlarmWithDaysQuery(AlarmRepository alarmRepository, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.repository = alarmRepository;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomSQLiteQuery query = this.statement;
                AlarmRepository alarmRepository = this.repository;
                RoomDatabase database = alarmRepository.database;
                database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(database, query, true);
                    try {
                        // Columns are looked up by name, and getColumnIndexOrThrow throws if any
                        // of the five is missing, before anything is read.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int soundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sound");
                        int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                        int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active");
                        int sleepTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sleep_type");
                        ArrayMap daysByAlarmId = new ArrayMap(0);
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(idIndex);
                            // Duplicate ids share one list. For rows with ids a, b, a the map
                            // holds two entries, and both results for a get the same list object.
                            if (!daysByAlarmId.containsKey(string)) {
                                daysByAlarmId.put(string, new ArrayList());
                            }
                        }
                        cursor.moveToPosition(-1);
                        // Queries alarm_days with every collected id in the same transaction and
                        // appends into these lists, which are read below.
                        alarmRepository.loadDaysInto(daysByAlarmId);
                        DAlarmWithDays obj;
                        // Only the first row becomes a result; any further rows just added their
                        // ids, and so their days, to the lookup.
                        if (cursor.moveToFirst()) {
                            String id = cursor.getString(idIndex);
                            String sound = cursor.getString(soundIndex);
                            String time = cursor.getString(timeIndex);
                            // active is stored as an integer, and any non-zero value reads as
                            // true.
                            boolean active = cursor.getInt(activeIndex) != 0;
                            String sleepType = cursor.getString(sleepTypeIndex);
                            DAlarm dAlarm = new DAlarm(id, sound, time, active, sleepType);
                            // getValue throws when the key is absent, which the first pass rules
                            // out by adding every row's id.
                            ArrayList arrayList = (ArrayList) MapsKt.getValue(daysByAlarmId, cursor.getString(idIndex));
                            obj = new DAlarmWithDays(dAlarm, arrayList);
                        } else {
                            obj = null;
                        }
                        // Success is marked only after the result is built, so an exception while
                        // reading ends the transaction without it.
                        database.setTransactionSuccessful();
                        return obj;
                    } finally {
                        // The cursor is closed and the query released even if reading
                        // throws.
                        cursor.close();
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
            default:
                RoomSQLiteQuery query2 = this.statement;
                AlarmRepository alarmRepository2 = this.repository;
                RoomDatabase database2 = alarmRepository2.database;
                database2.beginTransaction();
                try {
                    Cursor cursor2 = DBUtil.query(database2, query2, true);
                    try {
                        ArrayMap daysByAlarmId2 = new ArrayMap(0);
                        while (cursor2.moveToNext()) {
                            String string6 = cursor2.getString(0);
                            if (!daysByAlarmId2.containsKey(string6)) {
                                daysByAlarmId2.put(string6, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row so the next moveToNext loop starts from
                        // the top; without it this pass would see no rows and return an empty
                        // list.
                        cursor2.moveToPosition(-1);
                        alarmRepository2.loadDaysInto(daysByAlarmId2);
                        // Sized to the row count, which is also the final list length.
                        ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                        while (cursor2.moveToNext()) {
                            // Columns are read by position, 0 to 4 as id, sound, time, active and
                            // sleep_type, so the query must select them in that order.
                            String id = cursor2.getString(0);
                            String sound = cursor2.getString(1);
                            String time = cursor2.getString(2);
                            boolean active = cursor2.getInt(3) != 0;
                            String sleepType = cursor2.getString(4);
                            DAlarm dAlarm2 = new DAlarm(id, sound, time, active, sleepType);
                            ArrayList arrayList3 = (ArrayList) MapsKt.getValue(daysByAlarmId2, cursor2.getString(0));
                            arrayList2.add(new DAlarmWithDays(dAlarm2, arrayList3));
                        }
                        database2.setTransactionSuccessful();
                        return arrayList2;
                    } finally {
                        cursor2.close();
                        query2.release();
                    }
                } finally {
                    database2.endTransaction();
                }
        }
    }
}
