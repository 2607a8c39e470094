/*
 * Checks that the application declared in the manifest starts correctly; there is no application
 * override in @Config. Startup must register the ApplicationWeather instance with
 * ApplicationWeatherBase, AbstractApplication and the data module. Its remoteCallback must build
 * the intents used by taps on widgets and notifications. Both tests take the application from
 * RuntimeEnvironment.
 */
package com.fenvaro.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.ui.activity.ActivityIntentStation;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.weather.util.WeatherHelper;
import stack.ActivityStackManager;
import weather2.WeatherDataApi;

/** The manifest's application starts and points the app's modules at itself. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void theApplicationStartsAndHoldsTheModules() {
        // The cast succeeds only if the manifest's application class is ApplicationWeather.
        ApplicationWeather app = (ApplicationWeather) RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationWeatherBase.getInstance());
        assertSame(app, AbstractApplication.getApplication());
        // the data module is set up once a process, by the first application created in it
        assertNotNull(WeatherDataApi.application);
        assertEquals(2, app.getDefaultDatasource());
        // After startup the "sys_lang" preference must hold the default locale's language code;
        // the empty default makes a missing key fail.
        assertEquals(Locale.getDefault().getLanguage(), WeatherHelper.getStringPreference(app, "sys_lang", ""));

        // the activity stack is followed from the start
        Robolectric.buildActivity(PrivacyActivity.class).setup();
        assertTrue(ActivityStackManager.getInstance().hasActivity(PrivacyActivity.class));
    }

    @Test
    public void widgetAndNotificationTapsOpenTheIntentStation() {
        ApplicationWeather app = (ApplicationWeather) RuntimeEnvironment.getApplication();

        // Each getter returns an array of intents, and only the first is checked. The city id
        // passes through as the "city_id" extra, and a default of -1 makes a missing extra fail.
        Intent widget = app.remoteCallback.getWidgetCityIntents(7)[0];
        assertEquals(ActivityIntentStation.class.getName(), widget.getComponent().getClassName());
        assertTrue(widget.getBooleanExtra("widget_come", false));
        assertEquals(7, widget.getIntExtra("city_id", -1));

        Intent notification = app.remoteCallback.getNotificationIntents(9)[0];
        assertEquals(ActivityIntentStation.class.getName(), notification.getComponent().getClassName());
        assertTrue(notification.getBooleanExtra("notification_come", false));
        assertEquals(9, notification.getIntExtra("city_id", -1));

        // The manager and widget intents are checked only for their routing flags.
        Intent manager = app.remoteCallback.getManagerIntents()[0];
        assertTrue(manager.getBooleanExtra("to_manager_activity", false));
        assertTrue(app.remoteCallback.getWidgetIntents()[0].getBooleanExtra("to_widget_activity", false));
    }
}
