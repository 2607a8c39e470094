/*
 * Time helpers for a weather display: a duration formatter, a day-period classifier based on the
 * clock hour, and a sunrise/sunset classifier that falls back to it. Both classifiers share the
 * static calendar. Because clear does not reset the calendar's time zone, getCurrentDayPeriod
 * reads the hour in whichever zone timeOfDayMillis set last.
 */
package app.settings;

import java.util.Calendar;
import java.util.TimeZone;

import weather.CityData;
import weather.DailyForecast;

public final class TimeUtils {

    public static Calendar calendar = Calendar.getInstance();

    /**
     * Strict comparisons decide each unit, and seconds are dropped. For example, 90061000 ms gives
     * 1 day 1 hrs 1 mins, exactly 86400000 gives 24 hrs 0 mins, and exactly 3600000 gives 0 hrs 60
     * mins.
     */
    public static String formatDuration(long duration) {
        StringBuilder sb = new StringBuilder();
        if (duration > 86400000L) {
            long days = duration / 86400000L;
            sb.append(days);
            sb.append(" day ");
            duration %= 86400000L;
        }

        if (duration > 3600000L) {
            long hours = duration / 3600000L;
            sb.append(hours);
            sb.append(" hrs ");
            duration %= 3600000L;
        } else {
            sb.append("0 hrs ");
        }

        if (duration > 60000L) {
            long minutes = duration / 60000L;
            sb.append(minutes);
            sb.append(" mins");
        } else {
            sb.append("0 mins");
        }

        return sb.toString();
    }

    // Keeps only the hour and minute of the given instant in the given zone
    public static long timeOfDayMillis(Calendar calendar, long time, TimeZone timeZone) {
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(time);
        int hh = calendar.get(Calendar.HOUR_OF_DAY);
        int mm = calendar.get(Calendar.MINUTE);
        // After clear, the date falls back to 1 January 1970 in the given zone. The result is
        // therefore hh and mm in milliseconds minus that zone's offset on that date; in UTC, 06:30
        // gives 23400000. Values from one zone share that offset, so their differences match clock
        // differences.
        calendar.clear();
        calendar.set(Calendar.HOUR_OF_DAY, hh);
        calendar.set(Calendar.MINUTE, mm);
        return calendar.getTimeInMillis();
    }

    /**
     * Hours 5 and 6 give 1, hours 7 to 16 give 0, hours 17 and 18 give 2, and every other hour
     * gives 3; at 18:30 the result is 2.
     */
    public static int getCurrentDayPeriod() {
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 7) {
            return 1;
        } else if (hour >= 7 && hour < 17) {
            return 0;
        } else if (hour >= 17 && hour < 19) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Returns 0 or 3 from the forecast's times in the city zone. A null forecast or zone, or a
     * zero sunriseTime or sunsetTime, falls back to getCurrentDayPeriod, which can also return 1 or
     * 2. Any exception gives 0.
     */
    public static int getWeatherDayPeriod(CityData city, DailyForecast forecast) {
        try {
            if (forecast == null) {
                return getCurrentDayPeriod();
            }

            TimeZone timeZone = city.timeZone;
            if (timeZone == null) {
                return getCurrentDayPeriod();
            }

            long sunriseTime = forecast.sunriseTime;
            long sunsetTime = forecast.sunsetTime;
            if (sunriseTime == 0 || sunsetTime == 0) {
                return getCurrentDayPeriod();
            }

            Calendar cal = calendar;
            long sunriseLocalTime = timeOfDayMillis(cal, sunriseTime, timeZone);
            long sunsetLocalTime = timeOfDayMillis(cal, sunsetTime, timeZone);
            long nowLocalTime = timeOfDayMillis(cal, System.currentTimeMillis(), timeZone);

            long r = (sunriseLocalTime - 3600000L);
            // With a zero divisor the remainder below would throw ArithmeticException, and the
            // catch would turn that into 0.
            if (r == 0) {
                r = 1;
            }
            // Java's remainder takes the sign of the dividend, so r >= 0 holds whenever
            // nowLocalTime is not negative.
            r = nowLocalTime % r;

            // Worked example in UTC with sunrise 06:00 and sunset 18:00. At 05:00 the code lands
            // here and returns 3 while the real clock is before forecast.sunriseTime. At 20:00 it
            // reaches the next branch and returns 3. At 12:00 it falls through to the final 0.
            if (r >= 0 && nowLocalTime <= 7200000L + sunriseLocalTime) {
                if (System.currentTimeMillis() < forecast.sunriseTime) {
                    return 3;
                } else {
                    return 0;
                }
            } else if (nowLocalTime <= 7200000L + sunriseLocalTime || nowLocalTime >= sunsetLocalTime - 1800000L) {
                if (nowLocalTime >= sunsetLocalTime) {
                    return 3;
                } else if (nowLocalTime <= 1800000L + sunsetLocalTime && r >= 0) {
                    return 0;
                } else if (nowLocalTime >= sunriseLocalTime) {
                    return 0;
                } else {
                    return 3;
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

}
