package weather2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;

import app.weather.fetch.AccuDailyProvider;
import app.weather.fetch.OpenWeatherSource;
import app.weather.fetch.WeatherBitSource;
import app.weather.fetch.WorldWeatherLoader;
import weather.CityInfo2;
import weather.DailyForecast;
import weather.HourlyForecast;
import weatherstub.WeatherStubServer;

/**
 * A searched city's weather from the chosen data source: it is fetched when the city is added, in
 * °C and at the city's day boundaries, and is still there after a restart with no network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeatherSourcesTest extends StubbedModuleTest {

    @Test
    public void worldWeatherOnline() {
        fetchAndKeep(2, WorldWeatherLoader.class, "/premium/v1/weather.ashx", 0.6);
    }

    @Test
    public void weatherbit() {
        fetchAndKeep(3, WeatherBitSource.class, "/v2.0/forecast/hourly", 0.06);
    }

    @Test
    public void openWeather() {
        fetchAndKeep(4, OpenWeatherSource.class, "/data/3.0/onecall", 0.01);
    }

    @Test
    public void accuWeatherThroughTheProxy() {
        fetchAndKeep(1, AccuDailyProvider.class, "/accuweather/hourly", 0.06);
    }

    public void fetchAndKeep(int source, Class<?> loader, String providerPath, double tolerance) {
        setDataSource(source);
        restartModule();
        assertTrue(loader.isInstance(WeatherDataModule.dataSource.primaryLoader));
        CityInfo2 tokyo = search("tokyo");
        WeatherData added = addCity(tokyo);
        assertNotNull(added);
        assertTrue(stub.requests.contains(providerPath));

        ArrayList<HourlyForecast> hourly = added.getHourlyList();
        ArrayList<DailyForecast> daily = added.getDailyList();
        assertFalse(hourly.isEmpty());
        assertFalse(daily.isEmpty());
        WeatherStubServer.Place place = new WeatherStubServer.Place(tokyo.latitude, tokyo.longitude);
        // Temperatures in °C whatever unit the provider answers in; times in epoch milliseconds.
        HourlyForecast hour = hourly.get(hourly.size() / 2);
        assertEquals(WeatherStubServer.weather(place, hour.time).temp, hour.temperature, tolerance);
        // A day starts at local midnight in the city's zone (Asia/Tokyo).
        DailyForecast day = daily.get(1);
        assertEquals(0, Instant.ofEpochMilli(day.dayStart).atZone(ZoneId.of("Asia/Tokyo")).getHour());
        assertTrue(day.minTemp <= day.maxTemp);

        // A restart with every service failing shows the same city and weather from storage.
        stub.fail("/");
        restartModule();
        WeatherData again = WeatherDataModule.findCity(added.cityData.cityId);
        assertNotNull(again);
        assertEquals("Tokyo", again.cityData.cityName);
        assertEquals(hourly.size(), again.getHourlyList().size());
        assertEquals(hour.temperature, again.getHourlyList().get(hourly.size() / 2).temperature, 0.0);
        assertTrue(again.hasData(8));
    }
}
