/*
 * Turns an air-quality response bean into one WeatherSnapshot for a city. parseAirQuality reads
 * the observation time, the overall index and six pollutant readings, then picks display colours
 * from the index. It builds two views of the daily forecast: merged per-day entries combining
 * pm25, pm10 and o3, via getOrCreateDay and DailyEntry, and separate per-pollutant range lists via
 * parseDailyAqi. All date parsing uses the caller's TimeZone, so day keys become midnight
 * timestamps in that zone.
 */
package app.airquality;

import android.util.Log;

import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import weather.WeatherSnapshot;
import weather2.WeatherDataApi;

public final class AirQualityParser {
    /**
     * Converts each forecast day into a range in input order; a day the formatter cannot parse
     * keeps timestamp 0 rather than being dropped, so the output size always equals the input
     * size.
     */
    public static ArrayList<WeatherSnapshot.DailyRange> parseDailyAqi(List<_JsonAirQualityBean_waqi.ODailyAqi> days, SimpleDateFormat sdf) {
        ArrayList<WeatherSnapshot.DailyRange> result = new ArrayList<>();
        if (days == null || days.isEmpty()) return result;
        for (_JsonAirQualityBean_waqi.ODailyAqi d : days) {
            long ts = 0;
            try { ts = sdf.parse(d.day).getTime(); } catch (ParseException ignored) {}
            result.add(new WeatherSnapshot.DailyRange(d.max, d.min, d.avg, ts));
        }
        return result;
    }

    /**
     * Mutable per-day accumulator; pollutant fields never filled stay at the default 0.0, so a day
     * present only in the o3 list reports 0 for pm25 and pm10.
     */
    public static final class DailyEntry {
        public String day;
        public long timestamp;
        public double pm25Avg, pm25Max, pm25Min;
        public double pm10Avg, pm10Max, pm10Min;
        public double o3Avg, o3Max, o3Min;
    }

    /**
     * Keys entries by the raw day string, so the three pollutant loops land on the same entry for
     * a matching day; a repeated day within one list overwrites the earlier values.
     */
    public static DailyEntry getOrCreateDay(HashMap<String, DailyEntry> map, String day) {
        DailyEntry entry = map.get(day);
        if (entry == null) {
            entry = new DailyEntry();
            entry.day = day;
            map.put(day, entry);
        }
        return entry;
    }

