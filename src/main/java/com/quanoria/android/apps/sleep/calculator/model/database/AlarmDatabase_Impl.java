/*
 * Concrete Room database for the alarm store. It builds the SQLite open helper around
 * SchemaCallback, tracks changes to the alarms and alarm_days tables, and hands out one lazily
 * created DAO. SchemaCallback calls back into getCallbacks and onDatabaseOpened, which expose
 * Room's protected state to it. clearAllTables empties both tables in one transaction and then
 * compacts the database file.
 */
package com.quanoria.android.apps.sleep.calculator.model.database;

import callbacks.LazyInitializer;

import androidx.room.RoomOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import kotlin.Lazy;

import kotlin.collections.EmptyList;

import schema.SchemaCallback;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import app.alarms.db.AlarmDao;
import app.alarms.db.AlarmRepository;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.LazyKt;

public final class AlarmDatabase_Impl extends AlarmDatabase {
  /**
   * Built by LazyInitializer with this database on the first getAlarmDao call; Kotlin's lazy then
   * returns that same instance on later calls.
   */
  public final Lazy alarmDaoLazy = LazyKt.lazy(new LazyInitializer(6, this));

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new SchemaCallback(this), "ff23fb96cb59a6cceabe63ed4e39f85d", "1d2c5d162ce58c259581505a6f78d556");
    final Context _context = configuration.context;
    // Pairs the database name from the configuration with the Room helper; the factory from the
    // same configuration then creates the actual SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openHelper, false, false);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are registered, so only writes to these two table names notify
    // Room's observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarms", "alarm_days");
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap<>();
    // AlarmDao needs no type converters, hence the empty list.
    _typeConvertersMap.put(AlarmDao.class, EmptyList.INSTANCE);
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final AlarmRepository getAlarmDao() {
    return (AlarmRepository) alarmDaoLazy.getValue();
  }

  @Override
  public final void clearAllTables() {
    // Room throws here when called on the main thread, since the deletes below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // alarm_days rows point at alarms: the check waits for the commit, when both are empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `alarms`");
      _db.execSQL("DELETE FROM `alarm_days`");
      super.setTransactionSuccessful();
    } finally {
      // Commits, or rolls back when setTransactionSuccessful was not reached; the checkpoint then
      // flushes the write-ahead log into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Room's callbacks, for SchemaCallback (the field is protected).
   */
  public final List<? extends RoomDatabase.Callback> getCallbacks() {
    return mCallbacks;
  }

  /**
   * Called by SchemaCallback.onOpen: keeps the opened database and starts invalidation tracking.
   */
  public final void onDatabaseOpened(final SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }
}
