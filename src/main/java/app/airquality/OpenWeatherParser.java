/*
 * Converts OpenWeather hourly, daily and one-call answers into HourlyForecast and DailyForecast
 * objects. The three parse methods walk their lists and hand each entry's raw fields to hour or
 * day. Those two do the unit conversions, map the condition id through IconMapper and build the
 * detail entries, keyed by the detail codes IconMapper also uses (10 feels like, 13 wind speed, 21
 * humidity, 32 UV). Each entry is parsed inside its own try, so a malformed entry is logged and
 * skipped while the rest still parse. WeatherBitParser reuses toKmh from here.
 */
package app.airquality;

import android.util.Log;

import androidx.core.util.Pair;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonPrecipitation;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonWeather;

import app.locale.TextAliases;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import weather.DailyForecast;
import weather.HourlyForecast;
import weather.WeatherDataType;

/**
 * Turns OpenWeather answers (standard units: kelvin, m/s, metres, epoch seconds) into the app's
 * forecasts in °C, km/h, km and epoch milliseconds. A daily forecast starts at the local midnight
 * of its day in the city's time zone. A null answer or list gives null; entries that fail to parse
 * are left out.
 */
public final class OpenWeatherParser {

    /**
     * Subtracts the fixed offset, so 300 K gives about 26.85 °C and 273.15 K gives 0.
     */
    public static double kelvinToCelsius(double kelvin) {
        return kelvin - 273.15;
    }

    /**
     * m/s to km/h.
     */
    public static double toKmh(double metresPerSecond) {
        // Multiplies by 3.6 (3600 seconds per hour over 1000 metres per km), so 5 m/s gives 18
        // km/h.
        return metresPerSecond * 3.6;
    }

