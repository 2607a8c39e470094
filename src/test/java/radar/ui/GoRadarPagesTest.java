/*
 * Tests the two radar views that load the radar site in a WebView. The map page builds its URL
 * with five decimals and zoom 11; the main-screen layout uses the coordinates as given and zoom 6.
 * Zoom buttons run the page's zoom functions. A layer button saves its key to preferences, runs
 * JavaScript naming the layer, and marks the chosen button. The saved layer then picks the overlay
 * of the next load. Layer keys follow AppSettings.LAYER_KEYS, in the button order temp, wind,
 * rain, snow, hum, cloud, pressure.
 */
package radar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.settings.AppSettings;
import app.weather.pages.AppGlobals;
import app.weather.util.WeatherHelper;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewRadarMapTypeItemBinding;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

/**
 * The GO radar pages: the radar screen's map page (_GoWeatherMapView) and the main-screen radar
 * layout (GoWeatherRadarLayout) load goweatherradar.com for the city, and their zoom and layer
 * buttons call the page's functions.
 */
@RunWith(RobolectricTestRunner.class)
public class GoRadarPagesTest {
    private Context context;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        // A US locale fixes the decimal separator to a dot in the expected URLs.
        Locale.setDefault(Locale.US);
        // The views are inflated with an AppCompat theme, so AppCompat attributes in their layouts
        // resolve.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // The map page saves its layer here, under "_GoWeatherMapView_layer".
        preferences = AppGlobals.preferences;
    }

    /**
     * AppGlobals.lastClickTime is cleared before each map-page click, because these clicks come in
     * quick succession.
     */
    private static void click(View button) {
        AppGlobals.lastClickTime = 0;
        button.performClick();
    }

    @Test
    public void mapPageLoadsTheCityAndItsButtonsDriveThePage() {
        _GoWeatherMapView view = new _GoWeatherMapView(context, null);
        view.initWebView();
        view.setLocation("Paris", 48.8566, 2.3522);
        // 48.8566 is written as 48.85660 here, so the map page formats coordinates with five
        // decimals; the default overlay is temp.
        assertEquals("https://goweatherradar.com/radar-map?lat=48.85660&lng=2.35220&zoom=11&overlay=temp",
                shadowOf(view.webView).getLastLoadedUrl());

        click(view.binding.baseRadarMapBtnZoomIn);
        assertEquals("javascript:zoom_in()", shadowOf(view.webView).getLastLoadedUrl());
        click(view.binding.baseRadarMapBtnZoomOut);
        assertEquals("javascript:zoom_out()", shadowOf(view.webView).getLastLoadedUrl());

        click(view.binding.baseRadarMapBtnTypeRain.getRoot());
        // The layer is saved both in preferences and in the view's lastSaveType field.
        assertEquals("rain-layout", preferences.getString("_GoWeatherMapView_layer", null));
        assertEquals("rain-layout", view.lastSaveType);
        assertTrue(shadowOf(view.webView).getLastLoadedUrl().contains("var cur_layout_id = 'rain-layout';"));
        assertEquals(View.VISIBLE, view.binding.baseRadarMapBtnTypeRain.baseRadarMapTypeIvBg.getVisibility());
        assertEquals(View.GONE, view.binding.baseRadarMapBtnTypeTemp.baseRadarMapTypeIvBg.getVisibility());

        // Each layer button saves its layer and marks itself.
        BaseViewRadarMapTypeItemBinding[] buttons = {view.binding.baseRadarMapBtnTypeTemp, view.binding.baseRadarMapBtnTypeWind,
                view.binding.baseRadarMapBtnTypeRain, view.binding.baseRadarMapBtnTypeSnow, view.binding.baseRadarMapBtnTypeHum,
                view.binding.baseRadarMapBtnTypeCloud, view.binding.baseRadarMapBtnTypePressure};
        // The loop runs backwards from pressure to temp, so each click moves the selection away
        // from the button chosen before.
        for (int i = buttons.length - 1; i >= 0; i--) {
            click(buttons[i].getRoot());
            assertEquals(AppSettings.LAYER_KEYS[i], view.lastSaveType);
            for (int j = 0; j < buttons.length; j++) {
                // After each click exactly one button, the one just chosen, shows its background.
                assertEquals(i == j ? View.VISIBLE : View.GONE, buttons[j].baseRadarMapTypeIvBg.getVisibility());
            }
        }

        // The next load asks for the chosen layer.
        click(view.binding.baseRadarMapBtnTypeRain.getRoot());
        click(view.binding.baseRadarMapBtnRefresh);
        // The refresh load takes the overlay from the saved key, so "rain-layout" becomes
        // overlay=rain.
        assertEquals("https://goweatherradar.com/radar-map?lat=48.85660&lng=2.35220&zoom=11&overlay=rain",
                shadowOf(view.webView).getLastLoadedUrl());
    }

    @Test
    public void mainScreenLayoutLoadsTheCityAndItsButtonsDriveThePage() {
        GoWeatherRadarLayout layout = new GoWeatherRadarLayout(context, null);
        layout.loadRadarAt(48.8566, 2.3522);
        // The layout keeps the four decimals as given and puts the overlay before zoom=6.
        assertEquals("https://goweatherradar.com/radar-map?lat=48.8566&lng=2.3522&overlay=temp&zoom=6",
                shadowOf(layout.radarWebView).getLastLoadedUrl());

        layout.binding.btnZoomIn.performClick();
        assertEquals("javascript:zoom_in()", shadowOf(layout.radarWebView).getLastLoadedUrl());
        layout.binding.btnZoomOut.performClick();
        assertEquals("javascript:zoom_out()", shadowOf(layout.radarWebView).getLastLoadedUrl());

        layout.binding.btnRain.performClick();
        // The layout stores its layer under "go_layer", separate from the map page's key.
        assertEquals("rain-layout", WeatherHelper.getStringPreference(AppSettings.app, "go_layer", null));
        assertTrue(shadowOf(layout.radarWebView).getLastLoadedUrl().contains("var cur_layout_id = 'rain-layout';"));
        // Picking a layer closes the layer card.
        assertEquals(View.GONE, layout.binding.layerCard.getVisibility());

        View[] buttons = {layout.binding.btnTemp, layout.binding.btnWind, layout.binding.btnRain, layout.binding.btnSnow,
                layout.binding.btnHum, layout.binding.btnCloud, layout.binding.btnPressure};
        // Clicking in order from temp to pressure leaves pressure as the saved layer for the next
        // load.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(AppSettings.LAYER_KEYS[i], AppSettings.getGoLayer());
            assertTrue(shadowOf(layout.radarWebView).getLastLoadedUrl().contains("var cur_layout_id = '" + AppSettings.LAYER_KEYS[i] + "';"));
        }

        // A new load asks for the chosen layer at the saved zoom.
        layout.loadRadarAt(35.6895, 139.6917);
        // The new city is loaded with overlay=pressure, the last layer picked in the loop above.
        assertEquals("https://goweatherradar.com/radar-map?lat=35.6895&lng=139.6917&overlay=pressure&zoom=6",
                shadowOf(layout.radarWebView).getLastLoadedUrl());
    }

    @Test
    public void mainScreenLayerPickedBeforeTheMapLoadsIsUsedByTheLoad() {
        GoWeatherRadarLayout layout = new GoWeatherRadarLayout(context, null);
        // The layer is picked before any load, and the load below must still honour it
        // (overlay=wind).
        layout.binding.btnWind.performClick();
        assertEquals("wind-layout", AppSettings.getGoLayer());

        layout.loadRadarAt(48.8566, 2.3522);
        assertEquals("https://goweatherradar.com/radar-map?lat=48.8566&lng=2.3522&overlay=wind&zoom=6",
                shadowOf(layout.radarWebView).getLastLoadedUrl());
    }
}
