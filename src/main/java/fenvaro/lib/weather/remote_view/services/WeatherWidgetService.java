/*
 * Short-lived service that handles widget button intents and then stops itself after ten seconds
 * without new work. On creation it posts a low-importance foreground notice on Android O and
 * later. Each start command reads the action and widget id and finds the BaseWeatherWidget helper
 * that owns that id. That helper then either shows updating views or moves the widget to another
 * saved city. Every start command, whatever it carries, pushes the self-stop timer back, so a
 * burst of taps keeps the service alive until ten seconds after the last one.
 */
package fenvaro.lib.weather.remote_view.services;

import remoteview.IntentFactoryHolder;
import weather.core.AppGlobals;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import app.widget.remote.BaseWeatherWidget;


import androidx.core.app.NotificationCompat;

import forecast.weather.live.R;

import java.util.HashSet;
import java.util.Set;

public class WeatherWidgetService extends Service {
    /**
     * Runs stopServiceRunnable on the looper of the thread that creates the service.
     */
    public final Handler handler = new Handler(Looper.myLooper());

    /**
     * Posted with a delay by onStartCommand, and when it finally runs the service stops itself.
     */
    public Runnable stopServiceRunnable = new Runnable() {
        @Override
        public void run() {
            stopSelf();
        }
    };

    /**
     * Returning null from onBind means the service can only be started, never bound.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d("WeatherWidgetService", "onCreate()");
        // A failure to post the foreground notice is only printed, so the service still comes up.
        try {
            startForegroundNotification(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Passing true also removes the notice when the service ends.
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("WeatherWidgetService", "onDestroy()");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("WeatherWidgetService", "onStartCommand()");
        HashSet<IntentFactoryHolder.Listener> callbacks = IntentFactoryHolder.listeners;
        Set<BaseWeatherWidget> helpers = BaseWeatherWidget.helpers;
        if (intent != null) {
            final String action = intent.getAction();
            if (action != null) {
                // -1 marks a missing id, and intents without one, or whose id no helper owns, go
                // straight to rescheduling the stop timer.
                final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                if (appWidgetId != -1) {
                    final BaseWeatherWidget matchHelper = BaseWeatherWidget.findHelperByWidgetId(appWidgetId);
                    if (matchHelper != null) {
                        switch (action) {
                            case "fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA":
                                matchHelper.showUpdatingViews(appWidgetId, null);
                                break;
                            case "fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_CHANGE_LOCATION": {
                                int currentCityId = BaseWeatherWidget.getSavedCityId(appWidgetId);
                                int cityId = AppGlobals.intentFactory.getNextCityId(currentCityId);
                                // When getNextCityId returns the current id, the saved city stays
                                // unchanged and the manager activities open instead.
                                if (cityId != currentCityId) {
                                    BaseWeatherWidget.saveCityId(appWidgetId, cityId);
                                    matchHelper.showUpdatingViews(appWidgetId, null);
                                } else {
                                    Intent[] intents = AppGlobals.intentFactory.getManagerIntents();
                                    // The first intent needs FLAG_ACTIVITY_NEW_TASK because the
                                    // activities are started from the application context, which
                                    // has no activity task of its own.
                                    intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    AppGlobals.context.startActivities(intents);
                                    Log.d(BaseWeatherWidget.TAG, "dispatchFunctionIntent: ACTION_CHANGE_LOCATION startActivities:");
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Removing before posting keeps only one stop pending, so the 10000 ms countdown restarts
        // with each command.
        handler.removeCallbacks(stopServiceRunnable);
        handler.postDelayed(stopServiceRunnable, 10000);
        // START_STICKY lets the system recreate the service with a null intent, which is why a
        // null intent is handled above.
        return START_STICKY;
    }

    public final void startForegroundNotification(Service service) {


        // Notification channels and this foreground notice exist only from Android O (API 26), so
        // older versions return without posting anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;


        NotificationManager nm = (NotificationManager) service.getSystemService(Context
                .NOTIFICATION_SERVICE);
        if (nm == null) return;
        // The channel id must match the one given to the builder below, or the notice has no
        // channel to post to.
        NotificationChannel channel = new NotificationChannel("Widget Update Service", getApplication().getString(R.string.Wech_widget_setup_title), NotificationManager.IMPORTANCE_LOW);
        channel.setSound(null, null);
        nm.createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service,
                "Widget Update Service");
        builder.setOngoing(false);
        builder.setSmallIcon(R.drawable.wrv_func_refresh);
        builder.setContentTitle(service.getString(R.string.Wech_widget_setup_title));
        builder.setContentText(service.getString(R.string.Wech_updatingData));
        Notification notification = builder.build();
        // Set after build, these flags keep the notice from being cleared even though
        // setOngoing(false) was given.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        service.startForeground(10003, notification);
    }
}