    /**
     * Local midnight of the day that holds epochMillis in the given zone.
     */
    public static long startOfDay(long epochMillis, TimeZone timeZone) {
        // The Calendar is built in the city's zone, not the device's, so the fields cleared below
        // are that zone's clock fields: an instant at 15:30 local time comes back as 00:00 of the
        // same local day, whatever zone the device is in.
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(epochMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Gives the first condition, or null when the list is null or empty; hour and day then use
     * condition id 0, which owmGroupCode maps to 0 (unknown), and a null description.
     */
    public static _JsonWeather firstWeather(List<_JsonWeather> weather) {
        return weather == null || weather.isEmpty() ? null : weather.get(0);
    }

    /**
     * Night when the condition's icon ends in "n".
     */
    public static boolean isDayIcon(_JsonWeather weather) {
        // Condition icon names end in d or n, so an icon ending in n is night; a missing condition
        // or icon counts as day.
        return weather == null || weather.icon == null || !weather.icon.endsWith("n");
    }

    /**
     * Builds one hourly forecast from raw OpenWeather values and is shared by parseHourly and
     * parseOneCall. Temperatures come in as kelvin, wind and gust in m/s, visibility in metres and
     * time in epoch seconds; pop is a fraction from 0 to 1.
     */
    public static HourlyForecast hour(int cityId, long created, long dtSeconds, double tempK,
                                      double feelsLikeK, double dewPointK, double humidity,
                                      double pressure, double clouds, double visibilityMetres,
                                      double windSpeed, double windDeg, double windGust, double pop,
                                      _JsonPrecipitation rain, _JsonPrecipitation snow, double uvi,
                                      _JsonWeather weather, boolean isDay) {
        // A null condition uses id 0, which falls outside every OpenWeather group and so gives
        // code 0.
        int code = IconMapper.mapIcon(weather == null ? 0 : weather.id, isDay, IconMapper.OpenWeatherCodes.class);
        double feelsLike = kelvinToCelsius(feelsLikeK);
        // pop is a 0 to 1 fraction; times 100 gives the stored percent, so 0.35 becomes 35.0.
        double chance = pop * 100;
        // Rain and snow volumes for the last hour are summed into one precipitation amount; a
        // missing block counts as 0.
        double liquid = (rain == null ? 0 : rain.oneHour) + (snow == null ? 0 : snow.oneHour);
        ArrayList<WeatherDataType> details = new ArrayList<>();
        details.add(WeatherDataParser.buildForecastEntry(10, String.valueOf(feelsLike)));
        // A dew point of 0 K marks a missing value, because parseHourly always passes 0. The entry
        // is then left out rather than shown as -273.15 °C.
        if (dewPointK > 0) {
            details.add(WeatherDataParser.buildForecastEntry(12, String.valueOf(kelvinToCelsius(dewPointK))));
        }
        details.add(WeatherDataParser.buildForecastEntry(13, String.valueOf(toKmh(windSpeed))));
        details.add(WeatherDataParser.buildForecastEntry(14, String.valueOf(windDeg)));
        details.add(WeatherDataParser.buildForecastEntry(15, WeatherDataParser.getWindDirectionName(windDeg)));
        details.add(WeatherDataParser.buildForecastEntry(17, String.valueOf(toKmh(windGust))));
        details.add(WeatherDataParser.buildForecastEntry(21, String.valueOf(humidity)));
        // Metres to km: 10000 m becomes 10.0.
        details.add(WeatherDataParser.buildForecastEntry(22, String.valueOf(visibilityMetres / 1000)));
        details.add(WeatherDataParser.buildForecastEntry(24, String.valueOf(clouds)));
        details.add(WeatherDataParser.buildForecastEntry(25, String.valueOf(liquid)));
        details.add(WeatherDataParser.buildForecastEntry(26, String.valueOf(chance)));
        details.add(WeatherDataParser.buildForecastEntry(32, String.valueOf(uvi)));
        details.add(WeatherDataParser.buildForecastEntry(72, String.valueOf(pressure)));
        // Seconds times 1000 give the forecast time in epoch ms; the feels-like value goes both
        // into the detail list and into its own argument.
        return new HourlyForecast(cityId, dtSeconds * 1000L, created, code, IconMapper.toIconResource(code),
                TextAliases.resolveAlias(weather == null ? null : weather.description), isDay,
                kelvinToCelsius(tempK), feelsLike, chance, details);
    }

    /**
     * Builds one daily forecast from raw OpenWeather values, with the same input units as hour;
     * shared by parseDaily and parseOneCall.
     */
    public static DailyForecast day(int cityId, long created, TimeZone timeZone, long dtSeconds,
                                    long sunrise, long sunset, long moonrise, long moonset,
                                    double minK, double maxK, double feelsDayK, double feelsNightK,
                                    double humidity, double pressure, double clouds, double windSpeed,
                                    double windDeg, double pop, double rain, double snow, double uvi,
                                    _JsonWeather weather) {
        // The same condition id is mapped once as day and once as night: clear sky 800 gives 1 for
        // the day and 2 for the night, while overcast 804 gives 5 for both.
        int dayCode = IconMapper.mapIcon(weather == null ? 0 : weather.id, true, IconMapper.OpenWeatherCodes.class);
        int nightCode = IconMapper.mapIcon(weather == null ? 0 : weather.id, false, IconMapper.OpenWeatherCodes.class);
        String text = TextAliases.resolveAlias(weather == null ? null : weather.description);
        double chance = pop * 100;
        ArrayList<WeatherDataType> dayDetails = new ArrayList<>();
        // The day's feels-like temperature goes under code 51 and the night's under 53, each
        // converted from kelvin.
        dayDetails.add(WeatherDataParser.buildForecastEntry(51, String.valueOf(kelvinToCelsius(feelsDayK))));
        dayDetails.add(WeatherDataParser.buildForecastEntry(53, String.valueOf(kelvinToCelsius(feelsNightK))));
        dayDetails.add(WeatherDataParser.buildForecastEntry(13, String.valueOf(toKmh(windSpeed))));
        dayDetails.add(WeatherDataParser.buildForecastEntry(14, String.valueOf(windDeg)));
        dayDetails.add(WeatherDataParser.buildForecastEntry(15, WeatherDataParser.getWindDirectionName(windDeg)));
        dayDetails.add(WeatherDataParser.buildForecastEntry(21, String.valueOf(humidity)));
        dayDetails.add(WeatherDataParser.buildForecastEntry(24, String.valueOf(clouds)));
        // Rain and snow are summed into one precipitation amount for the day.
        dayDetails.add(WeatherDataParser.buildForecastEntry(25, String.valueOf(rain + snow)));
        dayDetails.add(WeatherDataParser.buildForecastEntry(26, String.valueOf(chance)));
        dayDetails.add(WeatherDataParser.buildForecastEntry(32, String.valueOf(uvi)));
        dayDetails.add(WeatherDataParser.buildForecastEntry(72, String.valueOf(pressure)));
        // The night list starts as a copy of the day entries, then drops code 32, the UV index, so
        // only the day half shows UV.
        ArrayList<WeatherDataType> nightDetails = new ArrayList<>(dayDetails);
        WeatherDataType.removeByCode(nightDetails, 32);
        // dt is moved to the local midnight of its day in the city's zone. Sun and moon times go
        // from seconds to ms, and a moon time passed as 0 stays 0.
        return new DailyForecast(cityId, startOfDay(dtSeconds * 1000L, timeZone), created,
                sunrise * 1000L, sunset * 1000L, 0, moonrise * 1000L, moonset * 1000L,
                kelvinToCelsius(minK), kelvinToCelsius(maxK), true,
                dayCode, IconMapper.toIconResource(dayCode), nightCode, IconMapper.toIconResource(nightCode),
                text, null, text, null, chance, chance, null, dayDetails, nightDetails);
    }

    public static ArrayList<HourlyForecast> parseHourly(_JsonHourly source, int cityId, long created, TimeZone timeZone) {
        // A missing answer or list gives null, while an answer whose entries all fail gives an
        // empty list, so callers can tell the two apart.
        if (source == null || source.list == null) {
            return null;
        }
        ArrayList<HourlyForecast> result = new ArrayList<>();
        for (_JsonHourly._hourly item : source.list) {
            try {
                _JsonWeather weather = firstWeather(item.weather);
                // The pod field (d or n) decides day or night when it is present; without it the
                // icon suffix decides.
                boolean isDay = item.sys != null && item.sys.pod != null ? !"n".equals(item.sys.pod) : isDayIcon(weather);
                // This feed has no dew point or UV, so 0 is passed for both: the dew point entry
                // is then left out and UV shows as 0. Missing clouds or wind blocks count as 0,
                // while a missing main block throws and skips the entry.
                result.add(hour(cityId, created, item.dt, item.main.temp, item.main.feels_like, 0,
                        item.main.humidity, item.main.pressure, item.clouds == null ? 0 : item.clouds.all,
                        item.visibility, item.wind == null ? 0 : item.wind.speed, item.wind == null ? 0 : item.wind.deg,
                        item.wind == null ? 0 : item.wind.gust, item.pop, item.rain, item.snow, 0, weather, isDay));
            } catch (Exception e) {
                // Only this entry is lost; the loop goes on with the next one.
                Log.w("g", "OpenWeatherParser.parseHourly: ", e);
            }
        }
        return result;
    }

    public static ArrayList<DailyForecast> parseDaily(_JsonDaily source, int cityId, long created, TimeZone timeZone) {
        if (source == null || source.list == null) {
            return null;
        }
        ArrayList<DailyForecast> result = new ArrayList<>();
        for (_JsonDaily._daily item : source.list) {
            try {
                // The daily feed has no moon times or UV, so 0 is passed for each.
                result.add(day(cityId, created, timeZone, item.dt, item.sunrise, item.sunset, 0, 0,
                        item.temp.min, item.temp.max, item.feels_like.day, item.feels_like.night,
                        item.humidity, item.pressure, item.clouds, item.speed, item.deg, item.pop,
                        item.rain, item.snow, 0, firstWeather(item.weather)));
            } catch (Exception e) {
                Log.w("g", "OpenWeatherParser.parseDaily: ", e);
            }
        }
        return result;
    }

    /**
     * Never null: (hourly, daily), each null when the answer lacks it.
     */
    public static Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> parseOneCall(_JsonOneCall source, int cityId, long created, TimeZone timeZone) {
        // A null answer still gives a pair of two nulls, so callers can read both halves without
        // checking the pair itself.
        if (source == null) {
            return new Pair<>(null, null);
        }
        ArrayList<HourlyForecast> hourly = null;
        // Each half is built only when its list is present and stays null otherwise, independent
        // of the other half.
        if (source.hourly != null) {
            hourly = new ArrayList<>();
            for (_JsonOneCall._hourly item : source.hourly) {
                try {
                    _JsonWeather weather = firstWeather(item.weather);
                    // One-call hours carry no pod field, so day or night comes from the icon
                    // alone.
                    hourly.add(hour(cityId, created, item.dt, item.temp, item.feels_like, item.dew_point,
                            item.humidity, item.pressure, item.clouds, item.visibility, item.wind_speed,
                            item.wind_deg, item.wind_gust, item.pop, item.rain, item.snow, item.uvi,
                            weather, isDayIcon(weather)));
                } catch (Exception e) {
                    Log.w("g", "OpenWeatherParser.parseOneCall: ", e);
                }
            }
        }
        ArrayList<DailyForecast> daily = null;
        if (source.daily != null) {
            daily = new ArrayList<>();
            for (_JsonOneCall._daily item : source.daily) {
                try {
                    daily.add(day(cityId, created, timeZone, item.dt, item.sunrise, item.sunset, item.moonrise,
                            item.moonset, item.temp.min, item.temp.max, item.feels_like.day, item.feels_like.night,
                            item.humidity, item.pressure, item.clouds, item.wind_speed, item.wind_deg, item.pop,
                            item.rain, item.snow, item.uvi, firstWeather(item.weather)));
                } catch (Exception e) {
                    Log.w("g", "OpenWeatherParser.parseOneCall: ", e);
                }
            }
        }
        return new Pair<>(hourly, daily);
    }
}
