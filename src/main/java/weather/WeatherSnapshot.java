/*
 * Holds one fetched set of current conditions with hourly entries and daily minimum, maximum and
 * average samples, and offers static helpers that turn metric values into tier colors and format
 * temperatures. colorForMetric and colorForTemperature return fixed color constants, and
 * normalizeColor maps those constants to mutable static fields, so the configured colors apply
 * only when a result is passed through it. A snapshot expires two hours after fetchTime, and each
 * nested entry 24 hours after its own timestamp.
 */
package weather;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

final public class WeatherSnapshot implements Expiring, Timed{
    static public int tierLowColorAlt = -537270;
    static public int tierMidColorAlt = -485326;
    static public int tierMidHighColorAlt = -1424059;
    static public int tierHighColorAlt = -2476930;
    static public int tierMaxColorAlt = -6608567;
    /**
     * The seven fields from tierNegativeColor to tierMaxColor are the ones normalizeColor returns;
     * being public, static and non-final, any reassignment changes the result of every later call
     * across the program.
     */
    static public int tierNegativeColor = -4408132;
    static public int tierLowColor = -14953316;
    static public int tierMidLowColor = -537270;
    static public int tierMidColor = -485326;
    static public int tierMidHighColor = -1424059;
    static public int tierHighColor = -2476930;
    static public int tierMaxColor = -6608567;
    static public int tierNegativeColorAlt = -4408132;
    static public int tierLowColorAlt2 = -14953316;
    final public int code;
    final public long id;
    final public long fetchTime;
    final public String summary;
    final public double temperature;
    final public int iconCode;
    final public int precipType;
    final public double apparentTemperature;
    final public double dewPoint;
    final public double windSpeed;
    final public double windGust;
    final public double pressure;
    final public double visibility;
    @Deprecated
    final public List<HourlyEntry> hourlyForecasts;
    final public List<DailyRange> minSamples;
    final public List<DailyRange> maxSamples;
    final public List<DailyRange> avgSamples;

    public WeatherSnapshot(int code, long id, long fetchTime, String summary, double temperature, int iconCode, int precipType, double apparentTemperature, double dewPoint, double windSpeed, double windGust, double pressure, double visibility, ArrayList<HourlyEntry> hourlyForecasts2, ArrayList<DailyRange> minSamples2, ArrayList<DailyRange> maxSamples2, ArrayList<DailyRange> avgSamples2) {
        this.code = code;
        this.id = id;
        this.fetchTime = fetchTime;
        this.summary = summary;
        this.temperature = temperature;
        this.iconCode = iconCode;
        this.precipType = precipType;
        this.apparentTemperature = apparentTemperature;
        this.dewPoint = dewPoint;
        this.windSpeed = windSpeed;
        this.windGust = windGust;
        this.pressure = pressure;
        this.visibility = visibility;
        // Each list is wrapped as an unmodifiable view of the caller's list, so users of this
        // object cannot change it, but later changes the creator makes to the original still show;
        // a null list throws NullPointerException.
        hourlyForecasts = Collections.unmodifiableList(hourlyForecasts2);
        this.minSamples = Collections.unmodifiableList(minSamples2);
        this.maxSamples = Collections.unmodifiableList(maxSamples2);
        this.avgSamples = Collections.unmodifiableList(avgSamples2);
    }

    // Maps a raw tier color to the currently configured color for that tier.
    static public int normalizeColor(int color) {
        // Any value that is not one of the seven tier constants, 0 included, gets
        // tierNegativeColor; for instance -537270 yields the current tierMidLowColor.
        switch(color) {
            case -14953316:
                return tierLowColor;
            case -6608567:
                return tierMaxColor;
            case -4408132:
                return tierNegativeColor;
            case -2476930:
                return tierHighColor;
            case -1424059:
                return tierMidHighColor;
            case -537270:
                return tierMidLowColor;
            case -485326:
                return tierMidColor;
            default:
                return tierNegativeColor;
        }
    }

