package remoteview;

import android.content.Context;
import android.content.Intent;

import java.util.HashSet;

import weather.core.AppGlobals;

/**
 * Types and registrations shared by the widgets and the notifications.
 */
public final class IntentFactoryHolder {

    /**
     * Supplies the intents that widgets and notifications start, and the city order.
     */
    public interface IntentFactory {
        int getWeatherIconName(int weatherCode);

        Intent[] getManagerIntents();

        Intent[] getWidgetCityIntents(int cityId);

        Intent[] getWidgetIntents();

        Intent[] getNotificationIntents(int cityId);

        int getNextCityId(int cityId);
    }

    /**
     * Redraws a notification; run after its theme changed. Lock the set while changing or
     * iterating it.
     */
    public interface Listener {
        void run();
    }

    public static final HashSet<Listener> listeners = new HashSet<>();

    /**
     * True until the widget theme page has been opened for the current theme version (4).
     */
    public static boolean hasNewWidgets() {
        return AppGlobals.context.getSharedPreferences("WeatherRemoteApi", Context.MODE_PRIVATE)
                .getInt("WIDGET_THEME_VERSION", -1) != 4;
    }
}
