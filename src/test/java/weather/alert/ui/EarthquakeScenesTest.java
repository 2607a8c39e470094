/*
 * Exercises EarthquakeSceneCard, EarthquakeMapCard and the alerts screen for a Tokyo city added
 * from the local server stub, whose quakes it returns from getForecasts as Location2 values. Each
 * scene test builds a scene in the host layout, shows it, and wraps its map view in a FakeMap that
 * records circles and the camera target. It then hands the scene the city id, as the screen would.
 * The list, markers and camera are compared with the city's data and with the ids of the server's
 * weekly feed. The tests read magnitude from elevation and depth from altitude.
 */
package weather.alert.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.settings.AppSettings;
import app.weather.util.WeatherHelper;
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm;
import events.ReportHelper;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import forecast.weather.live.R;
import gmsmaps.FakeMap;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import testutil.SceneHost;
import weather.Location2;
import weather2.WeatherData;

/**
 * The earthquake map page (the earthquake screen's scene) and the main-screen earthquake card, on
 * a city whose earthquakes came from USGS's weekly feed (here the stand-in's): the page lists them
 * newest first as the feed orders them and marks the strong ones on the map; a row selects its
 * quake on the map and opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class EarthquakeScenesTest extends SceneHost {
    /**
     * Added and loaded before each test in addTokyo; every test reads the quakes back through
     * getForecasts.
     */
    private WeatherData tokyo;

    @Before
    public void addTokyo() throws Exception {
        tokyo = addCity(search("tokyo"));
        tokyo.setOptions(256);
        // awaitData waits on the same flag that setOptions set, so the tests start only once the
        // city's data for it has loaded.
        assertTrue(awaitData(tokyo, 256));
    }

    /** The ids of the stand-in's weekly feed, in its order. */
    private static List<String> feedIds() throws Exception {
        // Reads the feed straight from the server over HTTP, so the order checked below is the
        // server's own and not the app's.
        Request request = new Request.Builder().url(stub.url() + "/earthquakes/feed/v1.0/summary/2.5_week.geojson").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Each feature's id is what the app keeps as a quake's key, so the two id lists
            // compare directly.
            JsonArray features = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("features");
            List<String> ids = new ArrayList<>();
            for (JsonElement feature : features) ids.add(feature.getAsJsonObject().get("id").getAsString());
            return ids;
        }
    }

    @Test
    public void pageListsTheWeeksEarthquakesNewestFirstAndMarksTheStrongOnes() throws Exception {
        EarthquakeSceneCard page = new EarthquakeSceneCard(parent, activity.getLifecycle());
        show();
        // The FakeMap attaches to the page's map view and records what the page draws and where it
        // moves the camera.
        FakeMap fake = FakeMap.of(page.binding.baseGoogleMapGmsMapView.mapView);
        // What the screen does with the reported city: attachScenes, then notifyScenes.
        page.onIndexChanged(tokyo.cityData.cityId);
        page.onProgressChanged(-1);

        ArrayList<Location2> quakes = tokyo.getForecasts();
        assertFalse(quakes.isEmpty());
        // The adapter holds the city's list as it is: same elements, same order.
        assertEquals(quakes, page.adapter.items);
        List<String> feed = feedIds();
        List<String> listed = new ArrayList<>();
        for (Location2 quake : page.adapter.items) listed.add(quake.key);
        // The stand-in's feed now may hold quakes newer than the one the city read.
        assertEquals(listed, feed.subList(feed.indexOf(listed.get(0)), feed.indexOf(listed.get(0)) + listed.size()));
        // Timestamps must not increase down the list; equal neighbours are allowed.
        for (int i = 1; i < quakes.size(); i++) {
            assertTrue(quakes.get(i - 1).timestamp >= quakes.get(i).timestamp);
        }

        // A circle for every quake, a marker for each of magnitude 4.5 or more.
        assertEquals(quakes.size(), fake.circles.size());
        // Latitude and longitude pairs, the key the overlay uses for its markers; a magnitude of
        // exactly 4.5 counts as strong.
        Set<Pair<Double, Double>> strong = new HashSet<>();
        for (Location2 quake : quakes) {
            if (quake.elevation >= 4.5) strong.add(new Pair<>(quake.latitude, quake.longitude));
        }
        assertEquals(strong, page.mapOverlay.markers.keySet());
        // The camera goes to the city.
        assertEquals(new LatLng(tokyo.cityData.latitude, tokyo.cityData.longitude), fake.target);

        layout();
        // Row 0 is the newest quake: its title, its magnitude to two decimals and its collapsed
        // details block are checked.
        View first = page.binding.baseEarthquakeRecyclerView.getChildAt(0);
        assertEquals(quakes.get(0).cityName, ((TextView) first.findViewById(R.id.base_earthquake_tv_title)).getText().toString());
        assertEquals(String.format(Locale.US, "%.2f", quakes.get(0).elevation),
                ((TextView) first.findViewById(R.id.base_earthquake_tv_mag)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.base_earthquake_div_details).getVisibility());
    }

    @Test
    public void aRowSelectsItsQuakeOnTheMapAndShowsItsDetails() throws Exception {
        EarthquakeSceneCard page = new EarthquakeSceneCard(parent, activity.getLifecycle());
        show();
        FakeMap fake = FakeMap.of(page.binding.baseGoogleMapGmsMapView.mapView);
        page.onIndexChanged(tokyo.cityData.cityId);
        layout();

        // Row 1 is used so the selection moves away from the first row; click clears the tap gap,
        // so the tap is not dropped.
        Location2 quake = page.adapter.items.get(1);
        click(page.binding.baseEarthquakeRecyclerView.getChildAt(1));
        assertEquals(quake, page.adapter.selectedItem);
        assertEquals(1, page.adapter.selectedPosition);
        assertEquals(new LatLng(quake.latitude, quake.longitude), fake.target);
        // The selected quake has a marker whether or not its magnitude reaches 4.5.
        assertTrue(page.mapOverlay.markers.containsKey(new Pair<>(quake.latitude, quake.longitude)));

        // Laying out again rebinds the rows, so the selected row shows its expanded details.
        layout();
        View row = page.binding.baseEarthquakeRecyclerView.getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.base_earthquake_div_details).getVisibility());
        assertEquals(String.format(Locale.US, "%.1fkm", quake.altitude),
                ((TextView) row.findViewById(R.id.base_earthquake_tv_depth_value)).getText().toString());
        String location = ((TextView) row.findViewById(R.id.base_earthquake_tv_location_value)).getText().toString();
        // The location text only has to contain the latitude's absolute value to three decimals;
        // the rest of the text is not checked.
        assertTrue(location, location.contains(String.format(Locale.US, "%.3f", Math.abs(quake.latitude))));
    }

    @Test
    public void mainCardMarksTheStrongQuakes() throws Exception {
        // The main card has only a map, so only its markers and camera target are checked.
        EarthquakeMapCard card = new EarthquakeMapCard(parent, activity.getLifecycle());
        show();
        FakeMap fake = FakeMap.of(card.binding.baseGoogleMapGmsMapView.mapView);
        card.onIndexChanged(tokyo.cityData.cityId);
        assertNotNull(card.mapOverlay);
        Set<Pair<Double, Double>> strong = new HashSet<>();
        for (Location2 quake : tokyo.getForecasts()) {
            if (quake.elevation >= 4.5) strong.add(new Pair<>(quake.latitude, quake.longitude));
        }
        assertEquals(strong, card.mapOverlay.markers.keySet());
        assertEquals(new LatLng(tokyo.cityData.latitude, tokyo.cityData.longitude), fake.target);
    }

    @Test
    public void alertsScreenDrawsTheCitysQuakesOnItsMap() throws Exception {
        // The application and the current-city preference are set before the activity is built,
        // and ReportHelper.report is called with the same id after it; the earthquake page is
        // reached through the helper of the alert layout's root view.
        AppSettings.app = RuntimeEnvironment.getApplication();
        WeatherHelper.setIntPreference(AppSettings.app, "current_city_id", tokyo.cityData.cityId);
        ActivityController<ActivityWeatherAlarm> alarm = Robolectric.buildActivity(ActivityWeatherAlarm.class).setup();
        ReportHelper.report(tokyo.cityData.cityId);
        EarthquakeSceneCard page = ((AlertSceneHelper) ((_HelperRootView) alarm.get().viewBinding.alertLayout.getChildAt(0)).helper).earthquakeHelper;
        // The page fills asynchronously, so the main looper runs until rows appear or twenty
        // seconds pass.
        awaitMain(() -> !page.adapter.items.isEmpty());
        assertEquals(tokyo.getForecasts(), page.adapter.items);
        // At least one circle per listed quake; extra circles are allowed here.
        assertTrue(FakeMap.of(page.binding.baseGoogleMapGmsMapView.mapView).circles.size() >= page.adapter.items.size());
        // Torn down here because the host's teardown only handles its own controller.
        alarm.pause().stop().destroy();
    }
}
