/*
 * Drives the radar from the main screen in Robolectric, checking each step by the last address its
 * web view loaded. The test adds a city, opens the main screen, and clicks in turn the radar
 * card's full-screen button and the title-bar radar button. lastUrl reaches the web view through
 * the helper set on the first child of a radar layout, whatever scene type sits there. open builds
 * whichever screen the main screen started last, from its intent. The radar type chosen in the
 * setting window is kept for the process, so the test ends by writing radar_type back to 1.
 */
package radar.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderWindyBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.ui.activity.ActivitySettingWindow;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Locale;

import app.radar.ui.RadarMapPageHolder;
import app.weather.util.WeatherHelper;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.MsnRadarMapPageHelper;
import weather.CityData;
import weather2.StubbedModuleTest;

/**
 * The radar as the main screen opens it for its city: the radar card shows the city on Windy (the
 * source stored on first run), its full-screen button and the title-bar radar button open the radar
 * screens, and each loads the address for the city's latitude and longitude; with "GO Radar" picked
 * in the radar setting, the title-bar button opens the GO page.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarFromMainScreenTest extends StubbedModuleTest {

    /**
     * Runs main-looper tasks due within the next half second, so that posted page loads and
     * activity starts have run before the assertions read their results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The scene is the helper of the layout's first child, and four scene types are told apart.
     * RadarMapPageHolder exposes its web view as a field; the others use getWebView. Any other
     * helper type leaves web null.
     */
    private static String lastUrl(ViewGroup layout) {
        android.webkit.WebView web = null;
        Object helper = ((_HelperRootView) layout.getChildAt(0)).helper;
        if (helper instanceof MsnRadarMapPageHelper) {
            web = ((MsnRadarMapPageHelper) helper).binding.baseViewRadarMapMapView.getWebView();
        } else if (helper instanceof RadarPage) {
            web = ((RadarPage) helper).binding.baseViewRadarMapMapView.getWebView();
        } else if (helper instanceof RadarCard) {
            web = ((RadarCard) helper).binding.baseViewRadarMapMapView.getWebView();
        } else if (helper instanceof RadarMapPageHolder) {
            web = ((RadarMapPageHolder) helper).binding.baseViewRadarMapMapView.webView;
        }
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Opens the screen the main screen started, as the system would. */
    private static ActivityController<?> open(ActivityWeatherMain main) throws ClassNotFoundException {
        // Each call takes the oldest started intent off Robolectric's queue, so every click that
        // starts a screen is followed by exactly one open.
        Intent started = shadowOf(main).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends BaseActivity<?>> screen = (Class<? extends BaseActivity<?>>) Class.forName(started.getComponent().getClassName());
        // setup runs the activity to resumed and visible, so the radar scene is attached and has
        // loaded its first address once idle lets posted work run.
        ActivityController<?> controller = Robolectric.buildActivity(screen, started).setup();
        idle();
        return controller;
    }

    @Test
    public void cardAndTitleBarOpenTheRadarForTheCity() throws Exception {
        // The city is added before the main screen opens, so that the page read below as pager
        // item 0 shows it.
        CityData paris = addCity(search("paris")).cityData;
        ActivityController<ActivityWeatherMain> controller = openMainScreen();
        ActivityWeatherMain main = controller.get();
        // Locale.US keeps a dot as the decimal separator, and %.5f gives five decimals, as the
        // addresses carry them; for Paris the other tests expect 48.85660 and 2.35220.
        String lat = String.format(Locale.US, "%.5f", paris.latitude);
        String lng = String.format(Locale.US, "%.5f", paris.longitude);
        // In the Windy address the latitude comes before the longitude, followed by zoom 11, with
        // wind as the first layer.
        String windy = "https://www.windy.com/menu?wind," + lat + "," + lng + ",11";

        RecyclerView list = main.getPagerAdapter().getItem(0).binding.weatherMainRecycler;
        // The radar card is item 3 of the main list. Scrolling there makes the recycler bind it,
        // so that findViewHolderForAdapterPosition returns a holder and not null.
        list.scrollToPosition(3);
        idle();
        BaseLayoutMainHolderWindyBinding card = BaseLayoutMainHolderWindyBinding.bind(list.findViewHolderForAdapterPosition(3).itemView);
        // No radar preference is written in this test, so Windy here is the source the app picked
        // itself.
        assertEquals(windy, lastUrl(card.windyLayout));

        ((RadarCard) ((_HelperRootView) card.windyLayout.getChildAt(0)).helper)
                .binding.baseViewRadarMapMapView.binding.baseRadarMapBtnFullscreen.performClick();
        // The full-screen radar screen loads the same Windy address as the card it came from.
        ActivityController<?> radar = open(main);
        assertEquals(windy, lastUrl(((ActivityWeatherRadarBaseBinding) ((BaseActivity<?>) radar.get()).viewBinding).radarLayout));
        // The radar screen is destroyed before the next click, so only one radar screen is live
        // when the next started intent is read.
        radar.pause().stop().destroy();

        // Without a radar setting chosen, the title-bar button opens the MSN map page for the
        // city.
        main.getViewBinding().acMainContent.mainTitleView.titleActionRadar.performClick();
        radar = open(main);
        // The MSN place is the base64 of a JSON object whose x is the longitude and y the
        // latitude. This is the reverse of the Windy order, and it uses the same five-decimal
        // strings.
        String place = Base64.getEncoder().encodeToString(("{\"x\":\"" + lng + "\",\"y\":\"" + lat + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        assertEquals("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + place,
                lastUrl(((ActivityWeatherRadarBaseBinding) ((BaseActivity<?>) radar.get()).viewBinding).radarLayout));
        radar.pause().stop().destroy();

        // "GO Radar" picked in the radar setting window: the title-bar button opens the GO page.
        ActivityController<ActivitySettingWindow> window = Robolectric.buildActivity(ActivitySettingWindow.class,
                new Intent(main, ActivitySettingWindow.class).putExtra("SETTING_TYPE", 16)).setup();
        ((RadioButton) window.get().radioGroup.getChildAt(0)).performClick();
        // The okay button stores the picked radar type; idle lets that saving run before the title
        // bar is clicked again.
        window.get().okayButton.performClick();
        idle();
        window.pause().stop().destroy();
        // The same title-bar button now opens the GO page, with the latitude, longitude, zoom 11
        // and the temp overlay as query parameters.
        main.getViewBinding().acMainContent.mainTitleView.titleActionRadar.performClick();
        radar = open(main);
        assertEquals("https://goweatherradar.com/radar-map?lat=" + lat + "&lng=" + lng + "&zoom=11&overlay=temp",
                lastUrl(((ActivityWeatherRadarBaseBinding) ((BaseActivity<?>) radar.get()).viewBinding).radarLayout));
        radar.pause().stop().destroy();
        // The main screen is torn down last, after every radar screen it started.
        controller.pause().stop().destroy();
        // Int settings stay cached for the process (PrefsCache): the next test has the default type.
        WeatherHelper.setIntPreference(RuntimeEnvironment.getApplication(), "radar_type", 1);
    }
}
