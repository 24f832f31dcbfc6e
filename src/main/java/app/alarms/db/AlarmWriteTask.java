/*
 * Performs one write of a single DAlarm in its own transaction and returns Unit, as a Callable.
 * Kind 0 inserts through the repository's alarmInserter, kind 1 updates through alarmUpdater, and
 * any other kind deletes through alarmDeleter. The update and delete paths acquire the adapter's
 * statement, bind the alarm, run executeUpdateDelete and release the statement.
 */
package app.alarms.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import alarm.model.DAlarm;

import java.util.concurrent.Callable;

public final class AlarmWriteTask implements Callable<Object> {
    public final int kind;
    public final AlarmRepository repository;
    public final DAlarm alarm;

    public AlarmWriteTask(AlarmRepository alarmRepository, DAlarm dAlarm, int kind) {
        this.kind = kind;
        this.repository = alarmRepository;
        this.alarm = dAlarm;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        switch (i) {
            case 0:
                AlarmRepository alarmRepository = this.repository;
                RoomDatabase database = alarmRepository.database;
                database.beginTransaction();
                try {
                    alarmRepository.alarmInserter.insert(this.alarm);
                    // Success is marked only after insert returns; an exception skips this line,
                    // so endTransaction rolls the write back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            case 1:
                AlarmRepository alarmRepository2 = this.repository;
                RoomDatabase database2 = alarmRepository2.database;
                database2.beginTransaction();
                try {
                    AlarmWriteStatement alarmWriteStatement = alarmRepository2.alarmUpdater;
                    DAlarm dAlarm = this.alarm;
                    // release in the finally block below returns the acquired statement to the
                    // adapter even if binding or executing throws.
                    SupportSQLiteStatement boundStatement = alarmWriteStatement.acquire();
                    try {
                        alarmWriteStatement.bind(boundStatement, dAlarm);
                        // The affected row count is ignored, so updating an id that has no row
                        // still returns Unit.
                        boundStatement.executeUpdateDelete();
                    } finally {
                        alarmWriteStatement.release(boundStatement);
                    }
                    database2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
            // Every kind other than 0 and 1, for example 2, falls here and deletes the alarm by
            // its id.
            default:
                AlarmRepository alarmRepository3 = this.repository;
                RoomDatabase database3 = alarmRepository3.database;
                database3.beginTransaction();
                try {
                    AlarmWriteStatement alarmWriteStatement2 = alarmRepository3.alarmDeleter;
                    DAlarm dAlarm2 = this.alarm;
                    SupportSQLiteStatement boundStatement2 = alarmWriteStatement2.acquire();
                    try {
                        alarmWriteStatement2.bind(boundStatement2, dAlarm2);
                        boundStatement2.executeUpdateDelete();
                    } finally {
                        alarmWriteStatement2.release(boundStatement2);
                    }
                    database3.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database3.endTransaction();
                }
        }
    }
}
