/*
 * A listener whose run refreshes the weather notification through the captured notifier and
 * context. A null context makes the refresh do nothing.
 */
package notification2;

import android.content.Context;

import remoteview.IntentFactoryHolder;

public final class UpdateTask implements IntentFactoryHolder.Listener {
    public final WeatherNotifier notifier;
    public final Context context;

    public UpdateTask(WeatherNotifier weatherNotifier, Context context) {
        this.notifier = weatherNotifier;
        this.context = context;
    }

    @Override
    public final void run() {
        notifier.updateWeatherNotification(context);
    }
}
