/*
 * Room database type for the alarm store; exposes the alarm DAO and a public static instance
 * field.
 */
package com.quanoria.android.apps.sleep.calculator.model.database;

import androidx.room.RoomDatabase;

import app.alarms.db.AlarmRepository;

public abstract class AlarmDatabase extends RoomDatabase {

    public static AlarmDatabase instance;

    abstract public AlarmRepository getAlarmDao();
}
