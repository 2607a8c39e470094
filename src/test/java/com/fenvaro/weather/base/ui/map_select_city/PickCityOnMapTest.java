/*
 * Drives the map-based city picker end to end under Robolectric. The test builds the activity,
 * moves its map's camera to a fixed point, and waits for the reverse geocoding. It then uses the
 * add button and the name dialog to store the city, and reads the result back from
 * WeatherDataModule. ParisGeocoder replaces Geocoder for the whole class, so every lookup returns
 * the same single address whatever the coordinates. A second test calls buildAddressResult
 * directly to check the fallback when an address carries only a country. The controller field is
 * shared between each test and closeScreen, which tears the activity down after it.
 */
package com.fenvaro.weather.base.ui.map_select_city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import citymap.CityLocationSelectFragment;
import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.fenvaro.weather.base.ui.map_select_city.location.EditCityNameDialog;
import forecast.weather.live.R;
import weather.CityData;
import weather2.StubbedModuleTest;
import weather2.WeatherDataModule;

/**
 * Picking a city on the map: the map (Google Play services' stand-in) is moved to Paris; the
 * camera's rest is geocoded, the name edited in the dialog and the city added.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickCityOnMapTest.ParisGeocoder.class)
public class PickCityOnMapTest extends StubbedModuleTest {

    /**
     * Assigned by each test as its first step. It stays null only if a test fails before the
     * activity is built, which is why closeScreen checks it.
     */
    private ActivityController<SelectCityFromGoogleMapActivity> controller;

    /** The screen is closed after the test, so it keeps observing nothing. */
    @After
    public void closeScreen() {
        if (controller != null) {
            // The activity is paused, stopped and destroyed in that order, as the lifecycle runs
            // on a device.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theMapsCentreBecomesTheNewCity() throws Exception {
        // setup() runs create, start, resume and visible, so the fragment and its map view already
        // exist when the next lines look them up.
        controller = Robolectric.buildActivity(SelectCityFromGoogleMapActivity.class).setup();
        SelectCityFromGoogleMapActivity activity = controller.get();
        CityLocationSelectFragment fragment = (CityLocationSelectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        CityLocationMapView mapView = fragment.binding.locationMap;

        // The map gets ready; the user drags it until central Paris rests under its centre.
        shadowOf(Looper.getMainLooper()).idle();
        // The point is zoom 10 over central Paris. ParisGeocoder ignores the coordinates, so the
        // expected name comes from its fixed address, not from this point.
        mapView.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.8566, 2.3522), 10f));
        shadowOf(Looper.getMainLooper()).idle();

        // The thread sleeps without idling the looper so that addressResult can be set off the
        // main looper. The loop gives up after 100 × 50 ms = 5 seconds, and the assertions below
        // then report a failure. The idle after it delivers the label update.
        for (int i = 0; i < 100 && mapView.addressResult == null; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The expected label is ParisGeocoder's sub-locality and then its locality, separated by a
        // comma.
        assertEquals("Le Marais, Paris", mapView.binding.tvCurSelectName.getText().toString());
        assertTrue(mapView.binding.btnAddCity.isEnabled());

        mapView.binding.btnAddCity.performClick();
        EditCityNameDialog dialog = (EditCityNameDialog) ShadowDialog.getLatestDialog();
        assertEquals("Le Marais, Paris", dialog.binding.tvCityName.getText().toString());
        dialog.binding.tvCityName.setText("Marais");
        dialog.binding.btnOk.performClick();
        // Adding the city and closing the screen take several looper turns. The loop idles and
        // sleeps up to 300 × 100 ms, about 30 seconds, until the activity is finishing.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(activity.isFinishing());
        // The added city is read from position 0 of the copied list. Its latitude is only checked
        // to within 0.05 degrees of the camera target.
        CityData added = WeatherDataModule.copyCities().get(0).cityData;
        assertEquals("Marais", added.cityName);
        assertEquals(48.8566, added.latitude, 0.05);
    }

    @Test
    public void aPlaceKnownOnlyByItsCountryIsNamedByTheCountry() {
        controller = Robolectric.buildActivity(SelectCityFromGoogleMapActivity.class).setup();
        CityLocationSelectFragment fragment = (CityLocationSelectFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        Address address = new Address(Locale.FRANCE);
        address.setCountryName("France");
        // The geocoder is bypassed here. With only the country name set, the result's lines must
        // be exactly that one name.
        CityLocationMapView.AddressResult result = fragment.binding.locationMap.buildAddressResult(address, new LatLng(46.5, 2.5));
        assertEquals(Collections.singletonList("France"), result.addressLines);
    }

    /** A geocoder that knows the address of central Paris. */
    @Implements(Geocoder.class)
    public static class ParisGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Returning true lets code that checks Geocoder.isPresent() go on to the lookup
            // instead of skipping it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.FRANCE);
            address.setCountryName("France");
            address.setCountryCode("FR");
            address.setAdminArea("Île-de-France");
            address.setLocality("Paris");
            address.setSubLocality("Le Marais");
            return Collections.singletonList(address);
        }
    }
}
