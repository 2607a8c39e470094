package app.radar;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.weather.pages.AppGlobals;

/**
 * On the application's first start the radar web view's source is set to Windy (2); later runs
 * keep the user's pick.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarTypeInitializerTest {

    @Test
    public void storesWindyOnceOnly() throws InterruptedException {
        SharedPreferences preferences = AppGlobals.preferences;
        // The application's start runs it on a background thread.
        for (int i = 0; i < 250 && !preferences.getBoolean("is_init_radar_type", false); i++) {
            Thread.sleep(20);
        }
        assertEquals(2, preferences.getInt("_RadarWebView_radar", 0));

        preferences.edit().putInt("_RadarWebView_radar", 3).commit();
        new RadarTypeInitializer().run();
        assertEquals(3, preferences.getInt("_RadarWebView_radar", 0));
    }
}
