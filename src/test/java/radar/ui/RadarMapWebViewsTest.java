/*
 * Builds the MSN and Windy map web views directly in SceneHost's activity, gives them Paris, and
 * checks the first address loaded. It then checks what setLayer does before and after the page
 * reports its layer buttons through submitLayers. Before a report, setLayer stores the layer name
 * under the view's own preference key and reloads the address with that layer. After a report, it
 * loads a script that clicks the reported button index. Both paths store the chosen layer name.
 */
package radar.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;
import testutil.SceneHost;
import weather2.WeatherData;

/**
 * The MSN and Windy map pages of the radar screen: the address for the city's latitude and
 * longitude, and what the temperature, rain and wind buttons (setLayer 1, 2, 3) change.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarMapWebViewsTest extends SceneHost {
    /**
     * The base64 of a JSON object with Paris's longitude as x and latitude as y, at five decimals;
     * every MSN address here ends with it.
     */
    private static final String PLACE = Base64.getEncoder().encodeToString(
            "{\"x\":\"2.35220\",\"y\":\"48.85660\"}".getBytes(StandardCharsets.UTF_8));

    private SharedPreferences preferences;
    private WeatherData paris;

    @Before
    public void addParis() {
        // The views write their layer choice to this store, so the assertions read it from the
        // same place.
        preferences = AppGlobals.preferences;
        paris = addCity(search("paris"));
    }

    @Test
    public void msnMapLoadsTheCityAndSwitchesLayers() {
        _MsnRadarMapWebView view = new _MsnRadarMapWebView(activity, null);
        List<Integer> reported = new ArrayList<>();
        // Collects every layer number the view reports; only the last one is checked.
        view.setOnLayerChangedListener(reported::add);
        // The web view is created before the city is set, so that the city's address is loaded
        // into it.
        view.createWebView();
        view.setWeatherData(paris);
        assertEquals("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + PLACE,
                shadowOf(view.getWebView()).getLastLoadedUrl());

        // Not reported by the page yet: the layer is saved and the map loads with it.
        view.setLayer(1);
        // Layer 1 is stored as "temperature", and the same word replaces "wind" in the address
        // path.
        assertEquals("temperature", preferences.getString("_MsnMap_layer", null));
        assertEquals("https://www.msn.com/en-us/weather/maps/temperature/in-undefined?loc=" + PLACE,
                shadowOf(view.getWebView()).getLastLoadedUrl());

        // Reported by the page: its button is clicked in the page.
        view.submitLayers(3, "Precipitation", "Precipitation", "url(\"p.png\")", false);
        // Precipitation was reported at button index 3. So layer 2 clicks that index in the page
        // instead of reloading, while still storing "precipitation".
        view.setLayer(2);
        assertEquals("precipitation", preferences.getString("_MsnMap_layer", null));
        assertEquals("javascript:(function(){var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');layerItems[3].click();})();",
                shadowOf(view.getWebView()).getLastLoadedUrl());
        // The listener receives the layer number asked for, 2, after the click.
        assertEquals(Integer.valueOf(2), reported.get(reported.size() - 1));
    }

    @Test
    public void windyMapLoadsTheCityAndSwitchesLayers() {
        _WindyRadarMapWebView view = new _WindyRadarMapWebView(activity, null);
        view.createWebView();
        view.setWeatherData(paris);
        // The Windy address puts the layer first, then latitude 48.85660, longitude 2.35220 and
        // zoom 11; wind is the starting layer.
        assertEquals("https://www.windy.com/menu?wind,48.85660,2.35220,11",
                shadowOf(view.getWebView()).getLastLoadedUrl());

        // No layers have been reported yet, so rain replaces wind in a reloaded address.
        view.setLayer(2);
        assertEquals("rain", preferences.getString("_WindyMap_layer", null));
        assertEquals("https://www.windy.com/menu?rain,48.85660,2.35220,11",
                shadowOf(view.getWebView()).getLastLoadedUrl());

        // The Windy report takes one argument fewer than MSN's. With Temperature reported at index
        // 6, layer 1 clicks the seventh nav of the thumbnails bar and stores "temp".
        view.submitLayers(6, "Temperature", "url(\"../img/menu3/temp.jpg\")", false);
        view.setLayer(1);
        assertEquals("temp", preferences.getString("_WindyMap_layer", null));
        assertEquals("javascript:(function() {var layers = document.getElementsByClassName('overlay-thumbnails')[0].getElementsByTagName('nav');layers[6].click();})();",
                shadowOf(view.getWebView()).getLastLoadedUrl());
    }
}
