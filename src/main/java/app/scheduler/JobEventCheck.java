/*
 * Work run inside the event store's critical section for a job, with mode choosing the query. Mode
 * 0 reports whether any event is stored for the job's context; any other mode returns the Iterable
 * produced by a StoreQuery run in a transaction.
 */
package app.scheduler;

import app.common.StoreQuery;

import app.jobs.JobInfo;

import app.persistence.SqliteEventStore;

import app.sync.CriticalSection;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class JobEventCheck
implements CriticalSection {
    public final int mode;
    public final JobDispatcher backend;
    public final JobInfo jobInfo;

    public JobEventCheck(JobDispatcher jobDispatcher, JobInfo jobInfo, int n) {
        this.mode = n;
        this.backend = jobDispatcher;
        this.jobInfo = jobInfo;
    }

    @Override
    public final Object execute() {
        switch (this.mode) {
            default: {
                SqliteEventStore eventStore = (SqliteEventStore)this.backend.eventStore;
                return (Iterable)eventStore.inTransaction(new StoreQuery(eventStore, 3, this.jobInfo));
            }
            case 0: {
                JobInfo jobInfo = this.jobInfo;
                SqliteEventStore sqliteEventStore = (SqliteEventStore)this.backend.eventStore;
                SQLiteDatabase database = sqliteEventStore.getDatabase();
                // The context lookup and the event probe share one transaction, so both read one
                // consistent state; endTransaction in finally ends it even when a query throws.
                database.beginTransaction();
                Boolean result;
                try {
                    Long contextId = SqliteEventStore.getContextId(database, jobInfo);
                    // No stored context for the job means no events, so FALSE is returned without
                    // the second query.
                    if (contextId == null) {
                        result = Boolean.FALSE;
                    } else {
                        // LIMIT 1 stops at the first match; moveToNext is true only if such a row
                        // exists.
                        Cursor cursor = sqliteEventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                        try {
                            result = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return result;
            }
        }
    }
}
