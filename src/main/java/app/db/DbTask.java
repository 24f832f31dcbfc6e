/*
 * Runs one of two deletes as a Callable, so it can be handed to an executor. call reads the
 * repository's database, then either hands a list to the alarm deleter or binds an id to the
 * day-cleaning statement, each inside its own transaction, and returns Unit.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.alarms.db.AlarmRepository;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * A write in one transaction: kind 3 deletes the listed DAlarms (their days go with them), kind 4
 * deletes the days of the alarm whose id is given.
 */
public final class DbTask implements Callable<Object> {
    public final AlarmRepository repository;
    public final Object argument;
    public final int kind;

    public DbTask(AlarmRepository repository, Object argument, int kind) {
        this.repository = repository;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public Object call() {
        RoomDatabase database = repository.database;
        // Only kind 3 takes the list path; every other kind falls through and casts argument to
        // String.
        if (kind == 3) {
            database.beginTransaction();
            try {
                repository.alarmDeleter.handleMultiple((List) argument);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // Ending without setTransactionSuccessful rolls back, so an exception from the
                // delete leaves the tables unchanged.
                database.endTransaction();
            }
        }
        SupportSQLiteStatement statement = repository.alarmDayCleaner.acquire();
        try {
            statement.bindString(1, (String) argument);
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // The statement is released after the transaction ends, and also when the bind or the
            // update throws, so it always goes back to the cleaner.
            repository.alarmDayCleaner.release(statement);
        }
    }
}
