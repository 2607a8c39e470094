/*
 * Places widgets through the host base class, taps the buttons in their drawn views and then runs
 * the service command a tap starts, because Robolectric only records started services. tapButton
 * finds a button by its index in the widget's button row and idles the main looper.
 * runStartedService takes the recorded intent, checks that it names WeatherWidgetService and runs
 * it. The tests cover refresh together with the service's self-stop timing, change-city with two
 * cities, and change-city with one city, where the city manager is opened instead.
 */
package app.widget.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;
import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;
import forecast.weather.live.R;
import weather2.WeatherData;
import weather2.WeatherDataModule;

/**
 * The buttons drawn on a widget: refresh and change-city go through WeatherWidgetService, which
 * stops itself ten seconds after its last command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostTest.TextRecordingCanvas.class)
public class WidgetButtonsTest extends WidgetHostTest {

    /** Taps button index (0 location, 1 refresh, 2 theme) of a drawn widget. */
    public void tapButton(int id, int index) {
        // launcher.getViewFor gives the view Robolectric inflated from the widget's last
        // RemoteViews, so the click goes through what the widget set on that button.
        ViewGroup buttons = launcher.getViewFor(id).findViewById(R.id.wrv_remote_div_func);
        View button = buttons.getChildAt(index).findViewById(R.id.wrv_remote_image_button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service command a widget button started. */
    public ServiceController<WeatherWidgetService> runStartedService() {
        Intent command = shadowOf(app).getNextStartedService();
        assertNotNull(command);
        assertEquals(WeatherWidgetService.class.getName(), command.getComponent().getClassName());
        // create then startCommand with flags 0 and start id 1 runs onStartCommand as the system
        // would; the controller is returned so a test can send further commands to the same
        // instance.
        return Robolectric.buildService(WeatherWidgetService.class, command).create().startCommand(0, 1);
    }

    @Test
    public void refreshUpdatesTheCityAndTheServiceStopsAfterItsLastCommand() throws Exception {
        final WeatherData paris = addCityWithData("paris");
        final int id = addWidget(BaseWidgetAuto.class, 320, 200);
        // Waiting for the first picture makes sure the button row exists before it is tapped.
        assertTrue(await(() -> widgetPicture(id) != null));
        // The application redraws a city's widgets on its new basic data (bit 8).
        final int[] updated = {0};
        WeatherDataModule.DataUpdateListener application = new WeatherDataModule.DataUpdateListener() {
            @Override
            public void onUpdateDataSucceed(WeatherData data, int reason) {
                // Only updates with bit 8 set for this very WeatherData object are counted: a
                // reason of 8 gives 8 & 8 = 8 and passes, while a reason of 4 gives 0.
                if ((reason & 8) != 0 && data == paris) {
                    updated[0]++;
                }
            }

            @Override
            public void onUpdateDataFailed(WeatherData data, int reason, boolean hasSuchCity) {
            }
        };
        // The listener list is static and shared; it is locked while changed and cleaned in
        // finally so the listener does not outlive this test.
        synchronized (WeatherDataModule.listeners) {
            WeatherDataModule.listeners.add(application);
        }
        // Declared outside the try so the timing checks after finally can still send commands to
        // the same service.
        ServiceController<WeatherWidgetService> service;
        try {
            tapButton(id, 1);
            service = runStartedService();
            // The widget says it is updating, the city's data is updated, and the widget is drawn
            // again.
            assertTrue(await(() -> "Paris".equals(widgetText(id, R.id.wrv_main_tv_location))));
            assertEquals(app.getString(R.string.Wech_updatingData), widgetText(id, R.id.wrv_main_tv_des));
            // Both the count and a picture are needed, because a data update alone does not show
            // that the widget was drawn again.
            assertTrue(await(() -> updated[0] > 0 && widgetPicture(id) != null));
        } finally {
            synchronized (WeatherDataModule.listeners) {
                WeatherDataModule.listeners.remove(application);
            }
        }

        // Timing of the ten-second stop: after 9 s, a second command with start id 2 restarts the
        // wait. At 18 s after the first command the service therefore still runs. Only at 20 s, 11
        // s after the last command, has it stopped itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        service.startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void changeCityMovesTheWidgetToTheNextCity() throws Exception {
        WeatherData paris = addCityWithData("paris");
        WeatherData london = addCityWithData("london");
        final int id = addWidget(BaseWidgetAuto.class, 320, 200);
        assertTrue(await(() -> widgetPicture(id) != null));
        // With two cities, a new widget takes the first one added, Paris, before any button is
        // tapped.
        assertEquals(paris.cityData.cityId, BaseWeatherWidget.getSavedCityId(id));

        // Index 0 is the location button.
        tapButton(id, 0);
        runStartedService();
        // The widget shows London: first as "updating", then drawn again with its weather.
        assertTrue(await(() -> "London".equals(widgetText(id, R.id.wrv_main_tv_location))
                || widgetPicture(id) != null && drawnInto(widgetPicture(id)).contains("London")));
        // The change is saved under the widget id, so later updates of this widget keep London.
        assertEquals(london.cityData.cityId, BaseWeatherWidget.getSavedCityId(id));
    }

    @Test
    public void withOneCityChangeCityOpensTheCityManager() throws Exception {
        addCityWithData("madrid");
        final int id = addWidget(BaseWidgetAuto.class, 320, 200);
        assertTrue(await(() -> widgetPicture(id) != null));

        // The button opens the manager itself, and so does the service when it is asked.
        tapButton(id, 0);
        // With a single city there is nothing to move to, so the tap itself starts the activity
        // station with the flag that asks for the city manager.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(STATION, started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("to_manager_activity", false));

        // The same request sent straight to the service, with the action and widget id a button
        // would send, must also open the manager.
        Intent change = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_CHANGE_LOCATION")
                .setClass(app, WeatherWidgetService.class).putExtra("appWidgetId", id);
        Robolectric.buildService(WeatherWidgetService.class, change).create().startCommand(0, 1);
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(STATION, started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("to_manager_activity", false));
    }
}
