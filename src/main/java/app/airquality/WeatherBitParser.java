/*
 * Converts Weatherbit hourly and daily answers into HourlyForecast and DailyForecast objects. Each
 * entry is parsed inside its own try, so a bad entry is logged and skipped while the rest still
 * parse. Condition codes go through IconMapper with the WeatherBitCodes table, and the detail
 * entries use the same codes as OpenWeatherParser. Temperatures, visibility and the precipitation
 * chance already arrive in the app's units and are stored as given; only wind speeds are
 * converted, through OpenWeatherParser.toKmh.
 */
package app.airquality;

import android.util.Log;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

import app.locale.TextAliases;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import weather.DailyForecast;
import weather.HourlyForecast;
import weather.WeatherDataType;

/**
 * Turns Weatherbit answers (metric: °C, m/s, km, mm; epoch seconds) into the app's forecasts in
 * °C, km/h, km and epoch milliseconds. A daily forecast starts at the local midnight of its
 * valid_date in the city's time zone. A null answer or list gives null; entries that fail to parse
 * are left out.
 */
public final class WeatherBitParser {

    public static ArrayList<HourlyForecast> parseHourly(_JsonHourly source, int cityId, long created, TimeZone timeZone) {
        // A missing answer or list gives null; an answer whose entries all fail gives an empty
        // list.
        if (source == null || source.data == null) {
            return null;
        }
        ArrayList<HourlyForecast> result = new ArrayList<>();
        for (_JsonHourly._OData item : source.data) {
            try {
                // pod is d or n; anything but n, null included, counts as day.
                boolean isDay = !"n".equals(item.pod);
                // A missing weather block uses code 0, which maps to 0 (unknown).
                int code = IconMapper.mapIcon(item.weather == null ? 0 : item.weather.code, isDay, IconMapper.WeatherBitCodes.class);
                ArrayList<WeatherDataType> details = new ArrayList<>();
                details.add(WeatherDataParser.buildForecastEntry(10, String.valueOf(item.app_temp)));
                details.add(WeatherDataParser.buildForecastEntry(12, String.valueOf(item.dewpt)));
                // Wind and gust speeds are the only converted values: m/s times 3.6, so 5 m/s
                // becomes 18 km/h.
                details.add(WeatherDataParser.buildForecastEntry(13, String.valueOf(OpenWeatherParser.toKmh(item.wind_spd))));
                details.add(WeatherDataParser.buildForecastEntry(14, String.valueOf(item.wind_dir)));
                details.add(WeatherDataParser.buildForecastEntry(15, WeatherDataParser.getWindDirectionName(item.wind_dir)));
                details.add(WeatherDataParser.buildForecastEntry(17, String.valueOf(OpenWeatherParser.toKmh(item.wind_gust_spd))));
                details.add(WeatherDataParser.buildForecastEntry(21, String.valueOf(item.rh)));
                // vis is already in km, so unlike OpenWeatherParser there is no division by 1000.
                details.add(WeatherDataParser.buildForecastEntry(22, String.valueOf(item.vis)));
                details.add(WeatherDataParser.buildForecastEntry(24, String.valueOf(item.clouds)));
                details.add(WeatherDataParser.buildForecastEntry(25, String.valueOf(item.precip)));
                // pop is already a percent and is stored as given, with none of the ×100 that
                // OpenWeatherParser applies to its fraction.
                details.add(WeatherDataParser.buildForecastEntry(26, String.valueOf(item.pop)));
                details.add(WeatherDataParser.buildForecastEntry(32, String.valueOf(item.uv)));
                details.add(WeatherDataParser.buildForecastEntry(72, String.valueOf(item.pres)));
                // ts is in epoch seconds, so times 1000 gives ms; app_temp goes both into the
                // detail list and into the feels-like argument.
                result.add(new HourlyForecast(cityId, item.ts * 1000L, created, code, IconMapper.toIconResource(code),
                        TextAliases.resolveAlias(item.weather == null ? null : item.weather.description), isDay,
                        item.temp, item.app_temp, item.pop, details));
            } catch (Exception e) {
                Log.w("g", "WeatherBitParser.parseHourly: ", e);
            }
        }
        return result;
    }

