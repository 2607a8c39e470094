/*
 * Adds Delhi, asks for five option flags at once and waits for each in turn, checking the data the
 * code reads after that wait. It checks the air-quality snapshot and its request path, the alert
 * list, the forecast entries, and the three-source map keyed 2, 3 and 4.
 */
package weather2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import weather.ForecastBundle;
import weather.Location2;
import weather.WeatherSnapshot;

/**
 * The loaders every city has whatever its data source: air quality (WAQI), alerts, life index,
 * earthquakes (USGS) and the three-source comparison.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlwaysOnLoadersTest extends StubbedModuleTest {

    @Test
    public void aCityGetsItsOtherData() throws Exception {
        WeatherData delhi = addCity(search("delhi"));
        delhi.setOptions(64, 32, 16, 256, 512);

        assertTrue(awaitData(delhi, 64));
        WeatherSnapshot air = delhi.getAirQuality();
        assertTrue(air.temperature > 0);
        assertFalse(air.maxSamples.isEmpty());
        // The air-quality fetch must have gone to the stub server under a path that begins
        // "/feed/geo:".
        assertTrue(stub.requests.stream().anyMatch(p -> p.startsWith("/feed/geo:")));

        assertTrue(awaitData(delhi, 32));
        assertTrue(awaitData(delhi, 16));
        assertFalse(delhi.getAlertList().isEmpty());

        assertTrue(awaitData(delhi, 256));
        assertFalse(delhi.getForecasts().isEmpty());
        // Every entry must have an elevation of at least 2.5 and a timestamp that is not in the
        // future.
        for (Location2 quake : delhi.getForecasts()) {
            assertTrue(quake.elevation >= 2.5);
            assertTrue(quake.timestamp <= System.currentTimeMillis());
        }

        assertTrue(awaitData(delhi, 512));
        SparseArray<ForecastBundle> comparison = delhi.getEarthquakeMap();
        // Exactly three keys, and each of 2, 3 and 4 must hold non-empty data.
        assertEquals(3, comparison.size());
        for (int source : new int[]{2, 3, 4}) {
            assertFalse(comparison.get(source).data.first.isEmpty());
        }
    }
}
