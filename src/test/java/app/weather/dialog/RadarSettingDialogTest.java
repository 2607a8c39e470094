/*
 * Shows RadarSettingDialog in a bare AppCompatActivity with a LayerChangeListener subclass that
 * records "layer" or "settings" in calls. Tabs are then selected to check what lands in
 * AppSettings or in preferences and which callback fires. select always picks a tab that changes
 * the selection for any non-zero position, so the tab listener runs, and it returns the position
 * the test then expects to find stored. Unit tabs report settings and set notifyOnDismiss; the
 * layer tab stores a layer name, retitles the dialog and reports a layer change. The activity is
 * destroyed after each test.
 */
package app.weather.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.settings.AppSettings;
import app.weather.util.WeatherHelper;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

/**
 * The radar settings dialog: each of its nine tab rows stores what its tab listener says and tells
 * the radar layout.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarSettingDialogTest {
    /**
     * The callbacks the dialog fires, in order; select empties it before each selection.
     */
    private final List<String> calls = new ArrayList<>();
    private RadarSettingDialog dialog;
    private GoWeatherRadarLayout layout;
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        // The layout is built with no attributes and only handed to the listener's constructor.
        layout = new GoWeatherRadarLayout(activity, null);
        dialog = new RadarSettingDialog();
        dialog.listener = new GoWeatherRadarLayout.LayerChangeListener(layout) {
            @Override
            public void onLayerChanged() {
                calls.add("layer");
            }

            @Override
            public void onSettingsClicked() {
                calls.add("settings");
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "DialogRadarSetting");
        // Idling the main looper commits the fragment transaction, so the dialog's binding exists
        // when the tests run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Selects the tab at position, or tab 0 when that one is already selected. */
    private int select(TabLayout tabs, int position) {
        calls.clear();
        // If the stored unit already puts the tab at position, e.g. wind already at 2, tab 0 is
        // chosen instead and the test expects 0 to be stored.
        int chosen = tabs.getSelectedTabPosition() == position ? 0 : position;
        tabs.getTabAt(chosen).select();
        return chosen;
    }

    @Test
    public void unitTabsStoreTheirUnitAndReportSettings() {
        int wind = select(dialog.binding.windTabLayout, 2);
        assertEquals(wind, AppSettings.getWindUnit());
        // The string must be exactly "[settings]": one settings callback and no layer callback per
        // selection.
        assertEquals("[settings]", calls.toString());
        assertTrue(dialog.notifyOnDismiss);

        int temperature = select(dialog.binding.tempTabLayout, 1);
        assertEquals(temperature, AppSettings.getTemperatureUnit());
        assertEquals("[settings]", calls.toString());

        int rain = select(dialog.binding.rainTabLayout, 1);
        assertEquals(rain, WeatherHelper.getIntPreference(AppSettings.app, "setting_rain_unit", -1));
        assertEquals("[settings]", calls.toString());

        int snow = select(dialog.binding.snowTabLayout, 1);
        assertEquals(snow, WeatherHelper.getIntPreference(AppSettings.app, "setting_snow_unit", -1));

        int pressure = select(dialog.binding.pressureTabLayout, 2);
        assertEquals(pressure, AppSettings.getPressureUnit());

        int height = select(dialog.binding.heightTabLayout, 1);
        // Height is stored as a string: position 1 gives "ft", any other "m".
        assertEquals(height == 1 ? "ft" : "m", WeatherHelper.getStringPreference(AppSettings.app, "go_height", null));
        assertEquals("[settings]", calls.toString());

        int visibility = select(dialog.binding.visibilityTabLayout, 1);
        assertEquals(visibility, WeatherHelper.getIntPreference(AppSettings.app, "setting_visibility_unit", -1));

        int time = select(dialog.binding.timeTabLayout, 1);
        // Position 1 means the 24-hour format.
        assertEquals(time == 1, AppSettings.isTimeFormat24());
        assertEquals("[settings]", calls.toString());
    }

    @Test
    public void layerTabStoresTheLayerAndRenamesTheTitle() {
        // No unit has changed yet, so the dialog has nothing to report on dismiss.
        assertFalse(dialog.notifyOnDismiss);
        // The layer tab starts at 0, so select really moves to 2 and then to 6 rather than falling
        // back to 0.
        assertEquals(0, dialog.binding.layerTabLayout.getSelectedTabPosition());
        select(dialog.binding.layerTabLayout, 2);

        // Position 2 stores "rain-layout" and retitles to "Radar (Rain)"; position 6 gives the
        // pressure layer.
        assertEquals("rain-layout", AppSettings.getGoLayer());
        assertEquals("Radar (Rain)", dialog.binding.layerTitle.getText().toString());
        assertEquals("[layer]", calls.toString());

        select(dialog.binding.layerTabLayout, 6);
        assertEquals("pressure-layout", AppSettings.getGoLayer());
        assertEquals("Radar (Pressure)", dialog.binding.layerTitle.getText().toString());
    }
}
