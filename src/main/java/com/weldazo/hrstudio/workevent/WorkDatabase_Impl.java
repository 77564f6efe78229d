/*
 * Concrete Room database holding a single work_event table at schema version 1. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates or drops that table, starts invalidation tracking
 * when the database opens, and checks the on-disk schema against the expected columns before use;
 * the helper itself comes from the configuration's open-helper factory. The invalidation tracker
 * watches only work_event, clearAllTables empties it, and getWorkEventDao lazily creates one DAO
 * per database instance.
 */
package com.weldazo.hrstudio.workevent;

import androidx.room.RoomOpenHelper;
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

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.WorkEventDaoImpl;

public final class WorkDatabase_Impl extends WorkDatabase {
  /**
   * Volatile so the lock-free read in getWorkEventDao sees a fully constructed DAO once another
   * thread has published it.
   */
  public volatile WorkEventDaoImpl workEventDao;
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final androidx.room.DatabaseConfiguration config) {
    // The 1 is the schema version; changing the table means changing this, the CREATE statement,
    // the expected columns and the identity strings together, and with the destructive fallback in
    // WorkDatabase a version change empties the table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column names, types and NOT NULL flags here must match onValidateSchema exactly: id,
        // isLstatus and createdAt are the only NOT NULL columns and the only ones marked notNull
        // below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `work_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial` TEXT, `type` TEXT, `trackingGroup` TEXT, `trackingName` TEXT, `newStatus` TEXT, `lastStatus` TEXT, `isLstatus` INTEGER NOT NULL, `battery` TEXT, `lat` TEXT, `lon` TEXT, `alt` TEXT, `dateTime` TEXT, `createdAt` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `work_event`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Lets the invalidation tracker observe changes to work_event from this connection.
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsWorkEvent = new HashMap<String, TableInfo.Column>(14);
        // Arguments are name, type affinity, notNull, primary-key position (1 for id, 0 for every
        // other column) and default value.
        _columnsWorkEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("serial", new TableInfo.Column("serial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("trackingGroup", new TableInfo.Column("trackingGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("trackingName", new TableInfo.Column("trackingName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("newStatus", new TableInfo.Column("newStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("lastStatus", new TableInfo.Column("lastStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("isLstatus", new TableInfo.Column("isLstatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("battery", new TableInfo.Column("battery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("lon", new TableInfo.Column("lon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("alt", new TableInfo.Column("alt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkEvent.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysWorkEvent = new HashSet(0);
        final HashSet _indicesWorkEvent = new HashSet(0);
        final TableInfo _infoWorkEvent = new TableInfo("work_event", _columnsWorkEvent, _foreignKeysWorkEvent, _indicesWorkEvent);
        // The actual table is read from the database; any difference, such as an extra or retyped
        // column, returns a failure carrying both descriptions, which Room raises as an error when
        // opening.
        final TableInfo _existingWorkEvent = TableInfo.read(db, "work_event");
        if (! _infoWorkEvent.equals(_existingWorkEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "work_event(com.weldazo.hrstudio.workevent.WorkEventEntity).\n"
                  + " Expected:\n" + _infoWorkEvent + "\n"
                  + " Found:\n" + _existingWorkEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c1f2b5d0e7a34b8d9e6f0a1b2c3d4e5f", "c1f2b5d0e7a34b8d9e6f0a1b2c3d4e5f");
    // The two false flags are useNoBackupDirectory and allowDataLossOnRecovery.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "work_event");
  }

  @Override
  public final List getAutoMigrations(final Map specs) {
    // No automatic migrations exist, so an empty list is returned.
    return new ArrayList();
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO requires no type converters.
    _typeConvertersMap.put(WorkEventDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final void clearAllTables() {
    // false means the table has no foreign keys to handle while clearing.
    performClear(false, "work_event");
  }

  @Override
  public final WorkEventDao getWorkEventDao() {
    // Fast path without locking; the null check is repeated inside the lock so two threads cannot
    // both create a DAO.
    if (workEventDao != null) {
      return workEventDao;
    } else {
      synchronized(this) {
        if(workEventDao == null) {
          workEventDao = new WorkEventDaoImpl(this);
        }
        return workEventDao;
      }
    }
  }
}