    public static WeatherSnapshot parseAirQuality(_JsonAirQualityBean_waqi bean, int cityId, long fetchedAtMillis, TimeZone tz) {
        // Returns null only when the bean, its data or its time block is absent; every other
        // missing piece falls back to a default instead.
        if (bean == null || bean.data == null || bean.data.time == null) return null;
        // Parse observation time as ISO with timezone
        final String timeStr = bean.data.time.s;
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sszzz", Locale.US);
        sdf.setTimeZone(tz);
        // Fallback timestamp from epoch seconds, e.g. 1700000000 becomes 1700000000000 ms; it is
        // replaced only if the ISO string parses.
        long tsMillis = bean.data.time.v * 1000L;
        try {
            Date d = sdf.parse(bean.data.time.iso);
            if (d != null) tsMillis = d.getTime();
        } catch (Throwable ignored) {}

        // -1 marks a missing or non-numeric index; each pollutant below uses the same sentinel, so
        // one bad reading leaves the others intact.
        double aqi = -1;
        try {
            aqi = Double.parseDouble(bean.data.aqi);
        } catch (Exception e) {
            Log.w("d", "parseAirQuality: ", e);
        }

        double pm25 = -1;
        double pm10 = -1;
        double so2 = -1;
        double co = -1;
        double no2 = -1;
        double o3 = -1;
        if (bean.data.iaqi != null) {
            if (bean.data.iaqi.pm25 != null) {
                try {
                    pm25 = Double.parseDouble(bean.data.iaqi.pm25.v);
                } catch (Exception e) {
                    Log.w("d", "parseAirQuality: ", e);
                }
            }
            if (bean.data.iaqi.pm10 != null) {
                try {
                    pm10 = Double.parseDouble(bean.data.iaqi.pm10.v);
                } catch (Exception e) {
                    Log.w("d", "parseAirQuality: ", e);
                }
            }
            if (bean.data.iaqi.so2 != null) {
                try {
                    so2 = Double.parseDouble(bean.data.iaqi.so2.v);
                } catch (Exception e) {
                    Log.w("d", "parseAirQuality: ", e);
                }
            }
            if (bean.data.iaqi.co != null) {
                try {
                    co = Double.parseDouble(bean.data.iaqi.co.v);
                } catch (Exception e) {
                    Log.w("d", "parseAirQuality: ", e);
                }
            }
            if (bean.data.iaqi.no2 != null) {
                try {
                    no2 = Double.parseDouble(bean.data.iaqi.no2.v);
                } catch (Exception e) {
                    Log.w("d", "parseAirQuality: ", e);
                }
            }
            if (bean.data.iaqi.o3 != null) {
                try {
                    o3 = Double.parseDouble(bean.data.iaqi.o3.v);
                } catch (Exception e) {
                    Log.w("d", "parseAirQuality: ", e);
                }
            }
        }
        WeatherSnapshot.formatTemperature(aqi);
        // The raw colour drives the text-colour switch below, while the normalized value is what
        // the snapshot stores.
        final int aqiColorRaw = WeatherSnapshot.colorForTemperature(aqi);
        final int aqiColor = WeatherSnapshot.normalizeColor(aqiColorRaw);
        final int aqiTextColor;
        // Text colour matching each level colour
        switch (aqiColorRaw) {
            case -14953316: aqiTextColor = WeatherSnapshot.tierMidColorAlt; break;
            case -6608567: aqiTextColor = WeatherSnapshot.tierNegativeColorAlt; break;
            case -4408132: aqiTextColor = WeatherSnapshot.tierMaxColorAlt; break;
            case -2476930: aqiTextColor = WeatherSnapshot.tierHighColorAlt; break;
            case -1424059: aqiTextColor = WeatherSnapshot.tierMidHighColorAlt; break;
            case -537270: aqiTextColor = WeatherSnapshot.tierLowColorAlt; break;
            case -485326: aqiTextColor = WeatherSnapshot.tierLowColorAlt2; break;
            default: aqiTextColor = WeatherSnapshot.tierMaxColorAlt; break;
        }

        // Build per-day forecast entries combining pm25, pm10 and o3
        final ArrayList<WeatherSnapshot.HourlyEntry> hourly = new ArrayList<>();
        try {
            if (bean.data.forecast != null && bean.data.forecast.daily != null) {
                // A HashMap is used so the three lists can be merged by day; its values come out
                // in no defined order, hence the sort further down.
                HashMap<String, DailyEntry> dailyMap = new HashMap<>();
                List<_JsonAirQualityBean_waqi.ODailyAqi> d_o3 = bean.data.forecast.daily.o3;
                List<_JsonAirQualityBean_waqi.ODailyAqi> d_pm10 = bean.data.forecast.daily.pm10;
                List<_JsonAirQualityBean_waqi.ODailyAqi> d_pm25 = bean.data.forecast.daily.pm25;
                SimpleDateFormat daySdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                daySdf.setTimeZone(tz);

                // These loops read the lists without null checks; a null list throws, the catch
                // below swallows it unless debug is on, and hourly stays empty because entries are
                // added only after all merging succeeds.
                for (_JsonAirQualityBean_waqi.ODailyAqi o3s : d_o3) {
                    DailyEntry entry = getOrCreateDay(dailyMap, o3s.day);
                    entry.o3Avg = o3s.avg;
                    entry.o3Max = o3s.max;
                    entry.o3Min = o3s.min;
                }
                for (_JsonAirQualityBean_waqi.ODailyAqi pm10s : d_pm10) {
                    DailyEntry entry = getOrCreateDay(dailyMap, pm10s.day);
                    entry.pm10Avg = pm10s.avg;
                    entry.pm10Max = pm10s.max;
                    entry.pm10Min = pm10s.min;
                }
                for (_JsonAirQualityBean_waqi.ODailyAqi pm25s : d_pm25) {
                    DailyEntry entry = getOrCreateDay(dailyMap, pm25s.day);
                    entry.pm25Avg = pm25s.avg;
                    entry.pm25Max = pm25s.max;
                    entry.pm25Min = pm25s.min;
                }
                List<DailyEntry> dailyEntries = new ArrayList<>(dailyMap.values());
                for (DailyEntry entry : dailyEntries) {
                    try {
                        // A day string that fails to parse keeps timestamp 0, which sorts it ahead
                        // of every dated entry.
                        Date d = daySdf.parse(entry.day);
                        if (d != null) entry.timestamp = d.getTime();
                    } catch (Throwable ignored) {}
                }
                // Orders the merged days chronologically, e.g. day keys for the 3rd, 1st and 2nd
                // become 1st, 2nd, 3rd.
                Collections.sort(dailyEntries, Comparator.comparingLong(o -> o.timestamp));
                for (DailyEntry entry : dailyEntries) {
                    // One entry per day despite the list name, carrying avg, then max, then min
                    // for pm25, pm10 and o3.
                    hourly.add(new WeatherSnapshot.HourlyEntry(entry.timestamp, entry.pm25Avg, entry.pm10Avg, entry.o3Avg, entry.pm25Max, entry.pm10Max, entry.o3Max, entry.pm25Min, entry.pm10Min, entry.o3Min));
                }
            }
        } catch (Exception e) {
            // In debug builds the failure surfaces; otherwise the snapshot is still returned with
            // whatever hourly holds.
            if (WeatherDataApi.debug) throw e;
        }

        // Daily pm25 / pm10 / o3 ranges from forecast.daily
        ArrayList<WeatherSnapshot.DailyRange> dailyPm25 = new ArrayList<>();
        ArrayList<WeatherSnapshot.DailyRange> dailyPm10 = new ArrayList<>();
        ArrayList<WeatherSnapshot.DailyRange> dailyO3 = new ArrayList<>();
        // Unlike the merged loop above, parseDailyAqi tolerates null or empty lists and returns an
        // empty list for them.
        if (bean.data.forecast != null && bean.data.forecast.daily != null) {
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            sdf2.setTimeZone(tz);
            dailyPm25 = parseDailyAqi(bean.data.forecast.daily.pm25, sdf2);
            dailyPm10 = parseDailyAqi(bean.data.forecast.daily.pm10, sdf2);
            dailyO3 = parseDailyAqi(bean.data.forecast.daily.o3, sdf2);
        }
        // The raw time string is kept alongside the parsed millis, so callers can still show the
        // source text when parsing fell back.
        return new WeatherSnapshot(
                cityId, fetchedAtMillis,
                tsMillis, timeStr,
                aqi, aqiColor, aqiTextColor,
                pm25, pm10, so2, co, no2, o3,
                hourly, dailyPm25, dailyPm10, dailyO3);
    }
}
