/*
 * Runs the repository's alarmDayReset statement inside one Room transaction and returns Unit, so
 * the task can be used wherever a Callable is expected.
 */
package app.tasks;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.alarms.db.AlarmRepository;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Kind 3: deletes all alarms and their days in one transaction.
 */
public final class DatabaseTask implements Callable<Object> {
    public final int kind;
    public final AlarmRepository repository;

    public DatabaseTask(int kind, AlarmRepository repository) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public Object call() {
        RoomDatabase database = repository.database;
        SupportSQLiteStatement statement = repository.alarmDayReset.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // This line is reached only if the update did not throw; otherwise endTransaction
                // rolls the work back.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the statement even if the transaction fails
            // to begin.
            repository.alarmDayReset.release(statement);
        }
    }
}
