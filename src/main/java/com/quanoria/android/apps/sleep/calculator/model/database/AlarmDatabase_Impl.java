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
   * The DAO is built on the first getAlarmDao call and reused after that, not when the database is
   * constructed.
   */
  public final Lazy alarmDaoLazy = LazyKt.lazy(new LazyInitializer(6, this));

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new SchemaCallback(this), "ff23fb96cb59a6cceabe63ed4e39f85d", "1d2c5d162ce58c259581505a6f78d556");
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openHelper, false, false);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the "alarms" and "alarm_days" tables are tracked. There are no shadow tables or views,
    // so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarms", "alarm_days");
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap<>();
    // AlarmDao needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(AlarmDao.class, EmptyList.INSTANCE);
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations, so both this set and the list below stay empty.
    return new HashSet<>();
  }

  @Override
  public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final AlarmDao getAlarmDao() {
    return (AlarmDao) alarmDaoLazy.getValue();
  }
}
