package app.notify2;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import c2.i_2;
import c2.k_2;
import c2.o_2;

import com.fenvaro.notification.work._BaseNotificationWorker;
import com.fenvaro.notification.work._NotifyMainPeriodicWork;

import d2.c0_2;
import d2.f0_2;
import d2.g0_2;
import d2.n_2;

import prefs.AppPrefs;

import notification2.NotificationArgs;

import java.util.concurrent.TimeUnit;

import m2.p_2;

public final class WeatherNotifyManager {
    /**
     * Static, so it lasts only for this process; once set, later calls only refresh the
     * notification.
     */
    public static boolean periodicScheduled;

    public static void cancelAlertNotification(Context context) {
        NotifyCallback notifyCallback;
        // Cancels through the callback's own stored context; nothing happens until a callback is
        // registered.
        if (context != null && (notifyCallback = NotifyHolder.callback) != null) {
            ((NotificationArgs) notifyCallback).notifier.cancelNotification(((NotificationArgs) notifyCallback).context);
        }
    }

    public static void schedulePeriodicNotify(Context context) {
        if (context != null && AppPrefs.isNotificationEnabled()) {
            boolean scheduled = periodicScheduled;
            if (scheduled) {
                NotifyCallback notifyCallback = NotifyHolder.callback;
                if (notifyCallback != null) {
                    ((NotificationArgs) notifyCallback).notifier.updateWeatherNotification(context);
                }
            } else if (!scheduled) {
                // Set before any work is queued, so a repeat call during scheduling takes the
                // refresh path.
                periodicScheduled = true;
                c0_2 workManager = c0_2.f(context);
                ((o2.b_2) workManager.d).a(new m2.e_2(workManager));
                c0_2 workManager2 = c0_2.f(context);
                ((o2.b_2) workManager2.d).a(new p_2(workManager2));
                Log.i("NotifiWorker-manager", "createPeriodicNotify");
                // 35 above API 23, otherwise 60.
                long interval = ((long) (Build.VERSION.SDK_INT > 23 ? 35 : 60)) * 1;
                c0_2 workManager3 = c0_2.f(context);
                ((o2.b_2) workManager3.d).a(new m2.c_2(workManager3, "tag_main_bar"));
                TimeUnit timeUnit = TimeUnit.MINUTES;
                o_2.a_2 builder = new k_2.a_2(_NotifyMainPeriodicWork.class, interval);
                builder.d.add("tag_main_bar");
                k_2 periodicRequest = (k_2) builder.a();
                c0_2 workManager4 = c0_2.f(context);
                n_2 operation = new n_2();
                ((o2.b_2) workManager4.d).a.execute(new f0_2(workManager4, operation, new g0_2(periodicRequest, workManager4, operation), periodicRequest));
                // Daily weather is scheduled from here only on the first pass.
                scheduleDailyWeather(context);
            }
        }
    }

    public static void scheduleDailyWeather(Context context) {
        if (context != null) {
            c0_2 workManager = c0_2.f(context);
            String tag = "tag_daily_weather";
            ((o2.b_2) workManager.d).a(new m2.d_2(workManager, tag, true));
            i_2 dailyWeatherRequest = DailyWeatherWorkFactory.buildDailyWeatherRequest(false);
            if (dailyWeatherRequest != null) {
                c0_2.f(context).c(tag, c2.c_2.REPLACE, dailyWeatherRequest);
                _BaseNotificationWorker.logNextExecTime("DailyWeather ", dailyWeatherRequest);
            }
        }
    }

    public static void scheduleTemperatureChange(Context context) {
        if (context != null) {
            String tag = "tag_temperature";
            // When disabled, only the tagged task runs and nothing new is queued.
            if (!AppPrefs.isTemperatureNotifyEnabled()) {
                c0_2 workManager = c0_2.f(context);
                ((o2.b_2) workManager.d).a(new m2.d_2(workManager, tag, true));
                return;
            }
            // Never null for a non-test build, so no check is needed before enqueueing.
            i_2 temperatureRequest = DailyWeatherWorkFactory.buildTemperatureRequest(false);
            c0_2.f(context).c(tag, c2.c_2.REPLACE, temperatureRequest);
            _BaseNotificationWorker.logNextExecTime("Temperature", temperatureRequest);
        }
    }
}
