/*
 * Holds one hour's forecast for a location and indexes its detail items the same way the daily
 * forecast does: sort with WeatherDataType.comparator, map each item by code, keep displayable
 * items in validItems and trim them with removeRedundantDirections.
 */
package weather;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

/**
 * Equality and hash use locationId, time and createdTime. A forecast expires one hour
 * (3600000 ms) after its time.
 */
final public class HourlyForecast implements Expiring, Timed{
    final public int locationId;
    final public long time;
    final public long createdTime;
    final public int weatherCode;
    final public int iconResource;
    final public String description;
    final public boolean isDay;
    final public double temperature;
    final public double feelsLike;
    final public double precipChance;
    final public ArrayList<WeatherDataType> allItems;
    final public ArrayList<WeatherDataType> validItems;
    final public SparseArray<WeatherDataType> itemsById;
    final public String forecastKey;

    public HourlyForecast(int locationId, long time, long createdTime, int weatherCode, int iconResource, String description, boolean isDay, double temperature, double feelsLike, double precipChance, ArrayList<WeatherDataType> allItems) {
        this.validItems = new ArrayList<>();
        this.itemsById = new SparseArray<>();
        this.locationId = locationId;
        this.time = time;
        this.createdTime = createdTime;
        this.weatherCode = weatherCode;
        this.iconResource = iconResource;
        this.description = description;
        this.isDay = isDay;
        this.temperature = temperature;
        this.feelsLike = feelsLike;
        this.precipChance = precipChance;
        // allItems is the caller's list itself, which the sort below reorders in place; a null
        // list makes the sort throw NullPointerException.
        this.allItems = allItems;
        // The key uses whole seconds of time, so entries whose times fall in the same second
        // share it.
        this.forecastKey = "Hourly-" + locationId + "-" + (time / 1000);
        Collections.sort(allItems, WeatherDataType.comparator);
        Iterator<WeatherDataType> it = allItems.iterator();
        while (it.hasNext()) {
            WeatherDataType item = it.next();
            this.itemsById.put(item.code, item);
            // Only items with nonzero group and index and positive priority are listed; the rest
            // remain reachable through getItemById.
            if (item.group != 0 && item.index != 0 && item.priority > 0) {
                this.validItems.add(item);
            }
        }
        // Trimming runs on validItems only, so itemsById keeps an entry for every code.
        WeatherDataType.removeRedundantDirections(this.validItems);
        new Date(time);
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
        return this.locationId == other.locationId && this.time == other.time && this.createdTime == other.createdTime;
    }

    @Override
    public boolean isExpired() {
        // Strict comparison: at exactly time plus 3600000 ms the entry is not yet expired.
        return System.currentTimeMillis() > this.time + 3600000;
    }

    @Override
    public long getStart() {
        // getStart reports createdTime, while getTimestamp reports the forecast hour.
        return this.createdTime;
    }

    @Override
    public long getTimestamp() {
        return this.time;
    }



    public WeatherDataType getItemById(int code) {
        // Returns null for an unknown code, but also finds items excluded from validItems.
        return this.itemsById.get(code);
    }

    public ArrayList<WeatherDataType> getItems() {
        // A copy is returned, so callers cannot alter validItems.
        return new ArrayList<>(this.validItems);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.locationId), Long.valueOf(this.time), Long.valueOf(this.createdTime));
    }
}
