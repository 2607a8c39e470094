/*
 * Exercises the air-quality screen under Robolectric, starting from the main weather screen.
 * openFromTheAqiCard builds the main screen, waits for its city update to settle, and taps the
 * seventh card. It then builds ActivityWeatherAqi from the recorded intent, and
 * awaitAirQualityShown polls until the city holds its air data. The tests compare what the screen
 * shows with the city's WeatherSnapshot, with station data recomputed by WaqiMapBounds, and with
 * the row picked in the cities list. Each test destroys the screens it built, the AQI screen
 * before the main screen.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.ui.main.ActivityWeatherMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.air.util.AirLevelUtils;
import app.aqi.AqiAdapter;
import app.aqi2.AqiBaseFragment;
import app.aqi2.AqiCitiesFragment;
import app.aqi2.AqiMainFragment;
import app.model.Span;
import app.retrofit.RetrofitClient;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.air.ui.BaseAqiMapActivity;
import com.fenvaro.air.widget.GradualAqiArcView;
import com.google.android.gms.maps.model.LatLng;
import gmsmaps.FakeMap;
import weatherstub.WaqiMapBounds;
import weather.WeatherSnapshot;
import weather2.StubbedModuleTest;
import weather2.WeatherData;

/**
 * The AQI card of the main screen opens the AQI screen for the city shown, which shows the city's
 * index, its level and the pollutants the stand-in's WAQI feed gives, and its map card the
 * stations around the city.
 */
@RunWith(RobolectricTestRunner.class)
public class AqiScreenTest extends StubbedModuleTest {

