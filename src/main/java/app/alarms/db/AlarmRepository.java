/*
 * Gives Room-backed access to alarms and their alarm_days rows. The constructor binds all six
 * write adapters to one RoomDatabase, which the query and task classes reach through the database
 * field. loadDaysInto fills caller-owned lists keyed by alarm id with DAlarmDay rows. insertAll
 * writes day rows in one transaction, and deleteAlarms hands a list to a DbTask that runs inline
 * or through CoroutinesRoom.
 */
package app.alarms.db;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import alarm.model.DAlarmDay;

import android.database.Cursor;

import app.db.DbTask;
import app.db.InsertAdapter;
import app.db.SharedStatement;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import app.utils.AppUtils;

public final class AlarmRepository {
    public final RoomDatabase database;
    public final InsertAdapter alarmDayInserter;
    public final SharedStatement alarmDayCleaner;
    public final SharedStatement alarmDayReset;
    public final AlarmWriteStatement alarmUpdater;
    public final InsertAdapter alarmInserter;
    public final AlarmWriteStatement alarmDeleter;

    public AlarmRepository(RoomDatabase db) {
        Intrinsics.checkNotNullParameter(db, "__db");
        this.database = db;
        this.alarmInserter = new InsertAdapter(db, 7);
        this.alarmDayInserter = new InsertAdapter(db, 8);
        // For AlarmWriteStatement, kind 0 yields the delete-by-id statement and kind 1 the
        // full-row update, so alarmDeleter and alarmUpdater depend on these two numbers.
        this.alarmDeleter = new AlarmWriteStatement(db, 0);
        this.alarmUpdater = new AlarmWriteStatement(db, 1);
        this.alarmDayCleaner = new SharedStatement(db, 11);
        this.alarmDayReset = new SharedStatement(db, 12);
    }

    /**
     * Appends to each list in daysByAlarmId, keyed by alarm id string, the matching alarm_days
     * rows. An empty map returns at once without touching the database.
     */
    public final void loadDaysInto(ArrayMap daysByAlarmId) {
        Set keySet = daysByAlarmId.keySet();
        Set keys = keySet;
        if (keys.isEmpty()) {
            return;
        }
        // Large key sets are loaded recursively in batches of 999
        if (daysByAlarmId.size() > 999) {
            // Each recursion stays within SQLite's default limit of 999 bound parameters. The
            // batch holds the same list objects as daysByAlarmId, so the recursive calls fill the
            // caller's lists. With 2500 keys it recurses on 999, 999 and then 502 entries, the
            // last through the batchCount > 0 branch.
            ArrayMap batch = new ArrayMap(999);
            int size = daysByAlarmId.size();
            int i = 0;
            int batchCount = 0;
            while (true) {
                if (i < size) {
                    batch.put(daysByAlarmId.keyAt(i), daysByAlarmId.valueAt(i));
                    batchCount++;
                    if (batchCount == 999) {
                        loadDaysInto(batch);
                        batch.clear();
                        batchCount = 0;
                    }
                    i++;
                } else if (batchCount > 0) {
                    loadDaysInto(batch);
                    return;
                } else {
                    return;
                }
            }
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT `id`,`alarm_id`,`day` FROM `alarm_days` WHERE `alarm_id` IN (");
            int keyCount = keys.size();
            // keyCount is also the argument count given to acquire, so the IN list and the bound
            // keys line up one to one.
            AppUtils.appendPlaceholders(keyCount, sb);
            sb.append(")");
            String sql = sb.toString();
            Intrinsics.checkNotNullExpressionValue(sql, "toString(...)");
            TreeMap treeMap = RoomSQLiteQuery.queryPool;
            RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(sql, keyCount);
            Iterator it = keySet.iterator();
            // Bind positions start at 1. Each key is cast to String, so a non-String key fails
            // here with ClassCastException.
            int bindIndex = 1;
            while (true) {
                Iterator keyIterator = it;
                if (keyIterator.hasNext()) {
                    roomQuery.bindString(bindIndex, (String) keyIterator.next());
                    bindIndex++;
                } else {
                    Cursor cursor = DBUtil.query(this.database, roomQuery, false);
                    try {
                        int alarmIdIndex = CursorUtil.getColumnIndex(cursor, "alarm_id");
                        // Without an alarm_id column no row can be matched, so the lists are left
                        // untouched; the finally block still closes the cursor.
                        if (alarmIdIndex == -1) {
                            return;
                        }
                        while (cursor.moveToNext()) {
                            ArrayList arrayList = (ArrayList) daysByAlarmId.get(cursor.getString(alarmIdIndex));
                            if (arrayList != null) {
                                long j = cursor.getLong(0);
                                String string = cursor.getString(1);
                                // Columns are read by position as selected (0 id, 1 alarm_id, 2
                                // day) and passed to DAlarmDay as day, id, alarm_id. Rows whose
                                // alarm_id has no list are skipped.
                                arrayList.add(new DAlarmDay(cursor.getInt(2), j, string));
                            }
                        }
                        return;
                    } finally {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Inserts the DAlarmDay rows in one transaction.
     */
    public final void insertAll(List days) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.alarmDayInserter.insert((Iterable) days);
            // If insert throws, this line is skipped and endTransaction rolls back the whole
            // batch, so no partial set of days stays written.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs DbTask kind 3 on the list. When database.isOpen() and database.inTransaction() are both true it runs
     * inline. Otherwise it goes through CoroutinesRoom.execute, preferring the transaction context when one is present,
     * and may return COROUTINE_SUSPENDED.
     */
    public final Object deleteAlarms(List list, Continuation continuation) {
        DbTask task = new DbTask(this, list, 3);
        RoomDatabase database = this.database;
        if (!database.isOpen() || !database.inTransaction()) {
            Object result = CoroutinesRoom.execute(database, true, task, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            task.call();
        }
        // When execute does not suspend, its result is dropped and the caller gets Unit once the
        // work is done.
        return Unit.INSTANCE;
    }
}
