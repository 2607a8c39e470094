package weather;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

/**
 * Equality and hash use locationId, createdTime and sequenceId. A forecast expires one hour
 * (3600000 ms) after createdTime.
 */
final public class HourlyForecast implements Expiring, Timed{
    final public int locationId;
    final public long createdTime;
    final public long sequenceId;
    final public int hourOffset;
    final public int pageIndex;
    final public String unit;
    final public boolean isMetric;
    final public double tempMin;
    final public double tempMax;
    final public double precipChance;
    final public ArrayList<WeatherDataType> allItems;
    final public ArrayList<WeatherDataType> validItems;
    final public SparseArray<WeatherDataType> itemsById;
    final public String forecastKey;

    public HourlyForecast(int locationId, long createdTime, long sequenceId, int hourOffset, int pageIndex, String unit, boolean isMetric, double tempMin, double tempMax, double precipChance, ArrayList<WeatherDataType> allItems) {
        this.validItems = new ArrayList<>();
        this.itemsById = new SparseArray<>();
        this.locationId = locationId;
        this.createdTime = createdTime;
        this.sequenceId = sequenceId;
        this.hourOffset = hourOffset;
        this.pageIndex = pageIndex;
        this.unit = unit;
        this.isMetric = isMetric;
        this.tempMin = tempMin;
        this.tempMax = tempMax;
        this.precipChance = precipChance;
        // The field holds the caller's list itself, and the sort below reorders it in place.
        this.allItems = allItems;
        // The key uses whole seconds of createdTime, so entries created in the same second share
        // it.
        this.forecastKey = "Hourly-" + locationId + "-" + (createdTime / 1000);
        Collections.sort(allItems, WeatherDataType.comparator);
        Iterator<WeatherDataType> it = allItems.iterator();
        while (it.hasNext()) {
            WeatherDataType item = it.next();
            this.itemsById.put(item.code, item);
            // Only items with nonzero group and index and positive priority are listed. itemsById
            // keeps every item, and with duplicate codes the later one in sorted order wins.
            if (item.group != 0 && item.index != 0 && item.priority > 0) {
                this.validItems.add(item);
            }
        }
        WeatherDataType.removeRedundantDirections(this.validItems);
        new Date(createdTime);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HourlyForecast other = (HourlyForecast) obj;
        return this.locationId == other.locationId && this.createdTime == other.createdTime && this.sequenceId == other.sequenceId;
    }

    @Override
    public boolean isExpired() {
        return System.currentTimeMillis() > this.createdTime + 3600000;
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
     * This includes items left out of validItems and returns null for an unknown code.
     */
    public WeatherDataType getItemById(int code) {
        return this.itemsById.get(code);
    }

    /**
     * Returns a copy, so callers cannot change validItems.
     */
    public ArrayList<WeatherDataType> getItems() {
        return new ArrayList<>(this.validItems);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.locationId), Long.valueOf(this.createdTime), Long.valueOf(this.sequenceId));
    }
}
