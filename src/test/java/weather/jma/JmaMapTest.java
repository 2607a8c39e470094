/*
 * Checks the addresses that the JMA map card and the typhoon page load into their web views. An
 * expected address is the fixed map prefix, a zoom/latitude/longitude segment for the city and a
 * layer suffix. The card test opens the settings panel and clicks each layer button in turn,
 * checking the address, the type button's icon and which layer is marked. It then checks that the
 * chosen layer survives a city change and is stored in preferences. The page test checks only the
 * default typhoon address.
 */
package weather.jma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaMapWebWidgetsBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaWebTypeItemBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJpTyphoonPageBinding;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;
import forecast.weather.live.R;
import weather2.WeatherData;

/**
 * The JMA map card and the typhoon page are JMA's map pages: what they show is the address they
 * compute from the city's place and the chosen layer.
 */
@RunWith(RobolectricTestRunner.class)
public class JmaMapTest extends JmaStubTest {
    private static final String MAP = "https://www.jma.go.jp/bosai/map.html#";

    private WeatherData tokyo;
    private WeatherData sapporo;

    @Before
    public void addCities() {
        tokyo = addCity(search("tokyo"));
        sapporo = addCity(search("sapporo"));
    }

    /** The map's place for a city: zoom, latitude and longitude. */
    private static String at(int zoom, WeatherData city) {
        // Coordinates are written to four decimals with Locale.US, so a point is used as the
        // decimal separator whatever the default locale; zoom is 6 for the warning and tide layers
        // and 4 for the rest.
        return String.format(Locale.US, "%d/%.4f/%.4f/", zoom, city.cityData.latitude, city.cityData.longitude);
    }

    @Test
    public void mapCardShowsTheCitysTyphoonMapAndSwitchesLayers() {
        JmaMapCardHolder card = new JmaMapCardHolder(parent, activity.getLifecycle());
        show();
        _JmaMapWebView map = card.binding.baseJmaJmaMapWebView;
        assertNotNull(map.getWebView());
        card.onIndexChanged(tokyo.cityData.cityId);
        // The first city opens on the typhoon layer at zoom 4, and the address kept on the view
        // must be the one the web view last loaded.
        assertEquals(MAP + at(4, tokyo) + "&elem=root&typhoon=all&contents=typhoon", map.url);
        assertEquals(map.url, shadowOf(map.getWebView()).getLastLoadedUrl());

        BaseViewJmaMapWebWidgetsBinding widgets = map.binding;
        // Tapping the type button swaps the button row for the settings panel.
        click(widgets.baseJmaWebBtnType);
        assertEquals(View.VISIBLE, widgets.baseJmaWebDivSettings.getVisibility());
        assertEquals(View.GONE, widgets.baseJmaWebDivBtn.getVisibility());

        String[][] layers = {
                {"warning", at(6, tokyo) + "&elem=root&contents=warning"},
                {"himawari", at(4, tokyo) + "&elem=ir&contents=himawari"},
                {"tide", at(6, tokyo) + "&contents=tidelevel"},
                {"volcano", at(4, tokyo) + "&contents=volcano"},
                {"earthquake", at(4, tokyo) + "&elem=int&contents=earthquake_map"},
                {"typhoon", at(4, tokyo) + "&elem=root&typhoon=all&contents=typhoon"}};
        BaseViewJmaWebTypeItemBinding[] buttons = {widgets.baseJmaWebBtnTypeWarning, widgets.baseJmaWebBtnTypeHimawari,
                widgets.baseJmaWebBtnTypeTide, widgets.baseJmaWebBtnTypeVolcano,
                widgets.baseJmaWebBtnTypeEarthquake, widgets.baseJmaWebBtnTypeTyphoon};
        int[] icons = {R.drawable._base_jma_map_warning, R.drawable._base_jma_map_himawari,
                R.drawable._base_jma_map_tide_height, R.drawable._base_jma_map_volcano,
                R.drawable._base_jma_map_earthquake, R.drawable._base_jma_map_typhoon};
        // Row i pairs a layer's expected address with its button and its icon, ending on typhoon,
        // the layer the card opened on.
        for (int i = 0; i < layers.length; i++) {
            click(buttons[i].getRoot());
            assertEquals(layers[i][0], MAP + layers[i][1], map.url);
            // The layer button shows the chosen layer's icon.
            assertEquals(layers[i][0], icons[i], shadowOf(widgets.baseJmaWebBtnType.getDrawable()).getCreatedFromResId());
            // Only the chosen layer is marked.
            for (int j = 0; j < buttons.length; j++) {
                assertEquals(layers[i][0], i == j ? View.VISIBLE : View.GONE, buttons[j].baseJmaWebTypeIvBg.getVisibility());
            }
        }

        // The layer is kept, and the next city shows in it.
        click(widgets.baseJmaWebBtnTypeVolcano.getRoot());
        card.onIndexChanged(sapporo.cityData.cityId);
        assertEquals(MAP + at(4, sapporo) + "&contents=volcano", map.url);
        // The chosen layer is stored under _JmaMapWebView_layer, here as the string
        // loadVolcanoData.
        assertEquals("loadVolcanoData", AppGlobals.preferences.getString("_JmaMapWebView_layer", null));

        // Closing the settings brings the button row back.
        click(widgets.baseJmaWebBtnCloseSettings);
        assertEquals(View.GONE, widgets.baseJmaWebDivSettings.getVisibility());
        assertEquals(View.VISIBLE, widgets.baseJmaWebDivBtn.getVisibility());
    }

    @Test
    public void typhoonPageShowsTheCitysTyphoonMap() {
        // The typhoon page is inflated straight into the host layout and gets the city through
        // setWeatherData rather than a city id.
        BaseViewJpTyphoonPageBinding page = BaseViewJpTyphoonPageBinding.inflate(LayoutInflater.from(activity), parent, true);
        show();
        page.baseJpTyphoonWebView.setWeatherData(tokyo);
        // Same address as the card's opening typhoon layer.
        assertEquals(MAP + at(4, tokyo) + "&elem=root&typhoon=all&contents=typhoon", page.baseJpTyphoonWebView.url);
    }
}
