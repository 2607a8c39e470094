/*
 * Stores and reads city rows of table _CityDataEntity. insertCity writes every column of a
 * CityEntityUpdate through one INSERT OR REPLACE, deleteCity removes a row by cityId, getAllCities
 * rebuilds each row into a CityEntityUpdate, and getCount returns the number of rows. The two
 * write statements are built once in the constructor against the database passed in, and each
 * write runs inside its own transaction. The static bind and get helpers turn Java null into SQL
 * NULL and back, so nullable text and blob columns round-trip unchanged.
 */
package citydb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import entity.CityEntityUpdate;

/**
 * CityDataDao on the database of _RoomDb, in the form Room's generated DAOs take. Every value is
 * bound as a statement parameter.
 */
public final class CityDataDao_Impl implements CityDataDao {
    public final RoomDatabase __db;
    /**
     * Insert statement built once and reused for each insertCity call; its SQL comes from
     * createQuery and its values from bind.
     */
    public final EntityInsertionAdapter<CityEntityUpdate> __insertionAdapterOfCity;
    /**
     * Delete statement shared by the deleteCity calls; every acquire must be paired with a release
     * so that later calls can take it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteCity;

    public CityDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCity = new EntityInsertionAdapter<CityEntityUpdate>(__db) {
            @Override
            protected String createQuery() {
                // The 22 columns here and the 22 placeholders must stay in the order of the
                // indexes used in bind. With REPLACE, writing a city whose cityId is already
                // stored replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `_CityDataEntity` (`cityId`,`sort`,`locationName`,`locationNameByUser`,`optionalLocationNamesBytes`,`cityName`,`isLocatedCity`,`timezoneGmtOffset`,`timezoneGmtId`,`adminName`,`countryName`,`countryId`,`regionName`,`latitude`,`longitude`,`cityKey`,`Accu_CityKey`,`WorldWeatherOnline_CityKey`,`WeatherBit_CityKey`,`OpenWeather_CityKey`,`LatLon_CityKey`,`settingsBytes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CityEntityUpdate value) {
                // Indexes are 1-based and follow the column list above; for example, index 17
                // fills Accu_CityKey with accuCityKey. Booleans are stored as 1 or 0, and
                // getAllCities reads any non-zero value back as true.
                stmt.bindLong(1, value.cityId);
                stmt.bindLong(2, value.sort);
                bindString(stmt, 3, value.locationName);
                stmt.bindLong(4, value.locationNameByUser ? 1 : 0);
                bindBlob(stmt, 5, value.optionalLocationNamesBytes);
                bindString(stmt, 6, value.cityName);
                stmt.bindLong(7, value.isLocatedCity ? 1 : 0);
                stmt.bindDouble(8, value.timezoneGmtOffset);
                bindString(stmt, 9, value.timezoneGmtId);
                bindString(stmt, 10, value.adminName);
                bindString(stmt, 11, value.countryName);
                bindString(stmt, 12, value.countryId);
                bindString(stmt, 13, value.regionName);
                stmt.bindDouble(14, value.latitude);
                stmt.bindDouble(15, value.longitude);
                bindString(stmt, 16, value.cityKey);
                bindString(stmt, 17, value.accuCityKey);
                bindString(stmt, 18, value.worldWeatherOnlineCityKey);
                bindString(stmt, 19, value.weatherBitCityKey);
                bindString(stmt, 20, value.openWeatherCityKey);
                bindString(stmt, 21, value.latLonCityKey);
                bindBlob(stmt, 22, value.settingsBytes);
            }
        };
        this.__preparedStmtOfDeleteCity = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `_CityDataEntity` WHERE `cityId` = ?";
            }
        };
    }

    /**
     * Writes SQL NULL for a null string, so nullable columns such as adminName hold NULL, which
     * getString turns back into null.
     */
    public static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Same rule as bindString, for the two blob columns optionalLocationNamesBytes and
     * settingsBytes.
     */
    public static void bindBlob(SupportSQLiteStatement stmt, int index, byte[] value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindBlob(index, value);
        }
    }

    @Override
    public void insertCity(CityEntityUpdate city) {
        __db.assertNotSuspendingTransaction();
        // The row is committed only if insert returns without throwing, because endTransaction
        // rolls back unless setTransactionSuccessful ran first.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCity.insert(city);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteCity(int cityId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken and its one parameter bound before the transaction starts;
        // the outer finally returns it even when the delete or the commit throws. Deleting an id
        // that is not stored changes no row and raises nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCity.acquire();
        _stmt.bindLong(1, cityId);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteCity.release(_stmt);
        }
    }

    @Override
    public List<CityEntityUpdate> getAllCities() {
        // The query has no bind arguments (0). Rows come sorted by sort, and by cityId where sort
        // is equal; for example, (sort 0, id 7), (sort 1, id 3), (sort 1, id 5).
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `_CityDataEntity` ORDER BY `sort`, `cityId`", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is sized to the row count; an empty table gives an empty list, not null.
            final ArrayList<CityEntityUpdate> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Arguments follow the order of CityEntityUpdate's constructor, which matches the
                // insert's columns; getColumnIndexOrThrow throws IllegalArgumentException if a
                // column is absent from the result.
                _result.add(new CityEntityUpdate(
                        _cursor.getInt(_cursor.getColumnIndexOrThrow("cityId")),
                        _cursor.getInt(_cursor.getColumnIndexOrThrow("sort")),
                        getString(_cursor, "locationName"),
                        _cursor.getInt(_cursor.getColumnIndexOrThrow("locationNameByUser")) != 0,
                        getBlob(_cursor, "optionalLocationNamesBytes"),
                        getString(_cursor, "cityName"),
                        _cursor.getInt(_cursor.getColumnIndexOrThrow("isLocatedCity")) != 0,
                        _cursor.getDouble(_cursor.getColumnIndexOrThrow("timezoneGmtOffset")),
                        getString(_cursor, "timezoneGmtId"),
                        getString(_cursor, "adminName"),
                        getString(_cursor, "countryName"),
                        getString(_cursor, "countryId"),
                        getString(_cursor, "regionName"),
                        _cursor.getDouble(_cursor.getColumnIndexOrThrow("latitude")),
                        _cursor.getDouble(_cursor.getColumnIndexOrThrow("longitude")),
                        getString(_cursor, "cityKey"),
                        getString(_cursor, "Accu_CityKey"),
                        getString(_cursor, "WorldWeatherOnline_CityKey"),
                        getString(_cursor, "WeatherBit_CityKey"),
                        getString(_cursor, "OpenWeather_CityKey"),
                        getString(_cursor, "LatLon_CityKey"),
                        getBlob(_cursor, "settingsBytes")));
            }
            return _result;
        } finally {
            // The cursor is closed and the query released in finally, whether building the rows
            // succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `_CityDataEntity`", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) yields one row even for an empty table (value 0), so the fallback 0 only
            // covers a cursor with no rows at all.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Checks isNull first, so an SQL NULL comes back as null, matching what bindString wrote.
     */
    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    public static byte[] getBlob(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getBlob(index);
    }
}
