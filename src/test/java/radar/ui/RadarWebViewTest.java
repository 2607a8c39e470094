/*
 * Builds _RadarWebView with one radar source stored under "_RadarWebView_radar" and checks what
 * each layer button does; the asserted addresses show 1 as MSN, 2 as Windy and 3 as GO. Windy
 * reloads with the layer unless the page has reported its layer links, and then it clicks the
 * reported index. GO calls changeLayer in the page, and MSN reloads with a type parameter. Each
 * button stores its layer name under "_RadarWebView_layer", and the indicator's currentIndex
 * follows it: temperature 0, rain 1.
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
import java.util.Base64;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;
import testutil.SceneHost;
import weather2.WeatherData;

/**
 * The main-screen and Windy radar page (_RadarWebView): each radar source loads the address for
 * the city's latitude and longitude, and the temperature, rain and wind buttons switch the layer
 * the way that source does it.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarWebViewTest extends SceneHost {
    private SharedPreferences preferences;
    private WeatherData paris;

    @Before
    public void addParis() {
        preferences = AppGlobals.preferences;
        paris = addCity(search("paris"));
    }

    /**
     * The source is committed before the view is built. The web view is then created before the
     * city is set, so the first address lands in it.
     */
    private _RadarWebView pageWithRadar(int radar) {
        preferences.edit().putInt("_RadarWebView_radar", radar).commit();
        _RadarWebView view = new _RadarWebView(activity, null);
        view.createWebView();
        view.setWeatherData(paris);
        return view;
    }

    private static String lastUrl(_RadarWebView view) {
        return shadowOf(view.getWebView()).getLastLoadedUrl();
    }


    @Test
    public void windyLoadsTheCityAndTheButtonsReloadWithTheLayer() {
        // Source 2, Windy: the address carries the layer, latitude, longitude and zoom 11.
        _RadarWebView view = pageWithRadar(2);
        assertEquals("https://www.windy.com/menu?wind,48.85660,2.35220,11", lastUrl(view));

        click(view.binding.baseRadarMapBtnRain);
        assertEquals("rain", preferences.getString("_RadarWebView_layer", null));
        assertEquals("https://www.windy.com/menu?rain,48.85660,2.35220,11", lastUrl(view));

        // The temperature button uses the word "temp" in the Windy address.
        click(view.binding.baseRadarMapBtnTemp);
        assertEquals("https://www.windy.com/menu?temp,48.85660,2.35220,11", lastUrl(view));
    }

    @Test
    public void windyClicksALayerThePageReported() {
        _RadarWebView view = pageWithRadar(2);
        // Two links are reported, wind at 4 and rain at 5. The rain click then targets index 5,
        // the one reported with the name Rain.
        view.submitLayers(4, "Wind", "", "url(\"/img/menu3/wind.jpg\")", false);
        view.submitLayers(5, "Rain", "", "url(\"/img/menu3/rain.jpg\")", false);

        click(view.binding.baseRadarMapBtnRain);

        assertEquals("rain", preferences.getString("_RadarWebView_layer", null));
        assertEquals("javascript:(function(){var layers = document.getElementsByClassName('overlay-thumbnails')[0]"
                + ".getElementsByTagName('a');layers[5].click();})();", lastUrl(view));
        // The indicator moves to 1 for rain even though the page was not reloaded.
        assertEquals(1, view.binding.baseRadarMapRadarLayerIndicatorView.currentIndex);
    }

    @Test
    public void goRadarLoadsTheCityAndTheButtonsChangeTheLayerInThePage() {
        _RadarWebView view = pageWithRadar(3);
        // Source 3, GO: the address starts on the wind overlay here.
        assertEquals("https://goweatherradar.com/radar-map?lat=48.85660&lng=2.35220&zoom=11&overlay=wind",
                lastUrl(view));

        click(view.binding.baseRadarMapBtnRain);
        assertEquals("rain", preferences.getString("_RadarWebView_layer", null));
        // GO switches the layer inside the loaded page with a changeLayer call; the address is not
        // reloaded.
        assertEquals("javascript:changeLayer('rain-layout','none');", lastUrl(view));
        assertEquals(1, view.binding.baseRadarMapRadarLayerIndicatorView.currentIndex);

        click(view.binding.baseRadarMapBtnTemp);
        assertEquals("javascript:changeLayer('temp-layout','none');", lastUrl(view));
        assertEquals(0, view.binding.baseRadarMapRadarLayerIndicatorView.currentIndex);
    }

    @Test
    public void msnLoadsTheCityAsABase64Place() {
        // This MSN form passes the layer as a type query parameter, unlike the path form of the
        // MSN map view.
        _RadarWebView view = pageWithRadar(1);
        String place = Base64.getEncoder().encodeToString(
                "{\"x\":\"2.35220\",\"y\":\"48.85660\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals("https://www.msn.com/en-us/weather/maps/?type=wind&loc=" + place, lastUrl(view));

        click(view.binding.baseRadarMapBtnTemp);
        // The stored layer word is "temp", while the address spells out "temperature".
        assertEquals("temp", preferences.getString("_RadarWebView_layer", null));
        assertEquals("https://www.msn.com/en-us/weather/maps/?type=temperature&loc=" + place, lastUrl(view));
    }

    @Test
    public void theRadarDialogSwitchesTheSourceAndStoresIt() {
        _RadarWebView view = pageWithRadar(1);

        // setRadar does what the radar dialog does: it stores the new source, makes readSaveRadar
        // return it, and reloads the city in Windy.
        view.radarBridge.setRadar(2);

        assertEquals(2, preferences.getInt("_RadarWebView_radar", 0));
        assertEquals(2, _RadarWebView.readSaveRadar(view));
        assertEquals("https://www.windy.com/menu?wind,48.85660,2.35220,11", lastUrl(view));
    }
}
