/*
 * Posts and cancels the app's weather notifications on the channels its superclass registers. The
 * ongoing weather notification is refreshed by handing a task to NotificationWeatherHelper, or
 * cancelled when there is no notify city or no usable weather data. Severe-weather alerts are
 * built and posted directly. The selected city and the tap intents come from static state in
 * NotifyHolder, and the notification manager is fetched from the first non-null context and then
 * reused.
 */
package notification2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.notify2.NotifyCallback;
import app.notify2.NotifyHolder;
import app.settings.AppSettings;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import androidx.core.app.NotificationCompat;

import remoteview.IntentFactoryHolder;

import notification.NotificationWeatherHelper;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.Objects;

import weather.CityData;
import weather.HourlyForecast;
import weather2.WeatherData;
import weather2.WeatherDataModule;

public final class WeatherNotifier extends NotificationChannels {
    /**
     * Mixed into every notification ID, so IDs change when the installed version code changes. It
     * stays 1 if the package lookup fails.
     */
    public int appVersionCode;
    public NotificationManager notificationManager;

    public WeatherNotifier(Context context) {
        // The superclass registers the channels before the manager and version code are set.
        super(context);
        ensureNotificationManager(context);
        int code = 1;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        appVersionCode = code;
    }

    /**
     * Needs a non-null context unless an earlier call already cached the manager.
     */
    public final void cancelNotification(Context context) {
        ensureNotificationManager(context);
        notificationManager.cancel(notificationId(4113));
    }

    /**
     * Returns AppSettings' notify city ID when a callback is registered, otherwise -1.
     * showAlertNotification passes this value to the intent factory.
     */
    public final int getTemperatureUnitCode() {
        NotifyCallback callback = NotifyHolder.callback;
        if (callback != null) {
            NotificationArgs args = (NotificationArgs) callback;
            return AppSettings.getNotifyCityId();
        }
        return -1;
    }

    /**
     * Without an intent factory the unit is always Celsius. With one, setting 0 means Celsius and
     * any other value means Fahrenheit.
     */
    public final String getTemperatureUnit() {
        IntentFactoryHolder.IntentFactory intentFactory = NotifyHolder.intentFactory;
        if (intentFactory == null) {
            return "°C";
        }
        ApplicationWeatherBase.RemoteCallback base = (ApplicationWeatherBase.RemoteCallback) intentFactory;
        boolean isMetric = AppSettings.getTemperatureUnit() == 0;
        return isMetric ? "°C" : "°F";
    }

    /**
     * With setting 0 or no intent factory, returns the input rounded. Any other setting applies
     * 1.8x + 32 first, so 20.4 gives 68.72, rounded to 69.
     */
    public final int convertTemperature(double fahrenheit) {
        IntentFactoryHolder.IntentFactory intentFactory = NotifyHolder.intentFactory;
        if (intentFactory == null) {
            return (int) Math.round(fahrenheit);
        }
        ApplicationWeatherBase.RemoteCallback base = (ApplicationWeatherBase.RemoteCallback) intentFactory;
        boolean isMetric = AppSettings.getTemperatureUnit() == 0;
        return isMetric ? (int) Math.round(fahrenheit) : (int) Math.round(1.8D * fahrenheit + 32.0D);
    }

    public final void ensureNotificationManager(Context context) {
        if (context == null) {
            return;
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    public final void updateWeatherNotification(Context context) {
        if (context == null) {
            return;
        }
        ensureNotificationManager(context);

        int cityId = -1;
        NotifyCallback callback = NotifyHolder.callback;
        if (callback != null) {
            NotificationArgs args = (NotificationArgs) callback;
            cityId = AppSettings.getNotifyCityId();
        }
        // No callback, or a city ID of -1, means no city is chosen, so any shown weather
        // notification is removed.
        if (cityId == -1) {
            cancelNotification(context);
            return;
        }

        WeatherData weatherData = WeatherDataModule.findCity(cityId);
        if (weatherData == null) {
            cancelNotification(context);
            return;
        }

        ArrayList<HourlyForecast> hourlyList = weatherData.getHourlyList();
        CityData cityData = weatherData.cityData;
        // Needs both city data and at least one hourly entry. Otherwise the notification is
        // cancelled.
        if (cityData != null && hourlyList.size() != 0) {
            String cityName = cityData.displayName;
            // The channel and notification IDs both use 4113, the weather channel's number.
            String channelId = buildChannelId(context, 4113);
            int notificationId = notificationId(4113);
            // Only the latest request is kept. Under the class lock, an earlier pending update is
            // replaced and logged before promotePendingUpdate runs.
            synchronized (NotificationWeatherHelper.class) {
                if (NotificationWeatherHelper.pendingUpdate != null) {
                    Log.d("a", "[WeatherRemoteApi]updateNotificationWeather: drop Runnable");
                }
                NotificationWeatherHelper.pendingUpdate = new NotificationWeatherHelper.NotificationUpdateTaskList(cityName, cityId,
                        channelId, notificationId);
                NotificationWeatherHelper.promotePendingUpdate();
                return;
            }
        }
        // Reached when city data is null or the hourly list is empty.
        cancelNotification(context);
    }

    /**
     * Needs a non-null weatherData. When city data is missing, nothing is posted.
     */
    public final void showAlertNotification(Context context, WeatherData weatherData, String title, String content) {
        int i = 0;
        CityData cityData = weatherData.cityData;
        if (cityData == null) {
            return;
        }
        ensureNotificationManager(context);
        // Alerts use channel 4116 and one fixed ID per version, so each new alert replaces the
        // previous one instead of stacking.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, buildChannelId(context, 4116));
        builder.setOngoing(false);
        builder.setSmallIcon(R.drawable.ic_remote_notification_notify);
        builder.setWhen(System.currentTimeMillis());
        builder.setSubText(cityData.displayName);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(content);
        Notification notification;

        // The decorated style applies only above API 24 and not for the excluded manufacturer. Both
        // paths then build with build().
        if (Build.VERSION.SDK_INT > 24 && !Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            notification = builder.build();
        } else {
            notification = builder.build();
        }

        IntentFactoryHolder.IntentFactory factory = NotifyHolder.intentFactory;
        if (factory != null) {
            i = getTemperatureUnitCode();
            Intent[] intents = factory.getNotificationIntents(i);
            // Request code 10003 with FLAG_UPDATE_CURRENT makes later alerts reuse one
            // PendingIntent and update its extras, and FLAG_IMMUTABLE keeps receivers from
            // changing them. Without a factory the alert has no tap action.
            notification.contentIntent = PendingIntent.getActivities(context, 10003, intents,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notificationManager.notify(notificationId(4116), notification);
    }

    public final int notificationId(int i) {
        // Objects.hash gives 31 * (31 + i) + appVersionCode, so 4113 with version code 1 gives
        // 128465.
        return Objects.hash(i, appVersionCode);
    }
}
