/*
 * Warns when tomorrow's forecast temperature differs from today's by more than the user's
 * thresholds. The run takes the notifier from the shared NotifyHolder.callback and resolves the
 * city through WeatherDataModule. It keeps the daily entries that have not expired and compares
 * the first two in converted units, using whichever of the max or min change is larger. When the
 * change crosses a stored threshold, or force is set, it builds and posts a notification on the
 * channel and id derived from 4114. Tapping it opens the intents from NotifyHolder.intentFactory
 * when a factory is set.
 */
package app.notify2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import androidx.core.app.NotificationCompat;

import forecast.weather.live.R;

import remoteview.IntentFactoryHolder;

import notification2.NotificationArgs;
import notification2.WeatherNotifier;

import prefs.AppPrefs;

import weather.DailyForecast;
import weather.Expiring;

import weather2.WeatherData;
import weather2.WeatherDataModule;

import java.util.ArrayList;

public final class TemperatureChangeNotifier implements Runnable {
    public final Context context;
    public final boolean force;

    public TemperatureChangeNotifier(Context context, boolean force) {
        this.context = context;
        this.force = force;
    }

    @Override
    public final void run() {
        NotifyCallback notifyCallback = NotifyHolder.callback;
        Context notifyContext = this.context;
        // When true, the notification is posted whatever the size of the change, but only after
        // the forecast and threshold checks below have passed.
        boolean forced = this.force;
        NotificationArgs notificationArgs = (NotificationArgs) notifyCallback;
        WeatherNotifier weatherNotifier = notificationArgs.notifier;
        if (notifyContext != null) {
            WeatherData weatherData = WeatherDataModule.findCity(weatherNotifier.getTemperatureUnitCode());
            if (weatherData != null) {
                WeatherData.WeatherDataHolder weatherDataHolder = weatherData.previewTask;
                ArrayList forecasts = weatherDataHolder.weatherData.getDailyList();
                ArrayList upcoming = null;
                // If the list is empty or even its last entry has expired, nothing is upcoming;
                // otherwise every unexpired entry is kept in its original order.
                if (forecasts.isEmpty() || ((Expiring) forecasts.get(forecasts.size() - 1)).isExpired()) {
                    upcoming = new ArrayList(0);
                } else {
                    int i = 0;
                    while (true) {
                        if (i >= forecasts.size()) {
                            break;
                        }
                        Expiring expiring = (Expiring) forecasts.get(i);
                        if (!expiring.isExpired()) {
                            if (upcoming == null) {
                                upcoming = new ArrayList(forecasts.size() - i);
                            }
                            upcoming.add(expiring);
                            if (upcoming.size() == 0) {
                                break;
                            }
                        }
                        i++;
                    }
                    if (upcoming == null) {
                        upcoming = new ArrayList(0);
                    }
                }
                // Today and tomorrow are taken as the first two unexpired entries, so fewer than
                // two means no notification, even when forced.
                if (upcoming.size() >= 2) {
                    // Both thresholds default to Integer.MAX_VALUE when unset; a stored max still
                    // at that value ends the check here.
                    int rangeMax = AppPrefs.getPreferences().getInt("key_data_temp_range_max", Integer.MAX_VALUE);
                    int rangeMin = AppPrefs.getPreferences().getInt("key_data_temp_range_min", Integer.MAX_VALUE);
                    if (!(rangeMax == Integer.MAX_VALUE || rangeMin == Integer.MIN_VALUE)) {
                        // Only magnitudes are used: the max threshold triggers on drops and the
                        // min threshold on rises, and a zero threshold disables its direction.
                        int absMin = Math.abs(rangeMin);
                        int absMax = Math.abs(rangeMax);
                        if ((absMin > 0 || absMax > 0) && upcoming.size() >= 2) {
                            DailyForecast today = (DailyForecast) upcoming.get(0);
                            DailyForecast tomorrow = (DailyForecast) upcoming.get(1);
                            // Each temperature is converted before subtracting, so the change is
                            // in the unit the user sees.
                            int convertTemperature = weatherNotifier.convertTemperature(tomorrow.maxTemp) - weatherNotifier.convertTemperature(today.maxTemp);
                            int convertTemperature2 = weatherNotifier.convertTemperature(tomorrow.minTemp) - weatherNotifier.convertTemperature(today.minTemp);
                            // The change with the larger magnitude is kept, and a tie goes to the
                            // min change. For example, today 20/10 and tomorrow 23/4 give +3 and
                            // −6, so −6 is kept; with a max threshold of 5, −6 ≤ −5 triggers a
                            // cooling warning.
                            if (Math.abs(convertTemperature) <= Math.abs(convertTemperature2)) {
                                convertTemperature = convertTemperature2;
                            }
                            if (forced || (absMax > 0 && convertTemperature <= (-absMax)) || (absMin > 0 && convertTemperature >= absMin)) {
                                // A positive change picks the heating reminder; zero or negative
                                // picks cooling, which a forced run with no change also gets.
                                String title = weatherData.cityData.displayName + ": " + notifyContext.getString(convertTemperature > 0 ? R.string.co_heating_remind : R.string.co_cooling_remind);
                                // Tomorrow is shown as "(max/min unit)" after the localized word
                                // for tomorrow.
                                String tomorrowText = (notifyContext.getString(R.string.co_tomorrow) + "(" + weatherNotifier.convertTemperature(tomorrow.maxTemp) + "/" + weatherNotifier.convertTemperature(tomorrow.minTemp) + weatherNotifier.getTemperatureUnit() + ")");
                                StringBuilder sb = new StringBuilder();
                                sb.append(tomorrowText);
                                sb.append(" ");
                                // The signed change is appended as it is, so a cooling message
                                // shows a negative number, such as "-6".
                                String content = (convertTemperature > 0 ? sb.append(notifyContext.getString(R.string.Yahoo_temperature_change_notification_warmer)).append(" ").append(convertTemperature).append(weatherNotifier.getTemperatureUnit()) : sb.append(notifyContext.getString(R.string.Yahoo_temperature_change_notification_cooler)).append(" ").append(convertTemperature).append(weatherNotifier.getTemperatureUnit())).toString();
                                // The notifier's manager must be set up here because notify is
                                // called on weatherNotifier.notificationManager further down.
                                weatherNotifier.ensureNotificationManager(notifyContext);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(notifyContext, weatherNotifier.buildChannelId(notifyContext, 4114));
                                builder.setSmallIcon(R.drawable.ic_remote_notification_notify);
                                builder.setShowWhen(true);
                                builder.setDefaults(Notification.DEFAULT_ALL);
                                // The decorated style is used only above API 24 and on devices
                                // whose manufacturer is not "xiaomi"; both paths then set the same
                                // tap intent and flags.
                                boolean useStyle = Build.VERSION.SDK_INT > 24 && !Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
                                builder.setWhen(System.currentTimeMillis());
                                builder.setContentTitle(title);
                                builder.setContentText(content);
                                if (useStyle) {
                                    builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                                    Notification built = builder.build();
                                    IntentFactoryHolder.IntentFactory intentFactory = NotifyHolder.intentFactory;
                                    if (intentFactory != null) {
                                        int temperatureUnitCode = weatherNotifier.getTemperatureUnitCode();
                                        built.contentIntent = PendingIntent.getActivities(notifyContext, 10002, intentFactory.getNotificationIntents(temperatureUnitCode), 201326592);
                                    }
                                    built.flags |= 16;
                                    weatherNotifier.notificationManager.notify(weatherNotifier.notificationId(4114), built);
                                    // The return keeps the styled path from also running the
                                    // unstyled post below, so only one notification goes out.
                                    return;
                                }
                                Notification built2 = builder.build();
                                IntentFactoryHolder.IntentFactory intentFactory2 = NotifyHolder.intentFactory;
                                if (intentFactory2 != null) {
                                    int temperatureUnitCode2 = weatherNotifier.getTemperatureUnitCode();
                                    built2.contentIntent = PendingIntent.getActivities(notifyContext, 10002, intentFactory2.getNotificationIntents(temperatureUnitCode2), 201326592);
                                }
                                built2.flags |= 16;
                                weatherNotifier.notificationManager.notify(weatherNotifier.notificationId(4114), built2);
                            }
                        }
                    }
                }
            }
        }
    }
}