    /** The screen asks for the city's air quality when it has none yet: waits until it is shown. */
    private static void awaitAirQualityShown(WeatherData city) throws InterruptedException {
        // Polls up to 200 × 100 ms, about 20 seconds, idling the main looper each turn so results
        // posted to it are handled. It does not fail on timeout; the caller's assertions do.
        for (int i = 0; i < 200 && !city.hasData(64); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Once the data is there, 1.5 s of looper time lets delayed work posted for the display
        // run before values are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** Opens the main screen for the city and the AQI screen from its AQI card. */
    private ActivityController<?>[] openFromTheAqiCard(WeatherData city) throws InterruptedException {
        ActivityController<ActivityWeatherMain> mainController = openMainScreen();
        ActivityWeatherMain main = mainController.get();
        // The main screen's own update of the city (weather, air, earthquakes) ends in a report of
        // it to the screens that follow it, each report a new AQI page: the card is tapped after.
        for (int i = 0; i < 200 && city.getValueFor(328) != 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The fixed one-second sleep and 1.5 s of looper time give the last report a margin after
        // the polled value reaches zero. This keeps a late report from replacing the page opened
        // by the tap below.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        // The AQI card is the seventh card; a tap anywhere on it opens the AQI screen.
        RecyclerView list = main.getPagerAdapter().getItem(0).binding.weatherMainRecycler;
        // Scrolling first ensures position 6 has a bound view. findViewHolderForAdapterPosition
        // returns null for a position without one.
        list.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the started intent and does not launch the activity, so the AQI
        // screen is built from that intent by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWeatherAqi.class.getName(), started.getComponent().getClassName());

        ActivityController<ActivityWeatherAqi> aqiController = Robolectric.buildActivity(ActivityWeatherAqi.class, started).setup();
        awaitAirQualityShown(city);
        return new ActivityController<?>[]{mainController, aqiController};
    }

    @Test
    public void opensFromTheAqiCardAndShowsIndexLevelAndPollutants() throws InterruptedException {
        WeatherData city = addCity(search("tokyo"));
        ActivityController<?>[] screens = openFromTheAqiCard(city);
        ActivityWeatherAqi aqi = (ActivityWeatherAqi) screens[1].get();
        // The first fragment in the activity's manager is taken as the AQI page. The cities test
        // checks with aqiPages that there is only one.
        AqiBaseFragment base = (AqiBaseFragment) aqi.getSupportFragmentManager().getFragments().get(0);
        assertEquals(city.cityData.cityId, base.cityId);
        assertEquals(city.cityData.displayName, base.titleView.getText().toString());
        AqiMainFragment page = (AqiMainFragment) base.getChildFragmentManager().findFragmentByTag("BaseAqiMainFragment");
        assertNotNull(page);

        WeatherSnapshot air = city.getAirQuality();
        // The index is carried in the snapshot's temperature field and truncated to an int. For
        // example, 57.8 becomes 57.
        int index = (int) air.temperature;
        // The arc: the index and its level.
        assertEquals(index, page.arcHolder.dualArcLayout.type);
        assertEquals(aqi.getString(AirLevelUtils.getAirLevelTextRes(index, 0)),
                page.arcHolder.dualArcLayout.descText.getText().toString());
        assertEquals(aqi.getString(AirLevelUtils.getAirDetailTextRes(index)), page.arcHolder.descTextView.getText().toString());
        assertEquals(View.VISIBLE, page.arcHolder.descTextView.getVisibility());
        // The pollutant tiles, in their order; the index is the fine dust's (the stand-in's
        // dominant pollutant).
        assertEquals(6, page.dashHolder.adapter.getItemCount());
        // Tiles are Span items whose start field holds the reading shown. Position 0 is PM2.5, 1
        // is PM10 and 5, the last of six, is CO.
        Span pm25 = (Span) page.dashHolder.adapter.items.get(0);
        Span pm10 = (Span) page.dashHolder.adapter.items.get(1);
        assertEquals("PM2.5", pm25.label);
        assertEquals(index, pm25.start);
        assertEquals("PM10", pm10.label);
        // The PM10 reading comes from the snapshot's dewPoint field and is truncated like the
        // index.
        assertEquals((int) air.dewPoint, pm10.start);
        assertEquals("CO", ((Span) page.dashHolder.adapter.items.get(5)).label);
        // All three fields must be positive, so the comparisons above cannot pass on zeroed data.
        assertTrue(air.dewPoint > 0 && air.pressure > 0 && air.visibility > 0);
        // A wind tile (type 6) is bound like the others: its reading is shown.
        AqiAdapter dash = page.dashHolder.adapter;
        // A seventh item is appended, landing at position 6. The holder is created with view type
        // 0 and bound directly, so no RecyclerView layout is needed.
        dash.items.add(new Span("Wind", 4, 6));
        AqiAdapter.AqiViewHolder wind = (AqiAdapter.AqiViewHolder) dash.onCreateViewHolder(new android.widget.FrameLayout(aqi), 0);
        dash.onBindViewHolder(wind, 6);
        assertEquals("4", wind.valueView.getText().toString());

        // The AQI screen, which was started last, is destroyed before the main screen.
        screens[1].pause().stop().destroy();
        screens[0].pause().stop().destroy();
    }

    @Test
    public void mapShowsTheStationsOfItsBoundsAndOpensFullScreenAtTheCity() throws InterruptedException {
        WeatherData city = addCity(search("osaka"));
        RetrofitClient.retrofit = null; // built anew for this run's stand-in
        // The same start time is passed to WaqiMapBounds.answer below, so the expected station
        // list is computed for this run's time rather than a later one.
        long now = System.currentTimeMillis();
        ActivityController<?>[] screens = openFromTheAqiCard(city);
        ActivityWeatherAqi aqi = (ActivityWeatherAqi) screens[1].get();
        AqiBaseFragment base = (AqiBaseFragment) aqi.getSupportFragmentManager().getFragments().get(0);
        AqiMapHolder map = ((AqiMainFragment) base.getChildFragmentManager().findFragmentByTag("BaseAqiMainFragment")).mapHolder;
        // The map comes to rest on the city and asks for the stations of the box in view.
        for (int i = 0; i < 100 && map.airData == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The map is checked only after airData arrives, or after up to 100 × 100 ms of polling.
        assertEquals(View.VISIBLE, map.getVisibility());
        LatLng at = new LatLng(city.cityData.latitude, city.cityData.longitude);
        FakeMap shown = FakeMap.of(map.mapFragment);
        assertEquals(at, shown.target);
        // bounds is a comma-separated string. Field 0 must lie north of the city and field 2 south
        // of it. For example, bounds starting "35.0,…,34.0" around latitude 34.7 pass, since 35.0
        // > 34.7 > 34.0.
        String[] box = map.bounds.split(",");
        assertTrue(map.bounds, Double.parseDouble(box[0]) > at.latitude && Double.parseDouble(box[2]) < at.latitude);
        // The expected answer is recomputed from the exact bounds the map sent. Its "data" list
        // must match the holder's data in size and in uid order, and match the number of markers
        // drawn.
        List<?> expected = (List<?>) ((Map<?, ?>) WaqiMapBounds.answer(Map.of("latlng", map.bounds), now)).get("data");
        assertTrue(expected.size() > 0);
        assertEquals(expected.size(), map.airData.data.size());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(((Number) ((Map<?, ?>) expected.get(i)).get("uid")).intValue(), map.airData.data.get(i).uid);
        }
        assertEquals(expected.size(), shown.markers.size());

        // The full-screen button opens the full map at the city.
        map.fullButton.performClick();
        // The full-screen intent is only recorded, so BaseAqiMapActivity is built from it by hand.
        Intent started = shadowOf(aqi).getNextStartedActivity();
        ActivityController<BaseAqiMapActivity> full = Robolectric.buildActivity(BaseAqiMapActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(at, FakeMap.of(full.get().mapHolder.mapFragment).target);
        full.pause().stop().destroy();
        screens[1].pause().stop().destroy();
        screens[0].pause().stop().destroy();
    }

    /** The AQI pages the screen holds in its container. */
    private static int aqiPages(ActivityWeatherAqi aqi) {
        // Counts only the top-level fragments that are AqiBaseFragment. Pages nested in child
        // managers are not counted.
        int pages = 0;
        for (Fragment fragment : aqi.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AqiBaseFragment) pages++;
        }
        return pages;
    }

    @Test
    public void citiesButtonSwitchesToTheCityPickedOnOnePage() throws InterruptedException {
        WeatherData berlin = addCity(search("berlin"));
        WeatherData cairo = addCity(search("cairo"));
        ActivityController<?>[] screens = openFromTheAqiCard(berlin);
        ActivityWeatherAqi aqi = (ActivityWeatherAqi) screens[1].get();
        assertEquals(1, aqiPages(aqi));
        AqiBaseFragment base = (AqiBaseFragment) aqi.getSupportFragmentManager().getFragments().get(0);
        // Berlin was the city whose card was tapped, so the single page starts on Berlin.
        assertEquals(berlin.cityData.cityId, base.cityId);

        base.citiesButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AqiCitiesFragment cities = null;
        for (Fragment fragment : base.getChildFragmentManager().getFragments()) {
            if (fragment instanceof AqiCitiesFragment) cities = (AqiCitiesFragment) fragment;
        }
        assertNotNull(cities);
        // The adapter is scanned for Cairo's row. If Cairo were absent, get would throw past the
        // end and fail the test.
        int row = 0;
        while (cities.adapter.cities.get(row).cityId != cairo.cityData.cityId) row++;
        cities.citiesRecycler.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        // The row is clicked only after scrolling, so its view holder exists.
        cities.citiesRecycler.findViewHolderForAdapterPosition(row).itemView.performClick();
        awaitAirQualityShown(cairo);

        AqiMainFragment page = (AqiMainFragment) base.getChildFragmentManager().findFragmentByTag("BaseAqiMainFragment");
        int index = (int) cairo.getAirQuality().temperature;
        assertEquals(cairo.cityData.displayName, base.titleView.getText().toString());
        assertEquals(index, page.arcHolder.dualArcLayout.type);
        assertEquals(aqi.getString(AirLevelUtils.getAirLevelTextRes(index, 0)),
                page.arcHolder.dualArcLayout.descText.getText().toString());
        // Picking a city must update the existing page rather than add a second one.
        assertEquals(1, aqiPages(aqi));
        screens[1].pause().stop().destroy();
        screens[0].pause().stop().destroy();
    }

    @Test
    public void theArcLosesItsLevelColoursWhenTheIndexGoesAway() {
        // The view is built with a null attribute set and laid out by hand to 300 × 300, matching
        // the bitmap, so onDraw has a size to draw in.
        GradualAqiArcView arc = new GradualAqiArcView(RuntimeEnvironment.getApplication(), null);
        arc.layout(0, 0, 300, 300);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // Drawing at 120 first gives the paint a chance to take a shader. The null check then
        // tests the change to -1, not the initial state.
        arc.setValuesWithoutAnim(120);
        arc.onDraw(canvas);
        arc.setValuesWithoutAnim(-1);
        arc.onDraw(canvas);
        assertNull(arc.arcPaint.getShader());
    }
}
