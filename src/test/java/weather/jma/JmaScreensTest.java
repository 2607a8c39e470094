/*
 * Opens each of the three report screens as a real activity under Robolectric, pulls the page
 * object out of its view binding and checks the rows against the feeds the stub server serves. The
 * order in reportTokyo matters: Tokyo's data has to arrive before any screen opens, both managers'
 * update times are zeroed so that the first screen to open fetches, and only then is the city id
 * reported. The earthquake screen is compared with the forecasts Tokyo loaded here. The volcano
 * test also drives the activity through to destroy to watch its scene reference leave the global
 * listener list.
 */
package weather.jma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.ui.activity.ActivityJmaReport;
import com.fenvaro.weather.ui.activity.ActivityJmaVolcano;
import com.fenvaro.weather.ui.activity.ActivityWeatherEarthquake;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import app.scene.SceneManager;
import app.weather.pages.AppGlobals;
import app.weather.pages.PageRegistry;
import events.ReportHelper;
import feed.EarthquakeEntry;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import gmsmaps.FakeMap;
import me.EarthquakeItem;
import weather.alert.ui.EarthquakeSceneCard;
import weather2.StubbedModuleTest;
import weather2.WeatherData;
import weatherstub.JmaFeeds;

/**
 * The three screens as the main-screen cards open them, for the city the main screen reports:
 * each lists what the stand-in serves, newest first; the volcano screen lets go of its own page
 * when it closes. (Waits here until BaseActivity, the shared dispatchers and PageRegistry compile.)
 */
@RunWith(RobolectricTestRunner.class)
public class JmaScreensTest extends StubbedModuleTest {
    /**
     * Set anew by reportTokyo before each test; the earthquake test compares its screen with this
     * city's forecasts.
     */
    private WeatherData tokyo;

    @Before
    public void reportTokyo() throws Exception {
        tokyo = addCity(search("tokyo"));
        // Option 256 is requested and then awaited, so a test never begins before this city's data
        // is loaded.
        tokyo.setOptions(256);
        assertTrue(awaitData(tokyo, 256));
        // Zeroing both times makes each manager treat its data as stale, so a screen opened
        // afterwards starts a fetch and does not keep a time left over from an earlier test.
        JmaReportDataManager.INSTANCE.lastUpdateTime = 0;
        VolcanoEarthquakeManager.shared.lastUpdateMillis = 0;
        ReportHelper.report(tokyo.cityData.cityId);
    }

    /**
     * Polls up to 400 times. Each pass advances the main looper 50 ms of virtual time and sleeps
     * 20 ms of real time, so results that background fetches post get run. That is at most about 8
     * s of real time; the final assert fails the test if the condition never held.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void reportScreenListsThePressReleases() throws Exception {
        // Taken from the current time before the activity starts, so it covers the same list the
        // screen will be served.
        List<JmaFeeds.Press> expected = JmaFeeds.press(System.currentTimeMillis());
        // setup() runs create, start and resume; the page is the helper of the _HelperRootView
        // that is the first child of reportLayout.
        ActivityJmaReport screen = Robolectric.buildActivity(ActivityJmaReport.class).setup().get();
        JmaReportPageView page = (JmaReportPageView) ((_HelperRootView)
                ((ActivityJmaReportBaseBinding) screen.viewBinding).reportLayout.getChildAt(0)).helper;
        // Waits for the exact count rather than for a non-empty list, so the title loop below does
        // not run on a list that is only partly filled.
        await(() -> page.adapter.getItemCount() == expected.size());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).title, ((EarthquakeItem) page.adapter.getItem(i)).title);
        }
    }

    @Test
    public void volcanoScreenListsTheFeedAndLetsGoOfItsPage() throws Exception {
        // The controller is kept so that the test can drive pause, stop and destroy at the end.
        ActivityController<ActivityJmaVolcano> controller = Robolectric.buildActivity(ActivityJmaVolcano.class).setup();
        ActivityJmaVolcano screen = controller.get();
        JmaVolcanoEarthquakePage page = (JmaVolcanoEarthquakePage) ((_HelperRootView)
                ((ActivityJmaVolcanoBaseBinding) screen.viewBinding).volcanoLayout.getChildAt(0)).helper;
        await(() -> !page.adapter.items.isEmpty());
        long now = System.currentTimeMillis();
        // Built after the list fills, from the same FEED_HOURS window ending now; entries with
        // code QUAKE_FLASH are removed because the page does not list them.
        List<JmaFeeds.Message> expected = JmaFeeds.messages(now - JmaFeeds.FEED_HOURS * 3600000L, now);
        expected.removeIf(m -> m.code.equals(JmaFeeds.QUAKE_FLASH));
        assertEquals(expected.size(), page.adapter.getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(JmaFeeds.iso(expected.get(i).time), ((EarthquakeEntry) page.adapter.getItem(i)).updated);
        }

        // sceneCache maps the page to its scene reference; while the activity is resumed that
        // reference must be among AppGlobals.listeners.
        SceneManager.SceneRef ref = PageRegistry.jmaVolcanoEarthquakePage.sceneCache.get(page);
        assertTrue(AppGlobals.listeners.contains(ref));
        // Lifecycle steps in order; the assert that follows shows that destroy takes the reference
        // out of the listener list.
        controller.pause().stop().destroy();
        assertFalse(AppGlobals.listeners.contains(ref));
    }

    @Test
    public void earthquakeScreenListsTheWeeksQuakes() throws Exception {
        ActivityWeatherEarthquake screen = Robolectric.buildActivity(ActivityWeatherEarthquake.class).setup().get();
        EarthquakeSceneCard page = (EarthquakeSceneCard) ((_HelperRootView)
                ((ActivityWeatherEarthQuakeBaseBinding) screen.viewBinding).earthQuakeFragment.getChildAt(0)).helper;
        await(() -> !page.adapter.items.isEmpty());
        // The earthquake card's items must equal the list the city loaded in reportTokyo, element
        // for element.
        assertEquals(tokyo.getForecasts(), page.adapter.items);
        // Drawn on the map: a circle for each quake.
        assertTrue(FakeMap.of(page.binding.baseGoogleMapGmsMapView.mapView).circles.size() >= page.adapter.items.size());
    }
}
