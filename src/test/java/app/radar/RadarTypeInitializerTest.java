package app.radar;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.weather.pages.AppGlobals;

/** On first run the radar web view's source is set to Windy (2); later runs keep the user's pick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RadarTypeInitializerTest {

    @Test
    public void storesWindyOnceOnly() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("WeatherUiHelperApi", 0);
        preferences.edit().clear().commit();
        AppGlobals.preferences = preferences;

        new RadarTypeInitializer().run();
        assertEquals(2, preferences.getInt("_RadarWebView_radar", 0));

        preferences.edit().putInt("_RadarWebView_radar", 3).commit();
        new RadarTypeInitializer().run();
        assertEquals(3, preferences.getInt("_RadarWebView_radar", 0));
    }
}
