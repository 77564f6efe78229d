package com.weldazo.hrstudio.workevent;

import androidx.room.h;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DatabaseWrapper;
import unnamed.InvalidationTracker;
import unnamed.SupportSQLiteDatabase;
import unnamed.WorkEventDaoImpl;

public final class WorkDatabase_Impl extends WorkDatabase {
  public volatile WorkEventDaoImpl workEventDao;
  @Override
  public final SupportSQLiteOpenHelper g(final androidx.room.b config) {
    final h _openCallback = new h(config, new h.a() {
      @Override
      public h.b a(SupportSQLiteDatabase db) {
        // Expected schema of work_event: 14 columns. Only id, isLstatus and createdAt are flagged
        // true, and id alone has key position 1.
        final HashMap<String, TableInfo.a> _columnsWorkEvent = new HashMap<String, TableInfo.a>(14);
        _columnsWorkEvent.put("id", new TableInfo.a("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("serial", new TableInfo.a("serial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("type", new TableInfo.a("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("trackingGroup", new TableInfo.a("trackingGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("trackingName", new TableInfo.a("trackingName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("newStatus", new TableInfo.a("newStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("lastStatus", new TableInfo.a("lastStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("isLstatus", new TableInfo.a("isLstatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("battery", new TableInfo.a("battery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("lat", new TableInfo.a("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("lon", new TableInfo.a("lon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("alt", new TableInfo.a("alt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("dateTime", new TableInfo.a("dateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("createdAt", new TableInfo.a("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The table declares no foreign keys or indices. An existing table that has any of them
        // fails the comparison.
        final HashSet _foreignKeysWorkEvent = new HashSet(0);
        final HashSet _indicesWorkEvent = new HashSet(0);
        final TableInfo _infoWorkEvent = new TableInfo("work_event", _columnsWorkEvent, _foreignKeysWorkEvent, _indicesWorkEvent);
        // The live table is read from the opened database and compared field by field with the
        // expected layout.
        final TableInfo _existingWorkEvent = TableInfo.b.a(new DatabaseWrapper(db), "work_event");
        if (! _infoWorkEvent.equals(_existingWorkEvent)) {
          // A mismatch returns an invalid result whose message holds both layouts, so the
          // differing column can be found.
          return new h.b(false, "work_event(com.weldazo.hrstudio.workevent.WorkEventEntity).\n"
                  + " Expected:\n" + _infoWorkEvent + "\n"
                  + " Found:\n" + _existingWorkEvent);
        }
        return new h.b(true, null);
      }
    });
    // Name and context come from the config; the last two flags are passed as false.
    final SupportSQLiteOpenHelper.b _sqliteConfig = new SupportSQLiteOpenHelper.b(config.a, config.b, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = config.c.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Change tracking covers only work_event, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "work_event");
  }

  @Override
  public final List h(final LinkedHashMap specs) {
    // No migrations are supplied here. The list is empty regardless of the specs passed in.
    return new ArrayList();
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> m() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty converter list, so every column maps to a plain type.
    _typeConvertersMap.put(WorkEventDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final WorkEventDao getWorkEventDao() {
    if (workEventDao != null) {
      return workEventDao;
    } else {
      // Double-checked creation: at most one DAO exists per database instance.
      synchronized(this) {
        if(workEventDao == null) {
          workEventDao = new WorkEventDaoImpl(this);
        }
        return workEventDao;
      }
    }
  }
}
