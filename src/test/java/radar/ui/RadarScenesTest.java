/*
 * Builds each radar scene the way a screen does, from SceneHost's parent view and the activity's
 * lifecycle, and drives it with onIndexChanged given a city id. The scene looks the city up itself
 * and loads its address into its web view. The MSN page test also follows the button backgrounds:
 * the selected layer's button gets the light item background and the others the dark one. The card
 * and radar page test stores radar 2 first, and both scenes then load Windy.
 */
package radar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import app.radar.ui.RadarMapPageHolder;
import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.MsnRadarMapPageHelper;
import forecast.weather.live.R;
import testutil.SceneHost;

/**
 * The radar scenes as the radar screens and the main-screen card attach them: each makes its web
 * view with the screen's lifecycle and, given a city id, loads that city from the app's data
 * source; the MSN page's three buttons switch its layer.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarScenesTest extends SceneHost {
    /**
     * Only the city id is kept, because the scenes take an id and fetch the city's data
     * themselves.
     */
    private int paris;

    @Before
    public void addParis() {
        paris = addCity(search("paris")).cityData.cityId;
    }

    @Test
    public void msnPageLoadsTheCityAndItsButtonsSwitchTheLayer() {
        MsnRadarMapPageHelper page = new MsnRadarMapPageHelper(parent, activity.getLifecycle());
        // The web view exists straight after construction, before any city is given.
        assertNotNull(page.binding.baseViewRadarMapMapView.getWebView());

        // The first load for a city uses the wind layer.
        page.onIndexChanged(paris);
        String place = Base64.getEncoder().encodeToString(
                "{\"x\":\"2.35220\",\"y\":\"48.85660\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + place,
                shadowOf(page.binding.baseViewRadarMapMapView.getWebView()).getLastLoadedUrl());
        // Wind starts as the selected button, shown by the light background.
        assertEquals(R.drawable._base_radar_settings_item_bg,
                shadowOf(page.binding.baseRadarMapBtnWind.getBackground()).getCreatedFromResId());

        // A temperature click reloads the address with the temperature layer; it does not run a
        // script, because no layers have been reported.
        click(page.binding.baseRadarMapBtnTemp);
        assertEquals("https://www.msn.com/en-us/weather/maps/temperature/in-undefined?loc=" + place,
                shadowOf(page.binding.baseViewRadarMapMapView.getWebView()).getLastLoadedUrl());
        assertEquals(R.drawable._base_radar_settings_item_bg,
                shadowOf(page.binding.baseRadarMapBtnTemp.getBackground()).getCreatedFromResId());
        // Selecting temperature turns the previously selected wind button dark.
        assertEquals(R.drawable._base_radar_settings_item_bg_dark,
                shadowOf(page.binding.baseRadarMapBtnWind.getBackground()).getCreatedFromResId());

        // The rain button maps to "precipitation" in the MSN address path.
        click(page.binding.baseRadarMapBtnRain);
        assertEquals("https://www.msn.com/en-us/weather/maps/precipitation/in-undefined?loc=" + place,
                shadowOf(page.binding.baseViewRadarMapMapView.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void goPageLoadsTheCity() {
        // This holder's map view exposes its web view as a field. Its first overlay is temp,
        // unlike the _RadarWebView GO page, which starts on wind.
        RadarMapPageHolder page = new RadarMapPageHolder(parent, activity.getLifecycle());
        page.onIndexChanged(paris);
        assertEquals("https://goweatherradar.com/radar-map?lat=48.85660&lng=2.35220&zoom=11&overlay=temp",
                shadowOf(page.binding.baseViewRadarMapMapView.webView).getLastLoadedUrl());
    }

    @Test
    public void radarCardAndPageLoadTheCity() {
        // commit writes the Windy choice synchronously, before either scene is built.
        AppGlobals.preferences.edit().putInt("_RadarWebView_radar", 2).commit();
        RadarCard card = new RadarCard(parent, activity.getLifecycle());
        card.onIndexChanged(paris);
        assertEquals("https://www.windy.com/menu?wind,48.85660,2.35220,11",
                shadowOf(card.binding.baseViewRadarMapMapView.getWebView()).getLastLoadedUrl());

        // The full radar page reads the same stored source as the card and loads the same address.
        RadarPage page = new RadarPage(parent, activity.getLifecycle());
        page.onIndexChanged(paris);
        assertEquals("https://www.windy.com/menu?wind,48.85660,2.35220,11",
                shadowOf(page.binding.baseViewRadarMapMapView.getWebView()).getLastLoadedUrl());
    }
}
