package weather;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

/**
 * Equality and hash use locationId, createdTime and sequenceId. A forecast expires 24 hours after
 * createdTime.
 */
final public class DailyForecast implements Expiring, Timed{
    final public int locationId;
    final public long createdTime;
    final public long sequenceId;
    final public long validTime;
    final public long sunriseTime;
    final public double lunarPhase;
    final public long sunsetTime;
    final public long moonriseTime;
    final public double uvIndex;
    final public double pressureTrend;
    final public boolean hasNightData;
    final public int dayCount;
    final public int nightCount;
    final public int windDirection;
    final public int windSpeedCode;
    final public String summaryText;
    final public String dayPhrase;
    final public String nightPhrase;
    final public String iconSet;
    final public double minTemp;
    final public double maxTemp;
    final public String unitLabel;
    final public ArrayList<WeatherDataType> dayItems;
    final public ArrayList<WeatherDataType> nightItems;
    final public SparseArray<WeatherDataType> dayItemsById;
    final public SparseArray<WeatherDataType> nightItemsById;
    final public String forecastKey;

    public DailyForecast(int locationId, long createdTime, long sequenceId, long validTime, long sunriseTime, double lunarPhase, long sunsetTime, long moonriseTime, double uvIndex, double pressureTrend, boolean hasNightData, int dayCount, int nightCount, int windDirection, int windSpeedCode, String summaryText, String dayPhrase, String nightPhrase, String iconSet, double minTemp, double maxTemp, String unitLabel, ArrayList<WeatherDataType> dayItems2, ArrayList<WeatherDataType> nightItems2) {
        this.dayItems = new ArrayList<>();
        this.nightItems = new ArrayList<>();
        this.dayItemsById = new SparseArray<>();
        this.nightItemsById = new SparseArray<>();
        this.locationId = locationId;
        this.createdTime = createdTime;
        this.sequenceId = sequenceId;
        this.validTime = validTime;
        this.sunriseTime = sunriseTime;
        this.lunarPhase = lunarPhase;
        this.sunsetTime = sunsetTime;
        this.moonriseTime = moonriseTime;
        this.uvIndex = uvIndex;
        this.pressureTrend = pressureTrend;
        this.hasNightData = hasNightData;
        this.dayCount = dayCount;
        this.nightCount = nightCount;
        this.windDirection = windDirection;
        this.windSpeedCode = windSpeedCode;
        this.summaryText = summaryText;
        this.dayPhrase = dayPhrase;
        this.nightPhrase = nightPhrase;
        this.iconSet = iconSet;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        this.unitLabel = unitLabel;
        // The key uses whole seconds, so 1700000000123 ms for location 7 gives
        // "Daily-7-1700000000". Forecasts created within the same second share a key.
        this.forecastKey = "Daily-" + locationId + "-" + (createdTime / 1000);
        // This sorts the caller's list in place, and the list must be non-null, unlike
        // nightItems2. With duplicate codes, the later item in sorted order wins in dayItemsById.
        Collections.sort(dayItems2, WeatherDataType.comparator);
        Iterator<WeatherDataType> it = dayItems2.iterator();
        while (it.hasNext()) {
            WeatherDataType item2 = it.next();
            this.dayItemsById.put(item2.code, item2);
            // Only items with nonzero group and index and positive priority go into dayItems.
            // dayItemsById keeps every item.
            if (item2.group != 0 && item2.index != 0 && item2.priority > 0) {
                this.dayItems.add(item2);
            }
        }
        WeatherDataType.removeRedundantDirections(this.dayItems);
        // A null night list leaves both night collections empty.
        if (nightItems2 != null) {
            Collections.sort(nightItems2, WeatherDataType.comparator);
            Iterator<WeatherDataType> it2 = nightItems2.iterator();
            while (it2.hasNext()) {
                WeatherDataType nightItem = it2.next();
                this.nightItemsById.put(nightItem.code, nightItem);
                if (nightItem.group != 0 && nightItem.index != 0 && nightItem.priority > 0) {
                    this.nightItems.add(nightItem);
                }
            }
            WeatherDataType.removeRedundantDirections(this.nightItems);
        }
        new Date(createdTime);
    }

    public ArrayList<WeatherDataType> getNightItems() {
        // This throws only when the defaults flag is on and hasNightData is false. Otherwise it
        // returns a copy, possibly empty.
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
        return this.locationId == other.locationId && this.createdTime == other.createdTime && this.sequenceId == other.sequenceId;
    }

    @Override
    public boolean isExpired() {
        return System.currentTimeMillis() > this.createdTime + 86400000;
    }

    @Override
    public long getStart() {
        return this.sequenceId;
    }

    @Override
    public long getTimestamp() {
        return this.createdTime;
    }

    /**
     * This looks up all items, including those left out of dayItems. It returns null for an
     * unknown code.
     */
    public WeatherDataType getDayItem(int code) {
        return this.dayItemsById.get(code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.locationId), Long.valueOf(this.createdTime), Long.valueOf(this.sequenceId));
    }
}
