package app.ui.dialog;

import androidx.room.Room;

import java.util.ArrayList;

import entity.CityEntityUpdate;
import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb;
import storage.CityStore;
import weather.CityData;
import weather2.WeatherDataApi;

/**
 * The saved cities in the Room database _RoomDb (file "_RoomDb" in the app's database folder).
 * Calls are synchronous; the module makes most of them on its executor, and cityCount may come
 * from the main thread.
 */
public final class WeatherDatabase implements CityStore {
    public final _RoomDb appDatabase = Room.databaseBuilder(WeatherDataApi.application, _RoomDb.class, "_RoomDb")
            .addMigrations(_RoomDb.migration1To2, _RoomDb.migration2To3, _RoomDb.migration3To4,
                    _RoomDb.migration4To5, _RoomDb.migration5To6)
            .allowMainThreadQueries()
            .build();

    public ArrayList<CityData> getAllCities() {
        ArrayList<CityData> cities = new ArrayList<>();
        for (CityEntityUpdate row : appDatabase.cityDataDao().getAllCities()) {
            cities.add(row.toCityData());
        }
        return cities;
    }

    public int getCount() {
        return appDatabase.cityDataDao().getCount();
    }

    @Override
    public void saveCity(CityData city) {
        appDatabase.cityDataDao().insertCity(new CityEntityUpdate(city));
    }
}
