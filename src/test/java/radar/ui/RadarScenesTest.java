package radar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

import app.radar.ui.RadarMapPageHolder;
import app.weather.pages.AppGlobals;
import datasource.BaseDataSource;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.MsnRadarMapPageHelper;
import forecast.weather.live.R;
import weather.WeatherProvider;

/**
 * The radar scenes as the radar screens and the main-screen card attach them: each makes its web
 * view with the screen's lifecycle and, given a city id, loads that city from the app's data
 * source; the MSN page's three buttons switch its layer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RadarScenesTest {
    private AppCompatActivity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        Locale.setDefault(Locale.US);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
        AppGlobals.preferences = activity.getSharedPreferences("WeatherUiHelperApi", 0);
        AppGlobals.preferences.edit().clear().commit();
        AppGlobals.initialized = false;
        final WeatherProvider paris = RadarTestCities.paris();
        AppGlobals.settings = new BaseDataSource() {
            @Override
            public boolean isMetric() {
                return true;
            }

            @Override
            public int getWindUnitIndex() {
                return 0;
            }

            @Override
            public Object getProvider(int cityId) {
                return cityId == 7 ? paris : null;
            }
        };
    }

    private static void click(android.view.View button) {
        AppGlobals.lastClickTime = 0;
        button.performClick();
    }

    @Test
    public void msnPageLoadsTheCityAndItsButtonsSwitchTheLayer() {
        MsnRadarMapPageHelper page = new MsnRadarMapPageHelper(parent, activity.getLifecycle());
        assertNotNull(page.binding.baseViewRadarMapMapView.getWebView());

        page.onIndexChanged(7);
        String place = Base64.getEncoder().encodeToString(
                "{\"x\":\"2.35220\",\"y\":\"48.85660\"}".getBytes(StandardCharsets.UTF_8)) + "\n";
        assertEquals("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + place,
                shadowOf(page.binding.baseViewRadarMapMapView.getWebView()).getLastLoadedUrl());
        assertEquals(R.drawable._base_radar_settings_item_bg,
                shadowOf(page.binding.baseRadarMapBtnWind.getBackground()).getCreatedFromResId());

        click(page.binding.baseRadarMapBtnTemp);
        assertEquals("https://www.msn.com/en-us/weather/maps/temperature/in-undefined?loc=" + place,
                shadowOf(page.binding.baseViewRadarMapMapView.getWebView()).getLastLoadedUrl());
        assertEquals(R.drawable._base_radar_settings_item_bg,
                shadowOf(page.binding.baseRadarMapBtnTemp.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable._base_radar_settings_item_bg_dark,
                shadowOf(page.binding.baseRadarMapBtnWind.getBackground()).getCreatedFromResId());

        click(page.binding.baseRadarMapBtnRain);
        assertEquals("https://www.msn.com/en-us/weather/maps/precipitation/in-undefined?loc=" + place,
                shadowOf(page.binding.baseViewRadarMapMapView.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void goPageLoadsTheCity() {
        RadarMapPageHolder page = new RadarMapPageHolder(parent, activity.getLifecycle());
        page.onIndexChanged(7);
        assertEquals("https://goweatherradar.com/radar-map?lat=48.85660&lng=2.35220&zoom=11&overlay=temp",
                shadowOf(page.binding.baseViewRadarMapMapView.webView).getLastLoadedUrl());
    }

    @Test
    public void radarCardAndPageLoadTheCity() {
        AppGlobals.preferences.edit().putInt("_RadarWebView_radar", 2).commit();
        RadarCard card = new RadarCard(parent, activity.getLifecycle());
        card.onIndexChanged(7);
        assertEquals("https://www.windy.com/menu?wind,48.85660,2.35220,11",
                shadowOf(card.binding.baseViewRadarMapMapView.getWebView()).getLastLoadedUrl());

        RadarPage page = new RadarPage(parent, activity.getLifecycle());
        page.onIndexChanged(7);
        assertEquals("https://www.windy.com/menu?wind,48.85660,2.35220,11",
                shadowOf(page.binding.baseViewRadarMapMapView.getWebView()).getLastLoadedUrl());
    }
}
