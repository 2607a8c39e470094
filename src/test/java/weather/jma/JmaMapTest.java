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
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.weather.pages.AppGlobals;
import datasource.BaseDataSource;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaMapWebWidgetsBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaWebTypeItemBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJpTyphoonPageBinding;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;
import weather.CityData;
import weather.Location2;
import weather.WeatherAlert;
import weather.WeatherProvider;

/**
 * The JMA map card and the typhoon page are JMA's map pages: what they show is the address they
 * compute from the city's place and the chosen layer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JmaMapTest extends JmaStubTest {
    private static final String MAP = "https://www.jma.go.jp/bosai/map.html#";

    private static WeatherProvider city(int id, double latitude, double longitude) {
        final CityData data = new CityData(id, 0, "Tokyo", false, null, "Tokyo", true, 9.0, "Asia/Tokyo", "", "Tokyo",
                "東京", "JP", latitude, longitude, "", "", "", "", "Japan", "", null);
        return new WeatherProvider() {
            @Override
            public void setOptions(int flag, int... flags) {
            }

            @Override
            public ArrayList<Location2> getForecasts() {
                return new ArrayList<>();
            }

            @Override
            public ArrayList<WeatherAlert> getAlerts() {
                return new ArrayList<>();
            }

            @Override
            public CityData getCurrent() {
                return data;
            }

            @Override
            public int getValueFor(int... flags) {
                return 0;
            }
        };
    }

    @Before
    public void setUpCities() {
        final WeatherProvider tokyo = city(3, 35.689487, 139.691711);
        final WeatherProvider sapporo = city(4, 43.0618, 141.3545);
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
                return cityId == 3 ? tokyo : cityId == 4 ? sapporo : null;
            }
        };
    }

    @Test
    public void mapCardShowsTheCitysTyphoonMapAndSwitchesLayers() {
        JmaMapCardHolder card = new JmaMapCardHolder(parent, activity.getLifecycle());
        show();
        _JmaMapWebView map = card.binding.baseJmaJmaMapWebView;
        assertNotNull(map.getWebView());
        card.onIndexChanged(3);
        assertEquals(MAP + "4/35.6895/139.6917/&elem=root&typhoon=all&contents=typhoon", map.url);
        assertEquals(map.url, shadowOf(map.getWebView()).getLastLoadedUrl());

        BaseViewJmaMapWebWidgetsBinding widgets = map.binding;
        click(widgets.baseJmaWebBtnType);
        assertEquals(View.VISIBLE, widgets.baseJmaWebDivSettings.getVisibility());
        assertEquals(View.GONE, widgets.baseJmaWebDivBtn.getVisibility());

        String[][] layers = {
                {"warning", "6/35.6895/139.6917/&elem=root&contents=warning"},
                {"himawari", "4/35.6895/139.6917/&elem=ir&contents=himawari"},
                {"tide", "6/35.6895/139.6917/&contents=tidelevel"},
                {"volcano", "4/35.6895/139.6917/&contents=volcano"},
                {"earthquake", "4/35.6895/139.6917/&elem=int&contents=earthquake_map"},
                {"typhoon", "4/35.6895/139.6917/&elem=root&typhoon=all&contents=typhoon"}};
        BaseViewJmaWebTypeItemBinding[] buttons = {widgets.baseJmaWebBtnTypeWarning, widgets.baseJmaWebBtnTypeHimawari,
                widgets.baseJmaWebBtnTypeTide, widgets.baseJmaWebBtnTypeVolcano,
                widgets.baseJmaWebBtnTypeEarthquake, widgets.baseJmaWebBtnTypeTyphoon};
        for (int i = 0; i < layers.length; i++) {
            click(buttons[i].getRoot());
            assertEquals(layers[i][0], MAP + layers[i][1], map.url);
            // Only the chosen layer is marked.
            for (int j = 0; j < buttons.length; j++) {
                assertEquals(layers[i][0], i == j ? View.VISIBLE : View.GONE, buttons[j].baseJmaWebTypeIvBg.getVisibility());
            }
        }

        // The layer is kept, and the next city shows in it.
        click(widgets.baseJmaWebBtnTypeVolcano.getRoot());
        card.onIndexChanged(4);
        assertEquals(MAP + "4/43.0618/141.3545/&contents=volcano", map.url);
        assertEquals("loadVolcanoData", AppGlobals.preferences.getString("_JmaMapWebView_layer", null));

        // Closing the settings brings the button row back.
        click(widgets.baseJmaWebBtnCloseSettings);
        assertEquals(View.GONE, widgets.baseJmaWebDivSettings.getVisibility());
        assertEquals(View.VISIBLE, widgets.baseJmaWebDivBtn.getVisibility());
    }

    @Test
    public void typhoonPageShowsTheCitysTyphoonMap() {
        BaseViewJpTyphoonPageBinding page = BaseViewJpTyphoonPageBinding.inflate(LayoutInflater.from(activity), parent, true);
        show();
        page.baseJpTyphoonWebView.setWeatherData(city(3, 35.689487, 139.691711));
        assertEquals(MAP + "4/35.6895/139.6917/&elem=root&typhoon=all&contents=typhoon", page.baseJpTyphoonWebView.url);
    }
}