    public static ArrayList<DailyForecast> parseDaily(_JsonDaily source, int cityId, long created, TimeZone timeZone) {
        if (source == null || source.data == null) {
            return null;
        }
        // One formatter serves the whole list and is set to the city's zone. Each parsed date then
        // gives that zone's local midnight of the date, not the device's.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateFormat.setTimeZone(timeZone);
        ArrayList<DailyForecast> result = new ArrayList<>();
        for (_JsonDaily._OData item : source.data) {
            try {
                // A valid_date that does not match yyyy-MM-dd makes parse throw, which skips the
                // entry.
                long dayStart = dateFormat.parse(item.valid_date).getTime();
                int code = item.weather == null ? 0 : item.weather.code;
                // One code is mapped as day and as night, so clear sky 800 gives 1 for the day and
                // 2 for the night.
                int dayCode = IconMapper.mapIcon(code, true, IconMapper.WeatherBitCodes.class);
                int nightCode = IconMapper.mapIcon(code, false, IconMapper.WeatherBitCodes.class);
                String text = TextAliases.resolveAlias(item.weather == null ? null : item.weather.description);
                ArrayList<WeatherDataType> dayDetails = new ArrayList<>();
                // The apparent maximum goes under 51 and the apparent minimum under 53, the codes
                // OpenWeatherParser fills with day and night feels-like values.
                dayDetails.add(WeatherDataParser.buildForecastEntry(51, String.valueOf(item.app_max_temp)));
                dayDetails.add(WeatherDataParser.buildForecastEntry(53, String.valueOf(item.app_min_temp)));
                dayDetails.add(WeatherDataParser.buildForecastEntry(13, String.valueOf(OpenWeatherParser.toKmh(item.wind_spd))));
                dayDetails.add(WeatherDataParser.buildForecastEntry(14, String.valueOf(item.wind_dir)));
                dayDetails.add(WeatherDataParser.buildForecastEntry(15, WeatherDataParser.getWindDirectionName(item.wind_dir)));
                dayDetails.add(WeatherDataParser.buildForecastEntry(21, String.valueOf(item.rh)));
                dayDetails.add(WeatherDataParser.buildForecastEntry(22, String.valueOf(item.vis)));
                dayDetails.add(WeatherDataParser.buildForecastEntry(24, String.valueOf(item.clouds)));
                dayDetails.add(WeatherDataParser.buildForecastEntry(25, String.valueOf(item.precip)));
                dayDetails.add(WeatherDataParser.buildForecastEntry(26, String.valueOf(item.pop)));
                dayDetails.add(WeatherDataParser.buildForecastEntry(32, String.valueOf(item.uv)));
                dayDetails.add(WeatherDataParser.buildForecastEntry(72, String.valueOf(item.pres)));
                // The night list copies the day entries and drops code 32, the UV index, so only
                // the day half shows UV.
                ArrayList<WeatherDataType> nightDetails = new ArrayList<>(dayDetails);
                WeatherDataType.removeByCode(nightDetails, 32);
                // Sun and moon times are in seconds and become ms; pop serves as both the day and
                // the night chance.
                result.add(new DailyForecast(cityId, dayStart, created,
                        item.sunrise_ts * 1000L, item.sunset_ts * 1000L, 0, item.moonrise_ts * 1000L, item.moonset_ts * 1000L,
                        item.min_temp, item.max_temp, true,
                        dayCode, IconMapper.toIconResource(dayCode), nightCode, IconMapper.toIconResource(nightCode),
                        text, null, text, null, item.pop, item.pop, null, dayDetails, nightDetails));
            } catch (Exception e) {
                Log.w("g", "WeatherBitParser.parseDaily: ", e);
            }
        }
        return result;
    }
}