    static public int colorForMetric(int metricType, double value) {
        // Each case tests its bounds in ascending order and returns at the first one the value is
        // below, so a value equal to a bound falls into the next tier: for type 4, 35.0 fails "<
        // 35.0" and returns -1424059. Negative values get the lowest tier, NaN fails every test
        // and gets the top tier -6608567, and unknown types get -4408132.
        switch (metricType) {
            case 0:
            case 1:
                // Types 0 and 1 share the temperature bounds.
                return colorForTemperature(value);

            case 2:
                if (value < 0.0) return -4408132;
                if (value < 50.0) return -14953316;
                if (value < 150.0) return -537270;
                if (value < 250.0) return -485326;
                if (value < 350.0) return -1424059;
                if (value < 450.0) return -2476930;
                return -6608567;
            case 3:
                if (value < 0.0) return -4408132;
                if (value < 150.0) return -14953316;
                if (value < 500.0) return -537270;
                if (value < 560.0) return -485326;
                if (value < 800.0) return -1424059;
                if (value < 1600.0) return -2476930;
                return -6608567;
            case 4:
                if (value < 0.0) return -4408132;
                if (value < 5.0) return -14953316;
                if (value < 10.0) return -537270;
                if (value < 35.0) return -485326;
                if (value < 60.0) return -1424059;
                if (value < 90.0) return -2476930;
                return -6608567;
            case 5:
                if (value < 0.0) return -4408132;
                if (value < 100.0) return -14953316;
                if (value < 200.0) return -537270;
                if (value < 700.0) return -485326;
                if (value < 1200.0) return -1424059;
                if (value < 2340.0) return -2476930;
                return -6608567;
            case 6:
                if (value < 0.0) return -4408132;
                if (value < 160.0) return -14953316;
                if (value < 200.0) return -537270;
                if (value < 300.0) return -485326;
                if (value < 400.0) return -1424059;
                if (value < 800.0) return -2476930;
                return -6608567;
            default:
                return -4408132;
        }
    }

    static public String formatTemperature(double value) {
        // Non-negative values are truncated toward zero, so 23.9 gives "23" and 0.5 gives "0"; NaN
        // is not below zero and its int cast is 0, so it also gives "0".
        if (value < 0.0) {
            return "--";
        }
        return new StringBuilder("").append((int) value).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WeatherSnapshot other = (WeatherSnapshot) obj;
        // Equality uses code, id and fetchTime, the same fields hashCode hashes, so snapshots with
        // different conditions but those three values equal count as the same.
        return this.code == other.code && this.id == other.id && this.fetchTime == other.fetchTime;
    }

    static public int colorForTemperature(double value) {
        // Uses the same exclusive upper bounds as colorForMetric: 150.0 is not below 150.0, so it
        // returns -1424059 rather than -485326.
        if (value < 0.0) return -4408132;
        if (value < 50.0) return -14953316;
        if (value < 100.0) return -537270;
        if (value < 150.0) return -485326;
        if (value < 200.0) return -1424059;
        if (value < 300.0) return -2476930;
        return -6608567;
    }

    @Override
    public boolean isExpired() {
        // 7200000 ms is two hours; the comparison is strict and the clock is read on each call.
        return System.currentTimeMillis() > this.fetchTime + 7200000;
    }

    @Override
    public long getStart() {
        // getStart reports id, while getTimestamp reports fetchTime.
        return this.id;
    }

    @Override
    public long getTimestamp() {
        return this.fetchTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.code), Long.valueOf(this.id), Long.valueOf(this.fetchTime));
    }

    @Deprecated
    static public final class HourlyEntry implements Expiring {
        final public long timestamp;
        final public double temperature;
        final public double apparentTemperature;
        final public double dewPoint;
        final public double humidity;
        final public double windSpeed;
        final public double windGust;
        final public double pressure;
        final public double uvIndex;
        final public double cloudCover;

        public HourlyEntry(long timestamp, double temperature, double apparentTemperature, double dewPoint, double humidity, double windSpeed, double windGust, double pressure, double uvIndex, double cloudCover) {
            this.timestamp = timestamp;
            this.temperature = temperature;
            this.apparentTemperature = apparentTemperature;
            this.dewPoint = dewPoint;
            this.humidity = humidity;
            this.windSpeed = windSpeed;
            this.windGust = windGust;
            this.pressure = pressure;
            this.uvIndex = uvIndex;
            this.cloudCover = cloudCover;
        }

        @Override
        public boolean isExpired() {
            // Expired once more than 86400000 ms (24 hours) have passed since timestamp; a future
            // timestamp gives a negative difference and stays current.
            return System.currentTimeMillis() - this.timestamp > 86400000;
        }

        @Override
        public long getTimestamp() {
            return this.timestamp;
        }
    }

    /**
     * One day's minimum, maximum and average temperatures with its timestamp; the snapshot keeps
     * three lists of these, and each entry expires by the same 24-hour rule as HourlyEntry.
     */
    static public final class DailyRange implements Expiring {
        final public double minTemp;
        final public double maxTemp;
        final public double avgTemp;
        final public long timestamp;

        public DailyRange(double minTemp, double maxTemp, double avgTemp, long timestamp) {
            this.minTemp = minTemp;
            this.maxTemp = maxTemp;
            this.avgTemp = avgTemp;
            this.timestamp = timestamp;
        }

        @Override
        public boolean isExpired() {
            return System.currentTimeMillis() - this.timestamp > 86400000;
        }

        @Override
        public long getTimestamp() {
            return this.timestamp;
        }
    }
}
