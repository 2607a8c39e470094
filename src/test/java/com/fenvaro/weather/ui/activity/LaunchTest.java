/*
 * Builds the launcher activity with the saved-city flag set each way. It advances the main
 * looper's clock in steps and reads which activity has been started at each step. Both paths show
 * the privacy page after the splash. Pausing and resuming the launcher then mimics coming back
 * from that page, after which the launcher starts either the location screen or, with a saved
 * city, the main screen carrying the launch extras, and finishes.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherLaunchBase;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.settings.AppSettings;

/**
 * The launcher: splash, privacy page, then the location prompt without a saved city or the main
 * screen with one.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void withoutASavedCityThePrivacyPageThenTheLocationPrompt() {
        AppSettings.setHasSavedCities(false);
        ActivityController<ActivityWeatherLaunch> launch = Robolectric.buildActivity(ActivityWeatherLaunch.class).setup();

        // With no saved city, 1.5 s of looper time is enough for the splash to end and the privacy
        // page to be started.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent privacy = shadowOf(launch.get()).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://policy.example/privacy", privacy.getStringExtra(PrivacyActivity.EXTRA_URL));

        // back from the privacy page
        launch.pause().resume();
        // After the resume, 500 ms is enough for the next screen to be started.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(launch.get()).getNextStartedActivity();
        assertEquals(ActivityWeatherLocation.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.get().isFinishing());
    }

    @Test
    public void withASavedCityTheMainScreenWithTheLaunchExtras() {
        AppSettings.setHasSavedCities(true);
        Intent fromWidget = new Intent(RuntimeEnvironment.getApplication(), ActivityWeatherLaunch.class)
                .putExtra("widget_come", true).putExtra("city_id", 7);
        // Built with the widget intent so that the launcher receives its extras.
        ActivityController<ActivityWeatherLaunch> launch = Robolectric.buildActivity(ActivityWeatherLaunch.class, fromWidget).setup();

        // a returning user gets the longer splash
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Nothing has been started at 1.5 s; the privacy page has been started by 5 s in total
        // (1.5 + 3.5).
        assertNull(shadowOf(launch.get()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(launch.get()).getNextStartedActivity().getComponent().getClassName());

        launch.pause().resume();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent main = shadowOf(launch.get()).getNextStartedActivity();
        assertEquals(ActivityWeatherMain.class.getName(), main.getComponent().getClassName());
        // The city id from the widget intent is carried through to the main screen.
        assertEquals(7, main.getIntExtra("city_id", -1));
        // The default of true makes this check fail if the extra is absent, so the launcher must
        // set it to false explicitly.
        assertFalse(main.getBooleanExtra(ActivityWeatherLaunchBase.SHOW_LAUNCHER_BG, true));
        // opened from a widget: no launch ad
        assertFalse(AdsHelper.getInstance(RuntimeEnvironment.getApplication()).launchAdEnabled);
        assertTrue(launch.get().isFinishing());
    }
}
