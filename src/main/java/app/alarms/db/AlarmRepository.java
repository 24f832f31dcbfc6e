package app.alarms.db;

import F0.B_2;
import F0.r_2;
import F0.x_2;

import kotlin.Unit;

import alarm.model.DAlarmDay;

import android.database.Cursor;

import app.db.DbTask;
import app.db.InsertAdapter;
import app.db.SharedStatement;
import app.utils.AppUtils;
import app.utils.CoroutineUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public final class AlarmRepository {
    public final r_2 database;
    public final InsertAdapter alarmDayInserter;
    public final SharedStatement alarmDayCleaner;
    public final SharedStatement alarmDayReset;
    public final AlarmWriteStatement alarmUpdater;
    public final InsertAdapter alarmInserter;
    public final AlarmWriteStatement alarmDeleter;

    /**
     * The kind numbers select the statement each helper builds. The deleter is AlarmWriteStatement
     * kind 0 and the updater is kind 1.
     */
    public AlarmRepository(r_2 db) {
        X5.Intrinsics.f("__db", db);
        this.database = db;
        this.alarmInserter = new InsertAdapter(db, 7);
        this.alarmDayInserter = new InsertAdapter(db, 8);
        this.alarmDeleter = new AlarmWriteStatement(db, 0);
        this.alarmUpdater = new AlarmWriteStatement(db, 1);
        this.alarmDayCleaner = new SharedStatement(db, 11);
        this.alarmDayReset = new SharedStatement(db, 12);
    }

    /**
     * Appends each key's alarm_days rows to that key's list. Keys without rows keep their empty
     * list, and an empty map returns at once.
     */
    public final void loadDaysInto(t.e_2 daysByAlarmId) {
        t.b_2 keySet = (t.b_2) daysByAlarmId.keySet();
        t.i keys = keySet.t;
        if (keys.isEmpty()) {
            return;
        }
        // Large key sets are loaded recursively in batches of 999
        if (daysByAlarmId.v > 999) {
            // Batches of 999 keep each IN list within SQLite's default limit on bound parameters.
            // For example, 2100 keys run as 999, 999 and 102.
            t.e_2 batch = new t.e_2(999);
            int size = daysByAlarmId.v;
            int i = 0;
            int batchCount = 0;
            while (true) {
                if (i < size) {
                    batch.put(daysByAlarmId.g(i), daysByAlarmId.j(i));
                    batchCount++;
                    if (batchCount == 999) {
                        loadDaysInto(batch);
                        // Clearing after the recursive call lets the same map be reused for the
                        // next batch.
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
            int keyCount = keys.v;
            // Adds one placeholder per key. bindIndex starts at 1 to match SQL parameter
            // numbering.
            AppUtils.appendPlaceholders(keyCount, sb);
            sb.append(")");
            String sql = sb.toString();
            X5.Intrinsics.e("toString(...)", sql);
            TreeMap treeMap = x_2.B;
            x_2 roomQuery = AppUtils.obtainPooledObject(sql, keyCount);
            Iterator it = keySet.iterator();
            int bindIndex = 1;
            while (true) {
                t.a_2 keyIterator = (t.a_2) it;
                if (keyIterator.hasNext()) {
                    roomQuery.o((String) keyIterator.next(), bindIndex);
                    bindIndex++;
                } else {
                    Cursor cursor = CoroutineUtils.query(this.database, roomQuery, false);
                    try {
                        int alarmIdIndex = y4.b_2.C(cursor, "alarm_id");
                        // With no alarm_id column, no row can be matched, so every list stays as
                        // it was.
                        if (alarmIdIndex == -1) {
                            return;
                        }
                        while (cursor.moveToNext()) {
                            ArrayList arrayList = (ArrayList) daysByAlarmId.get(cursor.getString(alarmIdIndex));
                            // Rows whose alarm_id is not a key are skipped.
                            if (arrayList != null) {
                                // Reads columns by select position: 0 id, 1 alarm_id, 2 day.
                                // DAlarmDay receives them as day, id, alarm_id.
                                long j = cursor.getLong(0);
                                String string = cursor.getString(1);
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
     * Runs DbTask kind 3 on the list. When database.m() and database.j() are both true it runs
     * inline. Otherwise it goes through h6.x_2.v, preferring the B_2 context when one is present,
     * and may return COROUTINE_SUSPENDED.
     */
    public final Object deleteAlarms(List list, P5.c_2 continuation) {
        DbTask task = new DbTask(this, list, 3);
        r_2 database = this.database;
        if (!database.m() || !database.j()) {
            B_2 transactionElement = (B_2) continuation.h().d(B_2.v);
            Object result = h6.x_2.v(transactionElement != null ? transactionElement.t : u3.a_2.K(database), new F0.b_2(task, null), continuation);
            if (result == O5.a_2.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            task.call();
        }
        return Unit.INSTANCE;
    }
}
