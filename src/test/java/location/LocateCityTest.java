/*
 * Tests how WeatherLocator locates the current city, tracked through the shared
 * WeatherDataModule.LoadStatus.status. The status holds 0 when idle and 1 while waiting for a fix;
 * 3 means a city was located and 4 means locating failed. Each test grants or withholds location
 * permission, starts a request, feeds a GPS fix through the shadow LocationManager, and polls the
 * status with awaitStatus. It then checks the city list, the display name, and for the prompt test
 * the animation and the main screen it opens. The NamingGeocoder shadow, used by one test, makes
 * the geocoder return a fixed address.
 */
package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.fenvaro.weather.ApplicationWeather;
import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.ui.activity.ActivityWeatherLocation;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.weather.util.WeatherHelper;
import weather.CityData;
import weather2.StubbedModuleTest;
import weather2.WeatherData;
import weather2.WeatherDataModule;

/**
 * Locating the current city the way BaseActivity.startLocation does (WeatherLocator.requestLocation):
 * the platform GPS fix and the geocoder are Robolectric's stand-ins, the city comes from the
 * stand-in server; and the location prompt's allow button, which shows the locating animation and
 * opens the located city on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocateCityTest extends StubbedModuleTest {

    @org.junit.Before
    public void noLocatingUnderWay() throws ReflectiveOperationException {
        // As at a fresh start: the status of an earlier test's run is not carried over.
        testutil.FreshLiveData.reset(WeatherDataModule.LoadStatus.status);
        // Locating waits on this status, so it must start idle (0) rather than at the value an
        // earlier test left.
        WeatherDataModule.LoadStatus.status.setValue(0);
    }

    @Test
    public void aGpsFixAddsTheLocatedCityFirst() throws Exception {
        LocationManager manager = allowGps();
        // A searched city is added first, so the test can check that the located city is put ahead
        // of it.
        WeatherData paris = addCity(search("paris"));

        WeatherLocator.requestLocation();
        shadowOf(Looper.getMainLooper()).idle();
        // Status 1 shows the request is registered and waiting for a fix; the fix is only
        // simulated after this.
        assertEquals(1, (int) WeatherDataModule.LoadStatus.status.getValue());
        shadowOf(manager).simulateLocation(fix(35.69, 139.70));

        assertEquals(3, awaitStatus());
        ArrayList<WeatherData> cities = WeatherDataModule.copyCities();
        // Two cities: the located one at index 0, marked primary, followed by the city added
        // earlier.
        assertEquals(2, cities.size());
        CityData located = cities.get(0).cityData;
        assertTrue(located.isPrimary);
        // The platform geocoder knows no address here, so the stand-in's city names the place.
        assertEquals("Tokyo", located.displayName);
        assertEquals(35.69, located.latitude, 1e-6);
        assertEquals(paris.cityData.cityId, cities.get(1).cityData.cityId);
        // The status falls back to idle two seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, (int) WeatherDataModule.LoadStatus.status.getValue());
    }

    @Test
    @Config(shadows = NamingGeocoder.class)
    public void theGeocodersNameIsKeptAndANearbyFixAddsNoCity() throws Exception {
        Address address = new Address(Locale.JAPAN);
        address.setCountryCode("JP");
        address.setCountryName("Japan");
        address.setAdminArea("Tokyo");
        address.setLocality("Shinjuku");
        // The shadow returns this address whatever the coordinates, so the locality "Shinjuku"
        // becomes the display name.
        NamingGeocoder.addresses = Collections.singletonList(address);
        LocationManager manager = allowGps();

        WeatherLocator.requestLocation();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(manager).simulateLocation(fix(35.69, 139.70));
        assertEquals(3, awaitStatus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        CityData located = WeatherDataModule.copyCities().get(0).cityData;
        assertEquals("Shinjuku", located.displayName);

        // Some 50 m further on: the same located city stays, none is added.
        WeatherLocator.requestLocation();
        shadowOf(Looper.getMainLooper()).idle();
        // The second fix is 0.0004° north and 0.0001° east of the first, a few tens of metres
        // away. The located city is reused, so the count stays 1 and the id is unchanged.
        shadowOf(manager).simulateLocation(fix(35.6904, 139.7001));
        assertEquals(3, awaitStatus());
        assertEquals(1, WeatherDataModule.cityCount());
        assertEquals(located.cityId, WeatherDataModule.copyCities().get(0).cityData.cityId);
    }

    @Test
    @Config(application = ApplicationWeather.class)
    public void allowingLocationOnThePromptOpensTheLocatedCity() throws Exception {
        // This test runs under ApplicationWeather, so the prompt and the main screen have the
        // application they expect.
        ActivityController<ActivityWeatherLocation> prompt = Robolectric.buildActivity(ActivityWeatherLocation.class).setup();
        ActivityLocationBaseBinding binding = prompt.get().viewBinding;
        binding.allowLocationBtn.performClick();
        // The system asks; the user allows.
        ShadowActivity.PermissionsRequest asked = shadowOf(prompt.get()).getLastRequestedPermission();
        // Permissions are granted before the result is delivered, so locating finds them in place
        // when it starts.
        LocationManager manager = allowGps();
        prompt.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The animation's composition may finish loading off the main thread, so the test idles
        // the looper and sleeps in turns, up to 100 × 50 ms = 5 s, until it appears.
        for (int i = 0; i < 100 && binding.locatingAnimView.getComposition() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, binding.locatingAnimView.getVisibility());
        assertNotNull(binding.locatingAnimView.getComposition());

        shadowOf(manager).simulateLocation(fix(35.69, 139.70));
        assertEquals(3, awaitStatus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After locating succeeds, the prompt's next started intent is the main screen, and it is
        // built from that intent.
        Intent next = shadowOf(prompt.get()).getNextStartedActivity();
        ActivityController<ActivityWeatherMain> controller = Robolectric.buildActivity(ActivityWeatherMain.class, next).setup();
        ActivityWeatherMain main = controller.get();
        // The pager fills in asynchronously, so the test waits up to about 5 s for at least one
        // page before reading the city name.
        for (int i = 0; i < 100 && main.getPagerAdapter().getCount() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Tokyo", main.getViewBinding().acMainContent.mainTitleView.weatherCityNameTv.getText().toString());
        controller.pause().stop().destroy();
        prompt.pause().stop().destroy();
        // Int settings stay cached for the process (PrefsCache): the next test has no location city.
        WeatherHelper.setIntPreference(RuntimeEnvironment.getApplication(), "location_city_id", -1);
    }

    @Test
    public void withoutPermissionLocatingFails() throws Exception {
        // This test grants no location permission, so the request ends with status 4 and no city
        // is added.
        WeatherLocator.requestLocation();
        assertEquals(4, awaitStatus());
        assertEquals(0, WeatherDataModule.cityCount());
    }

    /**
     * Grants fine and coarse location and enables the GPS provider, so a request can register. The
     * manager is returned so the caller can simulate fixes on it.
     */
    public static LocationManager allowGps() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return manager;
    }

    /**
     * Builds a GPS-provider fix at the given coordinates, stamped with the current time.
     */
    public static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** Runs the main looper until locating has ended (status 3 or 4), for at most 20 s. */
    public static int awaitStatus() throws InterruptedException {
        // Each of up to 200 rounds runs pending main-looper work and then checks for an end state.
        // 200 rounds × 100 ms of real sleep gives the 20 s limit.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Integer status = WeatherDataModule.LoadStatus.status.getValue();
            if (status != null && status >= 3) {
                return status;
            }
            Thread.sleep(100);
        }
        // If no end state arrives in time, the last value is returned, so the caller's equality
        // check fails and shows that value.
        return WeatherDataModule.LoadStatus.status.getValue();
    }

    /** A geocoder that knows one address, for every instance the app makes. */
    @Implements(Geocoder.class)
    public static class NamingGeocoder {
        /**
         * Static, so every Geocoder the app creates sees the list a test sets. It defaults to an
         * empty list.
         */
        public static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }
}
