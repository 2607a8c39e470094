package app.notify2;

import android.text.TextUtils;

import c2.i_2;
import c2.o_2;

import com.fenvaro.notification.work._NotifyDailyWeatherWork;
import com.fenvaro.notification.work._NotifyTemperatureChangeWork;

import app.notify.NotificationUtil;

import prefs.AppPrefs;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class DailyWeatherWorkFactory {
    /**
     * Returns null when no usable "HH:mm" push time is stored or it fails to parse; the caller
     * then enqueues nothing.
     */
    public static i_2 buildDailyWeatherRequest(boolean forceNextDay) {
        String pushTime = AppPrefs.getPreferences().getString("key_data_daily_weather_push_hh_mm", (String) null);
        // At most five characters and a colon, e.g. "07:30"; "7:5" also passes, and "12:" fails
        // later on the missing part.
        if (TextUtils.isEmpty(pushTime) || pushTime.length() > 5 || !pushTime.contains(":")) {
            return null;
        }
        try {
            String[] parts = pushTime.split(":");
            long timeOfDayMillis = NotificationUtil.timeOfDayMillis(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
            long currentTimeMillis = System.currentTimeMillis();
            // forceNextDay always adds a full day, so a time still ahead of now yields a wait of
            // more than 24 h.
            if (forceNextDay) {
                return (i_2) ((i_2.a_2) new i_2.a_2(_NotifyDailyWeatherWork.class).d((timeOfDayMillis + 86400000) - currentTimeMillis, TimeUnit.MILLISECONDS)).a();
            } else if (currentTimeMillis < timeOfDayMillis) {
                return (i_2) ((i_2.a_2) new i_2.a_2(_NotifyDailyWeatherWork.class).d(timeOfDayMillis - currentTimeMillis, TimeUnit.MILLISECONDS)).a();
            } else if (currentTimeMillis - timeOfDayMillis < 1000) {
                return (i_2) new i_2.a_2(_NotifyDailyWeatherWork.class).a();
            } else {
                return (i_2) ((i_2.a_2) new i_2.a_2(_NotifyDailyWeatherWork.class).d((timeOfDayMillis + 86400000) - currentTimeMillis, TimeUnit.MILLISECONDS)).a();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    public static i_2 buildTemperatureRequest(boolean isTest) {
        // Test requests skip the 20:00 timing and carry DATA_IS_TEST = true.
        if (isTest) {
            HashMap hashMap = new HashMap();
            hashMap.put("DATA_IS_TEST", Boolean.TRUE);
            androidx.work.b_2 data = new androidx.work.b_2(hashMap);
            androidx.work.b_2.c(data);
            o_2.a_2 builder = new i_2.a_2(_NotifyTemperatureChangeWork.class);
            builder.c.e = data;
            return (i_2) builder.a();
        }
        long currentTimeMillis = System.currentTimeMillis();
        long timeOfDayMillis = NotificationUtil.timeOfDayMillis(20, 0);
        if (timeOfDayMillis > currentTimeMillis) {
            return (i_2) ((i_2.a_2) new i_2.a_2(_NotifyTemperatureChangeWork.class).d(timeOfDayMillis - currentTimeMillis, TimeUnit.MILLISECONDS)).a();
        }
        // Same rule as the daily push: within a second after 20:00 no wait, otherwise a day after
        // 20:00.
        long elapsed = currentTimeMillis - timeOfDayMillis;
        return (elapsed < 0 || elapsed >= 1000) ? (i_2) ((i_2.a_2) new i_2.a_2(_NotifyTemperatureChangeWork.class).d((timeOfDayMillis + 86400000) - currentTimeMillis, TimeUnit.MILLISECONDS)).a() : (i_2) new i_2.a_2(_NotifyTemperatureChangeWork.class).a();
    }
}
