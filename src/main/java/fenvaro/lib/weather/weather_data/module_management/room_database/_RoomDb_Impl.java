/*
 * Supplies Room's runtime with the concrete database for the abstract `_RoomDb`. createOpenHelper
 * wraps a RoomOpenHelper delegate that does four jobs: it creates the version-6 schema on a fresh
 * file, drops the table on destructive migration, compares the live table with the expected
 * columns, and on open stores the connection and starts invalidation tracking. The DAO is built
 * once and shared through a volatile field. clearAllTables empties the only table and then
 * checkpoints and vacuums the file. No auto-migrations are declared, and the one DAO needs no type
 * converters.
 */
package fenvaro.lib.weather.weather_data.module_management.room_database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import citydb.CityDataDao;
import citydb.CityDataDao_Impl;

public final class _RoomDb_Impl extends _RoomDb {
  /**
   * Volatile so the unlocked null check in cityDataDao sees a fully constructed instance published
   * by another thread.
   */
  public volatile CityDataDao_Impl _cityDataDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 6 must equal the target of the last manual migration. The identity hash passed at
    // the end of this call must match the one createAllTables writes, because Room compares them
    // on open to detect a schema change without a version bump.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This is the full version-6 layout. An upgraded file must end up with the same columns,
        // types and nullability, or onValidateSchema rejects it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `_CityDataEntity` (`cityId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `locationName` TEXT, `locationNameByUser` INTEGER NOT NULL, `optionalLocationNamesBytes` BLOB, `cityName` TEXT, `isLocatedCity` INTEGER NOT NULL, `timezoneGmtOffset` REAL NOT NULL, `timezoneGmtId` TEXT, `adminName` TEXT, `countryName` TEXT, `countryId` TEXT, `regionName` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cityKey` TEXT, `Accu_CityKey` TEXT, `WorldWeatherOnline_CityKey` TEXT, `WeatherBit_CityKey` TEXT, `OpenWeather_CityKey` TEXT, `LatLon_CityKey` TEXT, `settingsBytes` BLOB, PRIMARY KEY(`cityId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 combined with INSERT OR REPLACE keeps exactly one hash row, even if the
        // row is written again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '061ada02805df21c7f5c58b36d96106d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this only when it falls back to destructive recreation. The loop afterwards
        // just requires each registered callback to be non-null and invokes no method on it.
        _db.execSQL("DROP TABLE IF EXISTS `_CityDataEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker is set up, so the tracker and
        // later DAO queries use this same database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This removes Room's FTS sync triggers before migrations run. This schema has no FTS
        // tables, so it has nothing to remove here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity 22 matches the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsCityDataEntity = new HashMap<String, TableInfo.Column>(22);
        // The arguments are name, SQL type, notNull, primary-key position (1 only for cityId, 0
        // for every other column), default value and creation source.
        _columnsCityDataEntity.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 1, null, 1));
        _columnsCityDataEntity.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsCityDataEntity.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, 1));
        _columnsCityDataEntity.put("locationNameByUser", new TableInfo.Column("locationNameByUser", "INTEGER", true, 0, null, 1));
        _columnsCityDataEntity.put("optionalLocationNamesBytes", new TableInfo.Column("optionalLocationNamesBytes", "BLOB", false, 0, null, 1));
        _columnsCityDataEntity.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, 1));
        _columnsCityDataEntity.put("isLocatedCity", new TableInfo.Column("isLocatedCity", "INTEGER", true, 0, null, 1));
        _columnsCityDataEntity.put("timezoneGmtOffset", new TableInfo.Column("timezoneGmtOffset", "REAL", true, 0, null, 1));
        _columnsCityDataEntity.put("timezoneGmtId", new TableInfo.Column("timezoneGmtId", "TEXT", false, 0, null, 1));
        _columnsCityDataEntity.put("adminName", new TableInfo.Column("adminName", "TEXT", false, 0, null, 1));
        _columnsCityDataEntity.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
        _columnsCityDataEntity.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, 1));
        _columnsCityDataEntity.put("regionName", new TableInfo.Column("regionName", "TEXT", false, 0, null, 1));
        _columnsCityDataEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsCityDataEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsCityDataEntity.put("cityKey", new TableInfo.Column("cityKey", "TEXT", false, 0, null, 1));
        _columnsCityDataEntity.put("Accu_CityKey", new TableInfo.Column("Accu_CityKey", "TEXT", false, 0, null, 1));
        _columnsCityDataEntity.put("WorldWeatherOnline_CityKey", new TableInfo.Column("WorldWeatherOnline_CityKey", "TEXT", false, 0, null, 1));
        _columnsCityDataEntity.put("WeatherBit_CityKey", new TableInfo.Column("WeatherBit_CityKey", "TEXT", false, 0, null, 1));
        _columnsCityDataEntity.put("OpenWeather_CityKey", new TableInfo.Column("OpenWeather_CityKey", "TEXT", false, 0, null, 1));
        _columnsCityDataEntity.put("LatLon_CityKey", new TableInfo.Column("LatLon_CityKey", "TEXT", false, 0, null, 1));
        _columnsCityDataEntity.put("settingsBytes", new TableInfo.Column("settingsBytes", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCityDataEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCityDataEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCityDataEntity = new TableInfo("_CityDataEntity", _columnsCityDataEntity, _foreignKeysCityDataEntity, _indicesCityDataEntity);
        // Reads the live column set through SQLite's table_info. A false result makes Room fail
        // the open with the expected and found descriptions shown below.
        final TableInfo _existingCityDataEntity = TableInfo.read(_db, "_CityDataEntity");
        if (!_infoCityDataEntity.equals(_existingCityDataEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "_CityDataEntity(fenvaro.lib.weather.weather_data.module_management.room_database._CityDataEntity).\n"
                  + " Expected:\n" + _infoCityDataEntity + "\n"
                  + " Found:\n" + _existingCityDataEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "061ada02805df21c7f5c58b36d96106d", "afc278246b2710d35d601d3dec5e2ad1");
    // Registering the RoomOpenHelper as the SQLite callback routes create, upgrade and open events
    // into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final void clearAllTables() {
    // Room rejects this call on the main thread because the delete and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Running the delete inside a transaction means a failure rolls it back, because
      // endTransaction without setTransactionSuccessful discards the change.
      _db.execSQL("DELETE FROM `_CityDataEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint copies the write-ahead log into the main file, so the following VACUUM
      // can compact the emptied pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If a caller still holds an outer transaction,
      // the vacuum is skipped and only the delete takes effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views, so the tracker watches
    // `_CityDataEntity` alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "_CityDataEntity");
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // CityDataDao appears with an empty list, meaning it declares no required type converters.
    _typeConvertersMap.put(CityDataDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final CityDataDao cityDataDao() {
    // Double-checked locking: the fast path skips synchronization once the DAO exists. The second
    // check inside the lock stops two racing threads from each building an instance.
    if (_cityDataDao != null) {
      return _cityDataDao;
    } else {
      synchronized(this) {
        if(_cityDataDao == null) {
          _cityDataDao = new CityDataDao_Impl(this);
        }
        return _cityDataDao;
      }
    }
  }

  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list, because every schema change is handled by the manual migrations in `_RoomDb`.
    return Arrays.asList();
  }
}
