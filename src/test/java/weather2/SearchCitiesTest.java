/*
 * Calls CityRepository's lookups directly. It covers the top list and folder tree for a Japanese
 * default locale, keyword search through searchCity and LocalCitySearchTask, and the reverse
 * look-up from coordinates, including the result when every service fails.
 */
package weather2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Locale;

import weather.CityInfo2;

/**
 * Finding a city: the bundled lists, the keyword search through the proxy and the look-up of a
 * location's city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchCitiesTest extends StubbedModuleTest {

    @Test
    public void topCitiesComeWithTheDeviceCountryFirst() {
        // The default locale decides which country comes first; finally restores Locale.US so
        // later tests see the usual locale.
        Locale.setDefault(Locale.JAPAN);
        try {
            // Clearing the cache makes the list be built again for the new locale rather than
            // served from an earlier build.
            WeatherDataModule.CityRepository.cityCache.clear();
            ArrayList<CityInfo2> top = WeatherDataModule.CityRepository.getTopCityList2();
            assertTrue(top.size() > 10);
            assertEquals("JP", top.get(0).countryCode);
            assertNotNull(top.get(0).timeZoneId);
            // The Japanese list opens as a prefecture, city, ward tree.
            PlaceNode root = WeatherDataModule.CityRepository.getCountryCityFolder2();
            assertFalse(root.getChildren().isEmpty());
            PlaceNode prefecture = root.getChildren().get(0);
            assertFalse(prefecture.getChildren().isEmpty());
            // The root's entries include every entry under its first child.
            assertTrue(root.entries.containsAll(prefecture.entries));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void keywordSearchFindsCitiesLocallyAndThroughTheProxy() throws Exception {
        ArrayList<CityInfo2> found = WeatherDataModule.CityRepository.searchCity(false, "paris", "en");
        assertEquals("Paris", found.get(0).cityName);
        assertEquals("FR", found.get(0).countryCode);
        assertEquals("623", found.get(0).accuCityKey);
        @SuppressWarnings("unchecked")
        ArrayList<CityInfo2> local = (ArrayList<CityInfo2>) new LocalCitySearchTask("new york").call();
        assertEquals("New York", local.get(0).cityName);
        // Nothing found is an empty list, not a failure.
        assertTrue(WeatherDataModule.CityRepository.searchCity(false, "zzzz", "en").isEmpty());
    }

    @Test
    public void aLocationGetsItsCityAndZone() {
        CityInfo2 city = WeatherDataModule.CityRepository.searchCityByLatLon2(48.86, 2.35);
        assertEquals("Paris", city.cityName);
        assertEquals("Europe/Paris", city.timeZoneId);
        // The latitude comes back as 48.857 within 0.001, not the 48.86 asked for, so the city's
        // own coordinates are returned.
        assertEquals(48.857, city.latitude, 0.001);
        // With every service down the place is still usable, under its own coordinates.
        stub.fail("/");
        CityInfo2 unknown = WeatherDataModule.CityRepository.searchCityByLatLon2(10.5, 20.25);
        // The fallback key is "FAKE-" followed by the latitude and longitude with seven decimals
        // each: 10.5 and 20.25 give "10.5000000,20.2500000".
        assertEquals("FAKE-10.5000000,20.2500000", unknown.cityKey);
        assertEquals(10.5, unknown.latitude, 0.0);
    }
}
