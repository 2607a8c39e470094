/*
 * Turns a city's hourly forecast into three chart series for the AQI daily holder and hands them
 * over. run() finds today's midnight in the city's time zone and keeps the hourly entries from the
 * last one at or before that instant onward. For each kept entry it adds a particle to series 0, 1
 * and 4 and tracks each series' peak value. It then asks the holder for one curve per series,
 * stores the resulting map in holder.chartCache and posts a HolderUpdateTask; the case 0 branches
 * of the click handlers later read that same cache by key.
 */
package app.aqi2;

import com.fenvaro.air.ui.AqiDailyHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import weather.CityData;
import weather.WeatherSnapshot;
import app.air.util.AirLevelUtils;
import app.db.HolderUpdateTask;
import app.model.Scene;

/** Builds the holder's chart data from today's entries and posts an update back to it. */
public final class AqiDailyLoader implements Runnable {
    /**
     * All three fields are set once in the constructor and only read by run(), so one loader
     * serves one snapshot for one holder.
     */
    public final WeatherSnapshot forecast;
    public final AqiDailyHolder holder;
    public final CityData input;

    public AqiDailyLoader(AqiDailyHolder aqiDailyHolder, CityData cityData, WeatherSnapshot weatherSnapshot) {
        this.holder = aqiDailyHolder;
        this.input = cityData;
        this.forecast = weatherSnapshot;
    }

    @Override
    public final void run() {
        AqiDailyHolder aqiDailyHolder = this.holder;
        CityData cityData = this.input;
        WeatherSnapshot weatherSnapshot = this.forecast;
        int defaultIndex = AqiDailyHolder.DEFAULT_INDEX;
        Calendar calendar = Calendar.getInstance();
        // With no city time zone the calendar keeps the device's default zone, so midnight is then
        // the device's midnight.
        TimeZone timeZone = cityData.timeZone;
        if (timeZone != null) {
            calendar.setTimeZone(timeZone);
        }
        calendar.add(5, 0);
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing them
        // gives the start of the current day in that zone.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long timeInMillis = calendar.getTimeInMillis();
        List<WeatherSnapshot.HourlyEntry> list = weatherSnapshot.hourlyForecasts;
        int index = 0;
        // Counts the leading entries stamped at or before midnight and stops at the first later
        // one, which relies on the list being in time order. For example, stamps of 22:00, 23:00
        // and 01:00 around midnight give index 2, and the sublist starts at 23:00. With no entry
        // before midnight the whole list is kept, and an empty list yields an empty sublist.
        while (index < list.size() && list.get(index).timestamp <= timeInMillis) {
            index++;
        }
        // Start from the last entry at or before today's midnight.
        List<WeatherSnapshot.HourlyEntry> subList = list.subList(index > 0 ? index - 1 : index, list.size());
        HashMap<Integer, Scene> chartMap = new HashMap<>();
        ArrayList particles0 = new ArrayList();
        ArrayList particles1 = new ArrayList();
        ArrayList particles4 = new ArrayList();
        Iterator<WeatherSnapshot.HourlyEntry> it = subList.iterator();
        // Each peak starts at Integer.MIN_VALUE and stays there if the sublist is empty, so the
        // Scene then receives that as its maximum.
        int maxValue0 = Integer.MIN_VALUE;
        int maxValue1 = Integer.MIN_VALUE;
        int maxValue4 = Integer.MIN_VALUE;
        while (it.hasNext()) {
            WeatherSnapshot.HourlyEntry next = it.next();
            // Series 0's peak covers both humidity and pressure. Values are compared as doubles
            // but stored truncated, so 72.9 is stored as 72, and a later 72.5 still compares
            // larger and stores 72 again.
            double currentMax0 = maxValue0;
            double humidity = next.humidity;
            if (currentMax0 < humidity) {
                maxValue0 = (int) humidity;
            }
            double updatedMax0 = maxValue0;
            double pressure = next.pressure;
            if (updatedMax0 < pressure) {
                maxValue0 = (int) pressure;
            }
            // The particle holds temperature, humidity and pressure, each truncated to int, plus
            // the raw timestamp; temperature does not enter the peak.
            particles0.add(new Scene.Particle((int) next.temperature, (int) humidity, (int) pressure, next.timestamp));
            // Series 1 follows the same pattern, with wind speed and UV index feeding the peak and
            // apparent temperature as the particle's first value.
            double currentMax1 = maxValue1;
            double windSpeed = next.windSpeed;
            if (currentMax1 < windSpeed) {
                maxValue1 = (int) windSpeed;
            }
            double updatedMax1 = maxValue1;
            double uvIndex = next.uvIndex;
            if (updatedMax1 < uvIndex) {
                maxValue1 = (int) uvIndex;
            }
            particles1.add(new Scene.Particle((int) next.apparentTemperature, (int) windSpeed, (int) uvIndex, next.timestamp));
            // Series 4 does the same with wind gust and cloud cover, carrying dew point as the
            // first value.
            double currentMax4 = maxValue4;
            double windGust = next.windGust;
            if (currentMax4 < windGust) {
                maxValue4 = (int) windGust;
            }
            double updatedMax4 = maxValue4;
            double cloudCover = next.cloudCover;
            if (updatedMax4 < cloudCover) {
                maxValue4 = (int) cloudCover;
            }
            particles4.add(new Scene.Particle((int) next.dewPoint, (int) windGust, (int) cloudCover, next.timestamp));
        }
        // The chart height is 60 dp converted to pixels; the curves get the float value, while
        // each Scene gets it truncated to int.
        float heightPx = AirLevelUtils.dpToPx(60);
        Scene.Stroke curve0 = aqiDailyHolder.buildCurve(subList, heightPx, 0);
        Scene.Stroke curve1 = aqiDailyHolder.buildCurve(subList, heightPx, 1);
        Scene.Stroke curve4 = aqiDailyHolder.buildCurve(subList, heightPx, 4);
        chartMap.put(0, new Scene(maxValue0, particles0, curve0, (int) heightPx));
        chartMap.put(1, new Scene(maxValue1, particles1, curve1, (int) heightPx));
        chartMap.put(4, new Scene(maxValue4, particles4, curve4, (int) heightPx));
        // The cache is replaced before the update is posted, so the posted task and later button
        // clicks read the new map rather than an earlier one.
        aqiDailyHolder.chartCache = chartMap;
        aqiDailyHolder.post(new HolderUpdateTask(aqiDailyHolder, cityData, 1));
    }
}
