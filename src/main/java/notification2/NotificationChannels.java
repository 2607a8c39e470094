/*
 * On API 26 and above, registers the app's three notification channels in one call: a
 * low-importance weather channel, a default-importance temperature-change channel and a
 * low-importance alert channel, each with sound turned off. Channel IDs are the package name
 * followed by a number, and WeatherNotifier reuses them when posting.
 */
package notification2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import forecast.weather.live.R;

import java.util.ArrayList;

public class NotificationChannels {
    public NotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel remoteChannel = new NotificationChannel(buildChannelId(context, 4113),
                    context.getResources().getString(R.string.Yahoo_setting_weather_notification_title),
                    NotificationManager.IMPORTANCE_LOW);
            remoteChannel.setSound(null, null);
            NotificationChannel tempChangeChannel = new NotificationChannel(buildChannelId(context, 4114),
                    context.getResources().getString(R.string.Yahoo_temperture_change_notification_settings_row_label),
                    NotificationManager.IMPORTANCE_DEFAULT);
            tempChangeChannel.setSound(null, null);
            NotificationChannel weatherAlertChannel = new NotificationChannel(buildChannelId(context, 4116),
                    context.getResources().getString(R.string.Accu_SevereWeatherAlerts),
                    NotificationManager.IMPORTANCE_LOW);
            weatherAlertChannel.setSound(null, null);

            ArrayList<NotificationChannel> channels = new ArrayList<>();
            channels.add(remoteChannel);
            channels.add(tempChangeChannel);
            channels.add(weatherAlertChannel);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Android keeps channels that already exist and only updates their names here, so
                // this can run on every construction. A null manager skips registration.
                notificationManager.createNotificationChannels(channels);
            }
        }
    }

    public final String buildChannelId(Context context, int id) {
        // Plain concatenation: package "pkg" with 4113 gives "pkg4113".
        return context.getPackageName() + id;
    }
}
