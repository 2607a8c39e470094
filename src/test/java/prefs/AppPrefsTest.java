/*
 * Tests the AppPrefs switches that the notification workers read. Under fresh preferences, only
 * the master switch and the weather bar are on. Writing the settings' keys directly changes what
 * the workers' checks return.
 */
package prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import appcontext.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The notification workers act on what the settings turned on; at first only the weather bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppPrefsTest {

    @Before
    public void setUp() {
        // AppPrefs reads preferences through this holder, so it must point at the test application
        // before any check runs.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void onlyTheWeatherBarIsOnAtFirst() {
        assertTrue(AppPrefs.isNotificationEnabled());
        assertTrue(AppPrefs.isMainNotifyEnabled());
        assertFalse(AppPrefs.isTemperatureNotifyEnabled());
        assertFalse(AppPrefs.isWeatherNotifyEnabled());
    }

    @Test
    public void theWorkersReadTheSameSwitchesTheSettingsWrite() {
        // Turning off the master switch also turns off the weather bar and the weather
        // notifications.
        AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_NOTIFICATION, false).commit();
        assertFalse(AppPrefs.isMainNotifyEnabled());
        assertFalse(AppPrefs.isWeatherNotifyEnabled());

        // With the master switch still off, turning on temperature is enough to make the weather
        // notification check true again.
        AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_TEMPERATURE, true).commit();
        assertTrue(AppPrefs.isWeatherNotifyEnabled());
    }
}
