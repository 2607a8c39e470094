/*
 * Posts one notification with today's forecast for a city from WeatherDataModule. The notifier
 * comes from the shared NotifyHolder.callback, and the tap intents come from
 * NotifyHolder.intentFactory. It stops quietly when the context is null, the city or its data is
 * missing, or no daily entry is unexpired. The notifier supplies unit conversion, the channel and
 * the manager, and the manager must be ensured before it posts.
 */
package app.notify2;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import forecast.weather.live.R;

import notification2.NotificationArgs;
import notification2.WeatherNotifier;

import remoteview.IntentFactoryHolder;

import weather.DailyForecast;

import weather2.WeatherData;
import weather2.WeatherDataModule;

/**
 * Posts the daily forecast of the notification city at the time the user chose: today's
 * description with its high and low. A tap opens the city through the notification intents.
 */
public final class DailyNotifyRunnable implements Runnable {
    /**
     * Used for strings, the channel, the pending intent and the manager; a null context makes run
     * post nothing.
     */
    public final Context context;

    public DailyNotifyRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        NotificationArgs notificationArgs = (NotificationArgs) NotifyHolder.callback;
        WeatherNotifier weatherNotifier = notificationArgs.notifier;
        Context notifyContext = this.context;
        if (notifyContext == null) {
            return;
        }
        // This value serves as the city id both for the lookup and for the intents a tap starts.
        int cityId = weatherNotifier.getTemperatureUnitCode();
        WeatherData weatherData = WeatherDataModule.findCity(cityId);
        if (weatherData == null || weatherData.cityData == null) {
            return;
        }
        // The first daily entry not yet expired is today.
        DailyForecast today = null;
        for (DailyForecast forecast : weatherData.getDailyList()) {
            if (!forecast.isExpired()) {
                today = forecast;
                break;
            }
        }
        // When every daily entry is expired, no notification is posted.
        if (today == null) {
            return;
        }
        String title = weatherData.cityData.displayName + ": " + notifyContext.getString(R.string.Wech_bb_today_tab_title);
        // A null dayText drops the text and its space: converted values 25 and 14 with unit °C
        // give "25/14°C".
        String content = (today.dayText == null ? "" : today.dayText + " ")
                + weatherNotifier.convertTemperature(today.maxTemp) + "/"
                + weatherNotifier.convertTemperature(today.minTemp) + weatherNotifier.getTemperatureUnit();
        // notificationManager is read when posting below, so it is ensured first.
        weatherNotifier.ensureNotificationManager(notifyContext);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notifyContext, weatherNotifier.buildChannelId(notifyContext, 4114));
        builder.setSmallIcon(R.drawable.ic_remote_notification_notify);
        builder.setShowWhen(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        IntentFactoryHolder.IntentFactory intentFactory = NotifyHolder.intentFactory;
        if (intentFactory != null) {
            // FLAG_UPDATE_CURRENT lets a later post with request code 10001 replace the extras of
            // the earlier intent. Without a factory, a tap only dismisses the notification through
            // auto-cancel.
            builder.setContentIntent(PendingIntent.getActivities(notifyContext, 10001, intentFactory.getNotificationIntents(cityId),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        weatherNotifier.notificationManager.notify(weatherNotifier.notificationId(4115), builder.build());
    }
}
