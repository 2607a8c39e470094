/*
 * Builds WorkManager one-time requests that fire at a chosen time of day. The daily weather push
 * uses an HH:MM value stored in preferences; the temperature-change check uses 20:00. Each request
 * is delayed until NotificationUtil.timeOfDayMillis for that hour and minute. If that moment has
 * already passed by one second or more, the delay runs to the same moment 24 hours later; within
 * the first second after it, the request runs at once.
 */
package app.notify2;

import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;

import com.fenvaro.notification.work._NotifyDailyWeatherWork;
import com.fenvaro.notification.work._NotifyTemperatureChangeWork;

import app.notify.NotificationUtil;

import prefs.AppPrefs;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class DailyWeatherWorkFactory {
    /**
     * Returns null when no usable push time is stored or parsing fails, and callers must handle
     * that.
     */
    public static OneTimeWorkRequest buildDailyWeatherRequest(boolean forceNextDay) {
        String pushTime = AppPrefs.getPreferences().getString("key_data_daily_weather_push_hh_mm", (String) null);
        // Null, empty, longer than five characters, or lacking a colon all give null. Short forms
        // such as "7:5" pass this check and are parsed as hour 7, minute 5.
        if (TextUtils.isEmpty(pushTime) || pushTime.length() > 5 || !pushTime.contains(":")) {
            return null;
        }
        // A non-numeric part, or a value such as "12:" that splits into only one piece, throws
        // inside this block and ends up returning null.
        try {
            String[] parts = pushTime.split(":");
            long timeOfDayMillis = NotificationUtil.timeOfDayMillis(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
            long currentTimeMillis = System.currentTimeMillis();
            // forceNextDay always skips to the following day; for example, with the push time two
            // hours ahead, the delay is 26 hours instead of two.
            if (forceNextDay) {
                return new OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork.class).setInitialDelay((timeOfDayMillis + 86400000) - currentTimeMillis, TimeUnit.MILLISECONDS).build();
            } else if (currentTimeMillis < timeOfDayMillis) {
                return new OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork.class).setInitialDelay(timeOfDayMillis - currentTimeMillis, TimeUnit.MILLISECONDS).build();
            } else if (currentTimeMillis - timeOfDayMillis < 1000) {
                // Landing less than one second after the push time runs the work with no delay
                // instead of waiting a full day.
                return new OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork.class).build();
            } else {
                // For example, if the push time was 30 minutes ago, the delay is 24 hours minus 30
                // minutes, that is 23 hours 30 minutes.
                return new OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork.class).setInitialDelay((timeOfDayMillis + 86400000) - currentTimeMillis, TimeUnit.MILLISECONDS).build();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * A test request has no delay and passes DATA_IS_TEST = true as input data to the worker; a
     * normal request targets 20:00.
     */
    public static OneTimeWorkRequest buildTemperatureRequest(boolean isTest) {
        if (isTest) {
            HashMap hashMap = new HashMap();
            hashMap.put("DATA_IS_TEST", Boolean.TRUE);
            Data data = new Data.Builder().putAll(hashMap).build();
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class);
            builder.setInputData(data);
            return builder.build();
        }
        long currentTimeMillis = System.currentTimeMillis();
        long timeOfDayMillis = NotificationUtil.timeOfDayMillis(20, 0);
        if (timeOfDayMillis > currentTimeMillis) {
            return new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class).setInitialDelay(timeOfDayMillis - currentTimeMillis, TimeUnit.MILLISECONDS).build();
        }
        long elapsed = currentTimeMillis - timeOfDayMillis;
        // After 20:00, the work runs at once only within the first second; otherwise it waits
        // until the same time 24 hours later.
        return (elapsed < 0 || elapsed >= 1000) ? new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class).setInitialDelay((timeOfDayMillis + 86400000) - currentTimeMillis, TimeUnit.MILLISECONDS).build() : new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class).build();
    }
}
