/*
 * Changes the saved city list through WeatherDataModule and then calls restartModule() to show
 * that each change was stored. One test adds Paris and London plus a located city, reorders the
 * two, deletes the located one and restarts. Others cover an add that fails when every request
 * fails, a switch of data source that reloads the cities and survives a restart, and the move of a
 * row from the WwoDbHelper database, which is deleted afterwards.
 */
package weather2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.weather.fetch.OpenWeatherSource;
import weather.CityInfo2;

/**
 * The saved cities: added, ordered, removed, the located city, the data source, and the one-time
 * move from the old database; all of it survives a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KeepCitiesTest extends StubbedModuleTest {

    @Test
    public void addReorderRemoveAndRestart() throws Exception {
        WeatherData paris = addCity(search("paris"));
        WeatherData london = addCity(search("london"));
        assertNotEquals(paris.cityData.cityId, london.cityData.cityId);
        assertEquals(2, WeatherDataModule.cityCount());
        // A located city lists first.
        CityInfo2 here = WeatherDataModule.CityRepository.searchCityByLatLon2(35.68, 139.65);
        // Passing true marks the city as primary; await() blocks until the add completes and
        // returns the new city.
        WeatherData located = WeatherDataModule.UpdateStarter.addCity(here, new ArrayList<>(), true, null).await();
        assertTrue(located.cityData.isPrimary);
        assertEquals(located, WeatherDataModule.copyCities().get(0));
        // Moving London before Paris is stored.
        london.earthquakeTask.updateFlags(0);
        // The flags 0 and 1 given to the two earthquake tasks are the order that is expected back
        // after the restart.
        paris.earthquakeTask.updateFlags(1);
        WeatherDataModule.deleteCity(located.cityData);
        // Waits half a second before the restart so that the changes above are in place when the
        // module reloads.
        Thread.sleep(500);

        restartModule();
        ArrayList<WeatherData> cities = WeatherDataModule.copyCities();
        assertEquals(2, cities.size());
        assertEquals("London", cities.get(0).cityData.cityName);
        assertEquals("Paris", cities.get(1).cityData.cityName);
        // Paris keeps the accuCityKey "623" through the restart, the same key the keyword search
        // returns.
        assertEquals("623", cities.get(1).cityData.accuCityKey);
        assertNull(WeatherDataModule.findCity(located.cityData.cityId));
        // Ids are never handed out twice.
        assertTrue(WeatherDataModule.nextCityId() > located.cityData.cityId);
    }

    @Test
    public void aCityWhoseWeatherCannotBeLoadedIsNotAdded() {
        CityInfo2 berlin = search("berlin");
        stub.fail("/");
        // With every path failing, the add returns null and no city is counted.
        assertNull(WeatherDataModule.UpdateStarter.addCity(berlin, null, false, null).await());
        assertEquals(0, WeatherDataModule.cityCount());
    }

    @Test
    public void switchingTheDataSourceReloadsTheCities() {
        addCity(search("madrid"));
        // reloadCity(4) switches the data source to 4; waitForRenew blocks until the cities have
        // been reloaded with the new primary loader.
        WeatherDataModule.UpdateStarter.reloadCity(4);
        WeatherDataModule.waitForRenew();
        assertEquals(4, WeatherDataModule.getDataSource());
        WeatherData madrid = WeatherDataModule.copyCities().get(0);
        assertTrue(madrid.dataSources.primaryLoader instanceof OpenWeatherSource);
        restartModule();
        assertEquals(4, WeatherDataModule.getDataSource());
        assertEquals("Madrid", WeatherDataModule.copyCities().get(0).cityData.cityName);
    }

    @Test
    public void oldWorldWeatherOnlineCitiesMoveOnce() {
        // A row with id 7 is written into the old CityEntity table before the restart, so the move
        // runs once at start-up.
        WwoDbHelper helper = new WwoDbHelper(WeatherDataApi.application);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("cityEntityId", 7);
        row.put("lat", 51.5074);
        row.put("lon", -0.1278);
        row.put("lastUpdateTime", 0);
        row.put("lastCurrentWeatherEntityId", 0);
        row.put("lastDailyWeatherEntityId", 0);
        row.put("lastHourlyWeatherEntityId", 0);
        row.put("isLocatedCity", 0);
        row.put("sort", 3);
        row.put("cityNameOrigin", "London");
        row.put("cityCountryName", "United Kingdom");
        row.put("cityRegionName", "England");
        row.put("utcOffset", 0.0);
        db.insert("CityEntity", null, row);
        db.close();

        restartModule();
        // After the move the old database file is gone and the new one holds the single city under
        // its old id.
        assertFalse(WeatherDataApi.application.getDatabasePath(WwoDbHelper.DB_NAME).exists());
        assertEquals(1, WeatherDataModule.database.getCount());
        assertEquals("London", WeatherDataModule.database.getAllCities().get(0).cityName);
        assertNotNull(WeatherDataModule.findCity(7));
        // The next id is at least 8, so the moved id 7 is not handed out again.
        assertTrue(WeatherDataModule.nextCityId() >= 8);
    }
}
