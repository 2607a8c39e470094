/*
 * Drives the settings screen and its setting window under Robolectric, then reads the main screen
 * that is still open to check that the change reached it. Each test adds a city, starts the main
 * screen through startMain, and taps a settings row. It takes the intent that the tap started,
 * builds the setting window from it and picks a radio entry. The main looper is idled between
 * steps so posted work runs before the asserts. Each test ends by destroying the window, the
 * settings screen and the main screen in that order.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.fenvaro.weather.ui.main.ActivityWeatherMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.settings.AppSettings;
import app.weather.fetch.OpenWeatherSource;
import forecast.weather.live.R;
import weather2.StubbedModuleTest;
import weather2.WeatherData;
import weather2.WeatherDataModule;

/**
 * Settings picked on the settings screen and its setting windows change what the main screen
 * shows: the temperature unit its temperatures, the data source the provider its city comes from.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StubbedModuleTest {

    private static ActivityController<ActivityWeatherMain> startMain() throws InterruptedException {
        // WorkManager, which the app's startup provider sets up on a device (the settings
        // reschedule the notifications through it).
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        return openMainScreen();
    }

    /** Taps a row of the settings screen and opens the setting window it asks for. */
    private static ActivityController<ActivitySettingWindow> openWindow(ActivityWeatherSettings settings, int row, int type) {
        settings.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap only records an intent, so it is read from the settings screen's shadow and
        // checked for the expected SETTING_TYPE, with -1 standing for a missing extra.
        Intent window = shadowOf(settings).getNextStartedActivity();
        assertEquals(type, window.getIntExtra("SETTING_TYPE", -1));
        // The window is built from that same intent, so it opens on the setting type the settings
        // screen asked for.
        return Robolectric.buildActivity(ActivitySettingWindow.class, window).setup();
    }

    private static String headerTemperature(ActivityWeatherMain main) {
        // Reads the first page's card list, where the header card sits at adapter position 0. The
        // list is scrolled there and the looper idled so that a bound view holder exists before it
        // is looked up.
        RecyclerView list = main.getPagerAdapter().getItem(0).binding.weatherMainRecycler;
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_header_temp)).getText().toString();
    }

    @Test
    public void temperatureUnitChangesTheMainScreensTemperatures() throws InterruptedException {
        addCity(search("tokyo"));
        AppSettings.setTemperatureUnit(0);
        ActivityController<ActivityWeatherMain> main = startMain();
        // The header shows a whole number and a degree sign, so stripping the sign leaves an int:
        // for example "22°" gives 22.
        int celsius = Integer.parseInt(headerTemperature(main.get()).replace("°", ""));

        ActivityController<ActivityWeatherSettings> settings = Robolectric.buildActivity(ActivityWeatherSettings.class).setup();
        ActivityController<ActivitySettingWindow> window = openWindow(settings.get(), R.id.unit_temp_view, 3);
        ((RadioButton) window.get().radioGroup.getChildAt(1)).performClick();
        // Half a second of looper time lets the window's delayed handling of the pick run, and the
        // new unit is checked as saved without OK being tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, AppSettings.getTemperatureUnit());

        // The open main screen now shows the same temperature in °F.
        int fahrenheit = Integer.parseInt(headerTemperature(main.get()).replace("°", ""));
        // If both headers are rounded to whole degrees, the error is at most 0.5 × 1.8 + 0.5 =
        // 1.4. So 22 °C, which gives 71.6 °F, can read anywhere from about 70 to 73, and a
        // tolerance of 1.5 covers that.
        assertEquals(celsius * 1.8 + 32, fahrenheit, 1.5);

        // Puts the unit back to 0, so later tests find the unit this test set at its start.
        AppSettings.setTemperatureUnit(0);
        window.pause().stop().destroy();
        settings.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void dataSourceSwitchReloadsFromTheOtherSource() throws InterruptedException {
        // Source 2 is set and the module restarted before the city is added, so the city is first
        // loaded from that source and the window shows it checked as its first entry.
        setDataSource(2);
        restartModule();
        WeatherData city = addCity(search("tokyo"));
        ActivityController<ActivityWeatherMain> main = startMain();
        ActivityController<ActivityWeatherSettings> settings = Robolectric.buildActivity(ActivityWeatherSettings.class).setup();
        ActivityController<ActivitySettingWindow> window = openWindow(settings.get(), R.id.display_datasource_view, 12);
        assertTrue(((RadioButton) window.get().radioGroup.getChildAt(0)).isChecked());

        // Third entry: OpenWeather (source 4); it is saved and used once OK is tapped.
        ((RadioButton) window.get().radioGroup.getChildAt(2)).performClick();
        // Counts the requests made so far, so only the ones after OK are searched for the new
        // source's call.
        int asked = stub.requests.size();
        window.get().okayButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, WeatherDataModule.getDataSource());
        assertTrue(WeatherDataModule.dataSource.primaryLoader instanceof OpenWeatherSource);
        // The window finishes with result code 274, the code the settings screen is then handed.
        assertEquals(274, shadowOf(window.get()).getResultCode());

        // The settings screen closes on that result and the main screen reloads its city.
        shadowOf(settings.get()).receiveResult(window.get().getIntent(), 274, null);
        assertTrue(settings.get().isFinishing());
        WeatherData reloaded = WeatherDataModule.findCity(city.cityData.cityId);
        assertTrue(awaitData(reloaded, 8));
        // Polls up to 100 times, 100 ms apart (about 10 s), idling the looper each round, until a
        // request to /data/3.0/onecall appears after the count taken before OK. The assert below
        // fails if it never does.
        for (int i = 0; i < 100 && !stub.requests.subList(asked, stub.requests.size()).contains("/data/3.0/onecall"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(stub.requests.subList(asked, stub.requests.size()).contains("/data/3.0/onecall"));
        // A degree sign anywhere in the header text shows that the reloaded city again has a
        // temperature.
        assertNotEquals(-1, headerTemperature(main.get()).indexOf('°'));

        window.pause().stop().destroy();
        settings.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
