/*
 * Declares the Room database that stores saved city records, with one DAO accessor and five
 * migrations, 1→2 through 5→6. Each migration appends columns to `_CityDataEntity` with ALTER
 * TABLE and logs its step. When these migrations are supplied to Room, it runs them one after
 * another to bring an older file up to date. For example, a version-3 file goes through 3→4, 4→5
 * and 5→6 in that order.
 */
package fenvaro.lib.weather.weather_data.module_management.room_database;

import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import citydb.CityDataDao;

public abstract class _RoomDb extends RoomDatabase {

    /**
     * The generated subclass returns one lazily created instance per database object, so repeated
     * calls share the same DAO.
     */
    public abstract CityDataDao cityDataDao();

    /**
     * adds column: timezoneGmtId
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `_CityDataEntity` add `timezoneGmtId` TEXT");
            Log.d("_RoomDb", "_RoomDataBaseModuleManager.migrate: 1->2");
        }
    };

    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `_CityDataEntity` add `countryId` TEXT");
            Log.d("_RoomDb", "_RoomDataBaseModuleManager.migrate: 2->3");
        }
    };

    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `_CityDataEntity` add `OpenWeather_CityKey` TEXT");
            database.execSQL("ALTER TABLE `_CityDataEntity` add `LatLon_CityKey` TEXT");
            Log.d("_RoomDb", "_RoomDataBaseModuleManager.migrate: 3->4");
        }
    };

    public static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `_CityDataEntity` add `locationName` TEXT");
            database.execSQL("ALTER TABLE `_CityDataEntity` add `optionalLocationNamesBytes` BLOB");
            Log.d("_RoomDb", "_RoomDataBaseModuleManager.migrate: 4->5");
        }
    };

    public static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite refuses to ALTER TABLE ADD a NOT NULL column without a non-null default, so
            // DEFAULT 0 is required here; existing rows read back as 0.
            database.execSQL("ALTER TABLE `_CityDataEntity` add `locationNameByUser` INTEGER DEFAULT 0 NOT NULL");
            Log.d("_RoomDb", "_RoomDataBaseModuleManager.migrate: 5->6");
        }
    };

}
