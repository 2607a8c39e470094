package notification2;

import android.content.Context;

import app.notify2.NotifyCallback;

/**
 * WeatherNotifier casts NotifyHolder.callback to this type, so any other callback type
 * throws ClassCastException.
 */
public final class NotificationArgs implements NotifyCallback {
    public final WeatherNotifier notifier;
    public final NotifyTarget weatherData;
    public final Context context;

    public NotificationArgs(WeatherNotifier notifier, NotifyTarget weatherData, Context context) {
        this.notifier = notifier;
        this.weatherData = weatherData;
        this.context = context;
    }
}
