/*
 * Holds one day's forecast for a location: sun and moon times, temperature range, day and night
 * icons, texts and rain chances, plus detail items. The constructor indexes the detail items by
 * code and keeps the displayable ones in ordered lists that it trims with
 * WeatherDataType.removeRedundantDirections. Night details are optional, and getNightItems throws
 * when the WeatherProvider.Defaults.enabled switch is on and hasNightData is false.
 */
package weather;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/**
 * Equality and hash use locationId, dayStart and createdTime. A forecast expires 24 hours after
 * dayStart.
 */
final public class DailyForecast implements Expiring, Timed{
    final public int locationId;
    final public long dayStart;
    final public long createdTime;
    final public long sunriseTime;
    final public long sunsetTime;
    final public double hoursOfSun;
    final public long moonriseTime;
    final public long moonsetTime;
    final public double minTemp;
    final public double maxTemp;
    final public boolean hasNightData;
    final public int dayIconCode;
    final public int dayIconRes;
    final public int nightIconCode;
    final public int nightIconRes;
    final public String dayText;
    final public String dayLongText;
    final public String nightText;
    final public String nightLongText;
    final public double dayRainProbability;
    final public double nightRainProbability;
    final public String headlineText;
    final public ArrayList<WeatherDataType> dayItems;
    final public ArrayList<WeatherDataType> nightItems;
    final public SparseArray<WeatherDataType> dayItemsById;
    final public SparseArray<WeatherDataType> nightItemsById;
    final public String forecastKey;

    public DailyForecast(int locationId, long dayStart, long createdTime, long sunriseTime, long sunsetTime, double hoursOfSun, long moonriseTime, long moonsetTime, double minTemp, double maxTemp, boolean hasNightData, int dayIconCode, int dayIconRes, int nightIconCode, int nightIconRes, String dayText, String dayLongText, String nightText, String nightLongText, double dayRainProbability, double nightRainProbability, String headlineText, ArrayList<WeatherDataType> dayDetails, ArrayList<WeatherDataType> nightDetails) {
        // The lists and arrays are created here, so they belong to this object, though they hold
        // the caller's item objects.
        this.dayItems = new ArrayList<>();
        this.nightItems = new ArrayList<>();
        this.dayItemsById = new SparseArray<>();
        this.nightItemsById = new SparseArray<>();
        this.locationId = locationId;
        this.dayStart = dayStart;
        this.createdTime = createdTime;
        this.sunriseTime = sunriseTime;
        this.sunsetTime = sunsetTime;
        this.hoursOfSun = hoursOfSun;
        this.moonriseTime = moonriseTime;
        this.moonsetTime = moonsetTime;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        this.hasNightData = hasNightData;
        this.dayIconCode = dayIconCode;
        this.dayIconRes = dayIconRes;
        this.nightIconCode = nightIconCode;
        this.nightIconRes = nightIconRes;
        this.dayText = dayText;
        this.dayLongText = dayLongText;
        this.nightText = nightText;
        this.nightLongText = nightLongText;
        this.dayRainProbability = dayRainProbability;
        this.nightRainProbability = nightRainProbability;
        this.headlineText = headlineText;
        // The key uses whole seconds, so 1700000000123 ms for location 7 gives
        // "Daily-7-1700000000". Days starting within the same second share a key.
        this.forecastKey = "Daily-" + locationId + "-" + (dayStart / 1000);
        // This sorts the caller's list in place, and the list must be non-null, unlike
        // nightDetails. With duplicate codes, the later item in sorted order wins in dayItemsById.
        Collections.sort(dayDetails, WeatherDataType.comparator);
        Iterator<WeatherDataType> it = dayDetails.iterator();
        while (it.hasNext()) {
            WeatherDataType dayItem = it.next();
            this.dayItemsById.put(dayItem.code, dayItem);
            // An item reaches dayItems only when group and index are nonzero and priority is
            // positive; others stay reachable by code through getDayItem. Because the input was
            // sorted first, dayItems follows the comparator's order.
            if (dayItem.group != 0 && dayItem.index != 0 && dayItem.priority > 0) {
                this.dayItems.add(dayItem);
            }
        }
        // Only the filtered list is passed, so anything removed here can still be found through
        // dayItemsById.
        WeatherDataType.removeRedundantDirections(this.dayItems);
        // A null nightDetails leaves both night collections empty, whatever hasNightData says.
        if (nightDetails != null) {
            Collections.sort(nightDetails, WeatherDataType.comparator);
            Iterator<WeatherDataType> it2 = nightDetails.iterator();
            while (it2.hasNext()) {
                WeatherDataType nightItem = it2.next();
                this.nightItemsById.put(nightItem.code, nightItem);
                if (nightItem.group != 0 && nightItem.index != 0 && nightItem.priority > 0) {
                    this.nightItems.add(nightItem);
                }
            }
            WeatherDataType.removeRedundantDirections(this.nightItems);
        }
    }

    public ArrayList<WeatherDataType> getNightItems() {
        // The check applies only while the global switch is on; with it off, a day without night
        // data returns whatever nightItems holds, possibly an empty list. The result is a copy, so
        // callers cannot change the stored list.
        if (WeatherProvider.Defaults.enabled && !this.hasNightData) {
            throw new IllegalStateException("请先使用hasNightWeatherData判断是否存在夜间的数据，再访问getItemWeatherDataListNightRecommend()");
        }
        return new ArrayList<>(this.nightItems);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DailyForecast other = (DailyForecast) obj;
        return this.locationId == other.locationId && this.dayStart == other.dayStart && this.createdTime == other.createdTime;
    }

    @Override
    public boolean isExpired() {
        // The comparison is strict, so at exactly dayStart plus 86400000 ms the forecast still
        // counts as current; the wall clock is read on every call.
        return System.currentTimeMillis() > this.dayStart + 86400000;
    }

    @Override
    public long getStart() {
        // getStart reports when the forecast was created, while getTimestamp reports the day it
        // covers.
        return this.createdTime;
    }

    @Override
    public long getTimestamp() {
        return this.dayStart;
    }

    public WeatherDataType getDayItem(int code) {
        // Returns null for a code that was not in dayDetails; items filtered out of dayItems are
        // still found here.
        return this.dayItemsById.get(code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.locationId), Long.valueOf(this.dayStart), Long.valueOf(this.createdTime));
    }
}
