/*
 * Checks the app's home-screen widget providers through the widget host set up by WidgetHostTest.
 * Each test adds a city with weather data and places a widget with addWidget. It then polls with
 * await until widgetPicture returns a picture, and only after that inspects what was drawn, what a
 * click started or what was stored. Drawn text is read with drawnInto, while the saved city and
 * the helper for a widget id come from BaseWeatherWidget's static lookups.
 */
package app.widget.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.fenvaro.weather.base.ui.notification_widget.Widget2x2Abg;
import com.fenvaro.weather.base.ui.notification_widget.Widget2x2Atr;
import com.fenvaro.weather.base.ui.notification_widget.Widget2x2Bbg;
import com.fenvaro.weather.base.ui.notification_widget.Widget2x2Btr;

import app.weather.util.WeatherHelper;
import data.NotificationData;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;
import forecast.weather.live.R;
import weather2.WeatherData;

/**
 * Every widget the app declares, placed for a city the stand-in serves, shows that city's name and
 * temperature; a tap opens the intent station for the city; removing the widget clears its
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostTest.TextRecordingCanvas.class)
public class WidgetProvidersTest extends WidgetHostTest {

    @Test
    public void everyProviderDrawsTheCitysNameAndTemperature() throws Exception {
        WeatherData tokyo = addCityWithData("tokyo");
        NotificationData data = new NotificationData(tokyo);
        // The expected text is built from the first hourly entry of NotificationData for the same
        // city and passed through WeatherHelper.formatTemperature, so the check compares formatted
        // text rather than a raw number.
        String temperature = WeatherHelper.formatTemperature(data.hourlyList.get(0).temperature);

        Class<?>[] providers = {BaseWidgetAuto.class, BaseWidget5x2Styles.class, Widget2x2Abg.class,
                Widget2x2Atr.class, Widget2x2Bbg.class, Widget2x2Btr.class};
        // Ties the array to the registry in BaseWeatherWidget.helpers: if a provider is registered
        // or removed there without this array changing, the counts differ and the test fails.
        assertEquals(providers.length, BaseWeatherWidget.helpers.size());
        for (Class<?> provider : providers) {
            // Providers whose simple name starts with Widget2x2 get a square 160 by 160 size; all
            // others get 320 by 180.
            boolean small = provider.getSimpleName().startsWith("Widget2x2");
            final int id = addWidget((Class<? extends AppWidgetProvider>) provider, small ? 160 : 320, small ? 160 : 180);
            // Drawing happens after the widget is added, so await polls until a picture exists;
            // the provider's simple name is the failure message.
            assertTrue(provider.getSimpleName(), await(() -> widgetPicture(id) != null));
            String drawn = drawnInto(widgetPicture(id));
            assertTrue(provider.getSimpleName() + ": " + drawn, drawn.contains("Tokyo"));
            assertTrue(provider.getSimpleName() + ": " + drawn, drawn.contains(temperature));
            // The city is kept for the widget.
            assertEquals(tokyo.cityData.cityId, BaseWeatherWidget.getSavedCityId(id));
        }
    }

    @Test
    public void aTapOpensTheIntentStationForTheCity() throws Exception {
        WeatherData paris = addCityWithData("paris");
        final int id = addWidget(BaseWidgetAuto.class, 320, 200);
        assertTrue(await(() -> widgetPicture(id) != null));

        // The click goes to the image view inside the view the launcher built for this widget id;
        // idling the main looper lets the click's intent be delivered before the started activity
        // is read.
        View picture = launcher.getViewFor(id).findViewById(R.id.wrv_remote_ImageView);
        picture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(STATION, started.getComponent().getClassName());
        // The city id extra defaults to -1, so a missing extra fails the comparison instead of
        // matching.
        assertEquals(paris.cityData.cityId, started.getIntExtra("city_id", -1));
    }

    @Test
    public void removingAWidgetClearsItsSettings() throws Exception {
        addCityWithData("london");
        final int id = addWidget(BaseWidget5x2Styles.class, 320, 180);
        assertTrue(await(() -> widgetPicture(id) != null));
        BaseWeatherWidget helper = BaseWeatherWidget.findHelperByWidgetId(id);
        // Before deletion, the helper's preferences hold the key "cityId_" followed by the widget
        // id, for example "cityId_3" for widget 3.
        assertTrue(helper.prefs.contains("cityId_" + id));

        // The deletion broadcast is addressed explicitly to the helper's component and carries the
        // widget id; idling the main looper delivers it before the key is checked again.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(helper.componentName).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(helper.prefs.contains("cityId_" + id));
    }
}
