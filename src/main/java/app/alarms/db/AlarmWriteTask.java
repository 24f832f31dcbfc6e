package app.alarms.db;

import F0.r_2;

import kotlin.Unit;

import alarm.model.DAlarm;

import java.util.concurrent.Callable;

/**
 * Runs one write on the alarm: kind 0 inserts, kind 1 updates, and any other kind deletes. Always
 * returns Unit.
 */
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
                r_2 database = alarmRepository.database;
                // k runs in finally for every c, even when the write throws. o is reached only
                // when the write completes.
                database.c();
                try {
                    alarmRepository.alarmInserter.e(this.alarm);
                    database.o();
                    return Unit.INSTANCE;
                } finally {
                    database.k();
                }
            case 1:
                AlarmRepository alarmRepository2 = this.repository;
                r_2 database2 = alarmRepository2.database;
                database2.c();
                try {
                    AlarmWriteStatement alarmWriteStatement = alarmRepository2.alarmUpdater;
                    DAlarm dAlarm = this.alarm;
                    K0.j_2 boundStatement = alarmWriteStatement.a();
                    // c always gets the bound statement back, even when binding or executing
                    // throws.
                    try {
                        alarmWriteStatement.d(boundStatement, dAlarm);
                        boundStatement.b();
                    } finally {
                        alarmWriteStatement.c(boundStatement);
                    }
                    database2.o();
                    return Unit.INSTANCE;
                } finally {
                    database2.k();
                }
            default:
                AlarmRepository alarmRepository3 = this.repository;
                r_2 database3 = alarmRepository3.database;
                database3.c();
                try {
                    AlarmWriteStatement alarmWriteStatement2 = alarmRepository3.alarmDeleter;
                    DAlarm dAlarm2 = this.alarm;
                    // Same pattern as the update, but with the delete statement, which binds only
                    // the id.
                    K0.j_2 boundStatement2 = alarmWriteStatement2.a();
                    try {
                        alarmWriteStatement2.d(boundStatement2, dAlarm2);
                        boundStatement2.b();
                    } finally {
                        alarmWriteStatement2.c(boundStatement2);
                    }
                    database3.o();
                    return Unit.INSTANCE;
                } finally {
                    database3.k();
                }
        }
    }
}
