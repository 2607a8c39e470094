package weather2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import app.weather.fetch.LoaderUtils;
import app.weather.fetch.WorldWeatherLoader;

/**
 * The module's cache rules: forecasts count as current for a window after they were fetched (not
 * before: a time in the future is stale), and a failed or empty answer never replaces what is
 * cached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheRulesTest extends StubbedModuleTest {

    @Test
    public void forecastsExpireAfterTheirWindow() {
        WeatherData rome = addCity(search("rome"));
        File allInOne = new File(LoaderUtils.buildCachePath(rome.cityData.cityKey, "WorldWeatherOnline", new StringBuilder(), "/AllInOne.json"));
        assertEquals(0, rome.getValueFor(8));

        // Fetched 3 hours ago: still current (the window is 4 hours).
        allInOne.setLastModified(System.currentTimeMillis() - 3 * 3600_000L);
        restartModule();
        assertEquals(0, WeatherDataModule.findCity(rome.cityData.cityId).getValueFor(8));

        // 5 hours ago, or in the future: stale; the city is listed but asks for new data.
        stub.fail("/");
        for (long shift : new long[]{-5 * 3600_000L, 3600_000L}) {
            allInOne.setLastModified(System.currentTimeMillis() + shift);
            restartModule();
            WeatherData again = WeatherDataModule.findCity(rome.cityData.cityId);
            assertEquals(8, again.getValueFor(8));
            assertFalse(again.getHourlyList().isEmpty());
        }
    }

    @Test
    public void failedAnswersKeepTheCache() {
        WeatherData cairo = addCity(search("cairo"));
        File allInOne = new File(LoaderUtils.buildCachePath(cairo.cityData.cityKey, "WorldWeatherOnline", new StringBuilder(), "/AllInOne.json"));
        long length = allInOne.length();
        allInOne.setLastModified(System.currentTimeMillis() - 5 * 3600_000L);

        // Every source answers with an error and no body.
        stub.fail("/");
        stub.requests.clear();
        WorldWeatherLoader loader = new WorldWeatherLoader();
        loader.fallbackEnabled = false;
        assertFalse(loader.load(cairo.cityData).first.isEmpty());
        assertEquals(length, allInOne.length());
        assertTrue(stub.requests.contains("/premium/v1/weather.ashx"));
        assertTrue(stub.requests.contains("/worldweatheronline/aio"));
    }
}
