/*
 * Converts World Weather Online response beans into the app's location, forecast and alert
 * objects. parseForecast walks each day through parseDailyData. That method reads the date and
 * astronomy times with formatters set to the given time zone and builds each hour through
 * parseHourlyData. It then picks one daytime hour and one night hour to fill a DailyForecast.
 * parseAlerts runs parseAlert on each alert, and parseLocations maps search results to CityInfo2.
 * A field that fails to parse is mostly logged and left at 0 or null, so one bad value does not
 * usually drop a whole day or hour.
 */
package app.airquality;

import android.text.TextUtils;
import android.util.Log;

import app.locale.TextAliases;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import forecast.weather.live.R;

import androidx.core.util.Pair;

import weather.CityInfo2;
import weather.DailyForecast;
import weather.HourlyForecast;
import weather.WeatherAlert;
import weather.WeatherDataType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import weather2.WeatherDataApi;

public final class WeatherDataParser {

    /**
     * Pairs a raw value string with its type code; IconMapper supplies the other two codes for
     * that type, and the string is passed on as given, with no parsing here.
     */
    public static WeatherDataType buildForecastEntry(int dataType, String dataValue) {
        int unitType = IconMapper.getPriority(dataType);
        int valueType = IconMapper.getGroup(dataType);
        return new WeatherDataType(dataType, unitType, valueType, dataValue);
    }

    /**
     * Double.parseDouble throws on null or non-numeric text, and every caller shown catches that.
     * Example: "50" gives (50 - 32) / 1.8 = 10.0.
     */
    public static double convertFahrenheitToCelsius(String strTempF) {
        double tempF = Double.parseDouble(strTempF);
        return (tempF - 32) / 1.8;
    }

    /**
     * Maps a bearing to one of sixteen localized compass names, each 22.5 degrees wide and centred
     * on a multiple of 22.5. Example: 200 falls in 191.25 to 213.75, so south-south-west.
     */
    public static String getWindDirectionName(double windDegree) {
        // Whole degrees only
        windDegree = (int) (windDegree % 360);
        // North is the one sector that wraps past zero, so it needs both tests; after truncation
        // that means 349 to 359 or 0 to 11. A negative input keeps its sign after %, so it is
        // below 11.25 and takes this branch.
        if (windDegree >= 348.75 || windDegree < 11.25) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_north);
        } else if (windDegree < 33.75) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_north_north_east);
        } else if (windDegree < 56.25) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_north_east);
        } else if (windDegree < 78.75) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_east_north_east);
        } else if (windDegree < 101.25) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_east);
        } else if (windDegree < 123.75) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_east_south_east);
        } else if (windDegree < 146.25) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_south_east);
        } else if (windDegree < 168.75) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_south_south_east);
        } else if (windDegree < 191.25) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_south);
        } else if (windDegree < 213.75) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_south_south_west);
        } else if (windDegree < 236.25) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_south_west);
        } else if (windDegree < 258.75) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_west_south_west);
        } else if (windDegree < 281.25) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_west);
        } else if (windDegree < 303.75) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_west_north_west);
        } else if (windDegree < 326.25) {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_north_west);
        } else {
            return WeatherDataApi.application.getResources().getString(R.string.Yahoo_weather_north_north_west);
        }
    }

    /**
     * Returns null when the result or its search_api or result list is absent. Each entry is built
     * inside its own try, so a missing list element, a null time zone or non-numeric coordinates
     * drops only that entry, without a log. If every entry fails, the list comes back empty.
     */
    public static ArrayList<CityInfo2> parseLocations(_ApiResult_LocationSearch locationSearchResult) {
        if (locationSearchResult != null
                && locationSearchResult.search_api != null
                && locationSearchResult.search_api.result != null) {
            ArrayList<CityInfo2> locations = new ArrayList<>();
            for (_ApiResult_LocationSearch._Result result : locationSearchResult.search_api.result) {
                try {
                    final CityInfo2 cityInfo = new CityInfo2();
                    // The key is built from the coordinate strings exactly as received, so the
                    // same text always yields the same key. Example: latitude "51.5" and longitude
                    // "-0.1" give "Wwo-51.5,-0.1".
                    cityInfo.cityKey = "Wwo-" + result.latitude + "," + result.longitude;
                    cityInfo.cityName = result.areaName.get(0).value;
                    if (cityInfo.cityName != null) {
                        // Lowercases with the default locale and removes all whitespace. Example:
                        // "New York" becomes "newyork".
                        cityInfo.searchName = cityInfo.cityName.toLowerCase().replaceAll("\\s", "");
                    }
                    cityInfo.regionName = result.region.get(0).value;
                    cityInfo.countryName = result.country.get(0).value;
                    cityInfo.postalCode = "";
                    cityInfo.timeZoneId = result.timezone.zone;
                    // The offset is parsed as a double, so fractional offsets such as "5.5" are
                    // kept.
                    cityInfo.utcOffset = Double.parseDouble(result.timezone.offset);
                    cityInfo.latitude = Double.parseDouble(result.latitude);
                    cityInfo.longitude = Double.parseDouble(result.longitude);

                    // Reached only after every field above parsed, so a half-filled CityInfo2 is
                    // never added.
                    locations.add(cityInfo);
                } catch (Exception ignored) {
                }
            }
            return locations;
        }
        return null;
    }

    /**
     * Returns a pair of nulls when there is no weather list. Otherwise it returns two lists,
     * either of which may be empty, and the hourly list is every kept day's hours joined in day
     * order.
     */
    public static Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> parseForecast(
            _ApiResult_WeatherUpdate currentResult,
            int locationId,
            long created,
            TimeZone timezone
    ) {
        if (currentResult == null || currentResult.data == null || currentResult.data.weather == null) {
            return new Pair<>(null, null);
        }

        ArrayList<HourlyForecast> hourly = new ArrayList<>();
        ArrayList<DailyForecast> daily = new ArrayList<>();

        // Parse daily data
        for (_ApiResult_WeatherUpdate._Weather weatherData : currentResult.data.weather) {
            Pair<DailyForecast, ArrayList<HourlyForecast>> data = parseDailyData(weatherData, locationId, created, timezone);
            // A day is dropped, together with its hours, when its date is missing or unparsable,
            // or when none of its hours parsed. In that last case parseDailyData returns a null
            // DailyForecast.
            if (data != null && data.first != null && data.second != null) {
                daily.add(data.first);
                hourly.addAll(data.second);
            }
        }

        return new Pair<>(hourly, daily);
    }

    public static WeatherAlert parseAlert(_ApiResult_WeatherUpdate._Alert alert,
                                          int locationId,
                                          long created,
                                          TimeZone timezone) {
        // The pattern requires a zone suffix on the text. A string that does not match leaves that
        // time at 0.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);
        df.setTimeZone(timezone);

        String eventName = alert.event;
        String area = alert.areas;
        String strEffective = alert.effective;
        long effective = 0;
        long expires = 0;
        try {
            effective = df.parse(strEffective).getTime();
        } catch (ParseException ignored) {
        }
        try {
            // A null expires or effective string makes parse throw NullPointerException rather
            // than ParseException. That exception is not caught here, so it reaches parseAlerts.
            expires = df.parse(alert.expires).getTime();
        } catch (ParseException ignored) {
        }
        String headline = alert.headline;
        String alertDesc = alert.desc;

        // An alert with neither a headline nor a description is discarded; parseAlerts skips the
        // null.
        if (TextUtils.isEmpty(headline) && TextUtils.isEmpty(alertDesc)) {
            return null;
        }
        // The id is derived only from event, both times and description, so identical alert
        // content gives the same id on every fetch. toHexString treats the hash as unsigned, so a
        // hash of -1 becomes "ffffffff".
        final String alertId = Integer.toHexString(Objects.hash(eventName, effective, expires, alertDesc));
        // The answer names no issuer, so the alert names the data source.
        return new WeatherAlert(locationId, created, alertId, eventName, area, effective, expires, headline, alertDesc, "World Weather Online");
    }

    /**
     * Returns null when the alert list is missing or empty, and otherwise returns a list that is
     * empty if every alert was dropped.
     */
    public static ArrayList<WeatherAlert> parseAlerts(
            _ApiResult_WeatherUpdate currentResult,
            int locationId,
            long created,
            TimeZone timezone
    ) {
        if (currentResult == null
                || currentResult.data == null
                || currentResult.data.alerts == null
                || currentResult.data.alerts.alert == null
                || currentResult.data.alerts.alert.isEmpty()
        ) {
            return null;
        }
        ArrayList<WeatherAlert> alerts = new ArrayList<>();
        for (_ApiResult_WeatherUpdate._Alert alertResult : currentResult.data.alerts.alert) {
            WeatherAlert alert = null;
            // Any exception from one alert is logged and only that alert is skipped.
            try {
                alert = parseAlert(alertResult, locationId, created, timezone);
            } catch (Exception e) {
                Log.e("g", "OpenWeatherParser.parseDaily: ", e);
            }
            if (alert != null) alerts.add(alert);
        }
        return alerts;
    }

    /**
     * Returns null when the date is missing or unparsable. Otherwise it returns a pair whose
     * hourly list holds every parsed hour, and whose DailyForecast is null only when that list is
     * empty.
     */
    private static Pair<DailyForecast, ArrayList<HourlyForecast>> parseDailyData(
            _ApiResult_WeatherUpdate._Weather weatherData,
            int locationId,
            long created,
            TimeZone timezone
    ) {
        if (weatherData == null || weatherData.date == null) {
            return null;
        }

        DailyForecast result = null;

        // Both formatters use the location's zone, so midnight and the astronomy times are read as
        // local wall-clock times. "hh:mm a" with Locale.US reads 12-hour times such as "06:45 AM".
        DateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        sdfDate.setTimeZone(timezone);
        DateFormat sdfFullDate = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
        sdfFullDate.setTimeZone(timezone);

        // Parse date
        long dayTimeStamp;
        try {
            Date date = sdfDate.parse(weatherData.date);
            // dayTimeStamp is local midnight of this date, and every hour's time is computed as an
            // offset from it.
            dayTimeStamp = Objects.requireNonNull(date).getTime();
        } catch (Throwable t) {
            Log.w("g", "parseDailyData.aily.date: ", t);
            return null;
        }

        // Parse sunrise, sunset, sun hours, moonrise and moonset
        long dayLuminanceTimeSunrise = 0;
        long dayLuminanceTimeSunset = 0;
        double hoursOfSun = 0;
        long dayLuminanceTimeMoonrise = 0;
        long dayLuminanceTimeMoonset = 0;
        // Only the first astronomy entry is read. Any time that fails to parse stays 0, which
        // parseHourlyData treats as unknown.
        if (weatherData.astronomy != null && !weatherData.astronomy.isEmpty()) {
            _ApiResult_WeatherUpdate._Astronomy astronomy = weatherData.astronomy.get(0);
            if (astronomy != null) {
                try {
                    // The day's date string, a space and the API's time text are joined to match
                    // sdfFullDate, for example date + " 06:45 AM".
                    Date date = sdfFullDate.parse(weatherData.date + ' ' + astronomy.sunrise);
                    dayLuminanceTimeSunrise = Objects.requireNonNull(date).getTime();
                } catch (Throwable t) {
                    Log.w("g", "parseDailyData.astronomy.sunrise: ", t);
                }
                try {
                    Date date = sdfFullDate.parse(weatherData.date + ' ' + astronomy.sunset);
                    dayLuminanceTimeSunset = Objects.requireNonNull(date).getTime();
                } catch (Throwable t) {
                    Log.w("g", "parseDailyData.astronomy.sunset: ", t);
                }
                try {
                    // sunHour is read only inside the astronomy block, so hoursOfSun stays 0 when
                    // astronomy is absent.
                    hoursOfSun = Double.parseDouble(weatherData.sunHour);
                } catch (Throwable t) {
                    Log.w("g", "parseDailyData.daily.sunHour: ", t);
                }
                try {
                    Date date = sdfFullDate.parse(weatherData.date + ' ' + astronomy.moonrise);
                    dayLuminanceTimeMoonrise = Objects.requireNonNull(date).getTime();
                } catch (Throwable t) {
                    Log.w("g", "parseDailyData.astronomy.moonrise: ", t);
                }
                try {
                    Date date = sdfFullDate.parse(weatherData.date + ' ' + astronomy.moonset);
                    dayLuminanceTimeMoonset = Objects.requireNonNull(date).getTime();
                } catch (Throwable t) {
                    Log.w("g", "parseDailyData.astronomy.moonset: ", t);
                }
            }
        }

        // Parsing temp
        double highTempC = 0;
        try {
            // A maximum or minimum that fails to parse is recorded as 0 C.
            highTempC = convertFahrenheitToCelsius(weatherData.maxtempF);
        } catch (Throwable t) {
            Log.w("g", "parseDailyData.daily.maxtempF: ", t);
        }
        double lowTempC = 0;
        try {
            lowTempC = convertFahrenheitToCelsius(weatherData.mintempF);
        } catch (Throwable t) {
            Log.w("g", "parseDailyData.daily.mintempF: ", t);
        }

        // Parse hourly data
        ArrayList<HourlyForecast> hourlies = new ArrayList<>();
        if (weatherData.hourly != null) {
            // Each hour receives this day's midnight, sunrise, sunset and sun hours to decide day
            // or night. Null hours and hours that return null are left out.
            for (int i = 0; i < weatherData.hourly.size(); i++) {
                _ApiResult_WeatherUpdate._Hourly hourlyData = weatherData.hourly.get(i);
                if (hourlyData != null) {
                    HourlyForecast hourForecast = parseHourlyData(hourlyData, locationId, created, timezone, sdfFullDate, dayTimeStamp, dayLuminanceTimeSunrise, dayLuminanceTimeSunset, hoursOfSun);
                    if (hourForecast != null) hourlies.add(hourForecast);
                }
            }
        }

        // Split the hours into the day part and the night part that follows it
        ArrayList<HourlyForecast> noon = new ArrayList<>();
        ArrayList<HourlyForecast> midnight = new ArrayList<>();

        // A daytime hour clears the night list, so after the loop the night list holds only the
        // night hours after the last daytime hour. Example: hours 0, 3, 6 (night), 9, 12, 15 (day)
        // and 18, 21 (night) give day [9, 12, 15] and night [18, 21].
        for (HourlyForecast h : hourlies) {
            if (h.isDay) {
                midnight.clear();
                noon.add(h);
            } else {
                midnight.add(h);
            }
        }
        // If a day has only night hours or only daytime hours, each list copies the other. That
        // makes both non-empty whenever at least one hour parsed.
        if (noon.isEmpty()) noon.addAll(midnight);
        if (midnight.isEmpty()) midnight.addAll(noon);

        if (!noon.isEmpty() && !midnight.isEmpty()) {
            // The search starts at the middle hour, at index size / 2, so index 1 of three, the
            // 12:00 hour. It switches only to an hour with a strictly higher chance, so on ties
            // the earlier pick stays.
            HourlyForecast dh = noon.get(noon.size() / 2);
            for (HourlyForecast h : noon) {
                if (h.precipChance > dh.precipChance) dh = h;
            }
            // The night search starts at the last evening hour and, like the day search, switches
            // only on a strictly higher chance.
            HourlyForecast nh = midnight.get(midnight.size() - 1);
            for (HourlyForecast h : midnight) {
                if (h.precipChance > nh.precipChance) nh = h;
            }

            int dIndex = dh.weatherCode;
            int nIndex = nh.weatherCode;
            int dIconId = IconMapper.toIconResource(dIndex);
            int nIconId = IconMapper.toIconResource(nIndex);
            String dText = TextAliases.resolveAlias(dh.description);
            String nText = TextAliases.resolveAlias(nh.description);
            double dPre = dh.precipChance;
            double nPre = nh.precipChance;
            // The detail lists are copied, so appending the UV entry below changes the daily list
            // but not the chosen hour's own list.
            ArrayList<WeatherDataType> dForecasts = new ArrayList<>(dh.allItems == null ? new ArrayList<>(0) : new ArrayList<>(dh.allItems));
            ArrayList<WeatherDataType> nForecasts = new ArrayList<>(nh.allItems == null ? new ArrayList<>(0) : new ArrayList<>(nh.allItems));

            // The UV index belongs to the whole day, so it is added only to the daytime details,
            // as raw text with type code 32.
            WeatherDataType uvIndex = buildForecastEntry(32, weatherData.uvIndex);
            dForecasts.add(uvIndex);

            // Temperatures are passed low first, then high; both day and night texts were passed
            // through the alias lookup above.
            result = new DailyForecast(locationId, dayTimeStamp, created,
                    dayLuminanceTimeSunrise,
                    dayLuminanceTimeSunset,
                    hoursOfSun,
                    dayLuminanceTimeMoonrise,
                    dayLuminanceTimeMoonset,
                    lowTempC, highTempC, true, dIndex, dIconId, nIndex, nIconId,
                    dText, null, nText, null,
                    dPre, nPre,
                    null,
                    dForecasts, nForecasts
            );
        }

        // The hourly list is returned even when no DailyForecast was built, and parseForecast then
        // drops both.
        return new Pair<>(result, hourlies);
    }

    /**
     * Returns null when the time is missing or not an integer. Every other field that fails to
     * parse is logged and left at its default.
     */
    private static HourlyForecast parseHourlyData(
            _ApiResult_WeatherUpdate._Hourly hourly,
            int locationId,
            long created,
            TimeZone timezone,
            DateFormat sdfFullData,
            long dayTimeStamp,
            long dayLuminanceTimeSunrise,
            long dayLuminanceTimeSunset,
            double hoursOfSun
    ) {
        String time = hourly.time;
        if (time == null) {
            return null;
        }

        // The time is given in hundreds of hours, e.g. 900 for 09:00
        long timeMillis;
        try {
            // 3600 * 10 ms is one hundredth of an hour, so "900" gives 900 * 36000 = 32,400,000
            // ms, or 9 hours after local midnight, and "0" is midnight itself.
            timeMillis = dayTimeStamp + 3600 * 10 * (Long.parseLong(time));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.time: ", t);
            return null;
        }

        // Parse time of hour
        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTimeInMillis(timeMillis);
        int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
        String timeStr = sdfFullData.format(new Date(timeMillis));

        // Parsing temp
        double tempC = 0;
        try {
            // The temperature is converted from Fahrenheit, but feels-like is taken directly as
            // Celsius.
            tempC = convertFahrenheitToCelsius(hourly.tempF);
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.tempF: ", t);
        }
        double feelsLikeC = 0;
        try {
            feelsLikeC = Double.parseDouble(hourly.FeelsLikeC);
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.FeelsLikeC: ", t);
        }

        // Day or night
        boolean day;
        // A sunset later than midnight means it parsed, and the hour is daytime between sunrise
        // and sunset inclusive. If sunrise is 0 there, every hour up to sunset counts. Example:
        // with sunrise 06:45 and sunset 19:30, hour 1800 is daytime and 2100 is night.
        if (dayLuminanceTimeSunset > dayTimeStamp) {
            day = timeMillis <= dayLuminanceTimeSunset && timeMillis >= dayLuminanceTimeSunrise;
        } else if (dayLuminanceTimeSunrise > dayTimeStamp) {
            day = timeMillis >= dayLuminanceTimeSunrise;
        } else {
            // No usable sunrise or sunset: fall back to the hours of sun
            day = hoursOfSun > 0;
        }

        // Parse weather desc
        int weatherCode = 0;
        try {
            // An unparsable code stays 0 and is still mapped to an icon.
            weatherCode = Integer.parseInt(hourly.weatherCode);
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.weatherCode: ", t);
        }
        // The icon index depends on both the WWO code and the day flag, so the same code can give
        // separate daytime and night icons.
        int index = IconMapper.mapIcon(weatherCode, day, IconMapper.WorldWeatherOnlineCodes.class);
        int iconId = IconMapper.toIconResource(index);
        String weatherDescription = null;
        try {
            weatherDescription = hourly.weatherDesc.get(0).value;
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.weatherDesc: ", t);
        }
        // A non-empty localized description replaces the first English description, and either one
        // then goes through the alias lookup.
        String descriptionTmp = hourly.getWeatherDescLocalized();
        if (!TextUtils.isEmpty(descriptionTmp))
            weatherDescription = descriptionTmp;
        weatherDescription = TextAliases.resolveAlias(weatherDescription);

        // Details:
        ArrayList<WeatherDataType> details = new ArrayList<>();
        // Each detail gets its own try, so one failure leaves out only that entry. Values stay raw
        // strings, and the numeric code tells WeatherDataType what kind of value each one is.
        try {
            details.add(buildForecastEntry(13, hourly.windspeedKmph));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.windspeedKmph: ", t);
        }
        try {
            details.add(buildForecastEntry(14, hourly.winddirDegree));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.winddirDegree: ", t);
        }
        try {
            // Type 15 is the localized name computed from the degrees. It is left out when the
            // degrees are not numeric, while type 14 above still keeps the raw text.
            details.add(buildForecastEntry(15, getWindDirectionName(Double.parseDouble(hourly.winddirDegree))));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.winddir16Point: ", t);
        }
        try {
            // Type 16 keeps the API's own compass label as it was received.
            details.add(buildForecastEntry(16, hourly.winddir16Point));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.winddir16Point: ", t);
        }
        try {
            details.add(buildForecastEntry(25, hourly.precipMM));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.precipMM: ", t);
        }
        try {
            details.add(buildForecastEntry(21, hourly.humidity));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.humidity: ", t);
        }
        try {
            details.add(buildForecastEntry(22, hourly.visibility));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.visibility: ", t);
        }
        try {
            details.add(buildForecastEntry(72, hourly.pressure));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.pressure: ", t);
        }
        try {
            details.add(buildForecastEntry(24, hourly.cloudcover));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.cloudcover: ", t);
        }
        try {
            details.add(buildForecastEntry(39, hourly.HeatIndexC));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.HeatIndexC: ", t);
        }
        try {
            details.add(buildForecastEntry(12, hourly.DewPointC));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.DewPointC: ", t);
        }
        try {
            details.add(buildForecastEntry(40, hourly.WindChillC));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.WindChillC: ", t);
        }
        try {
            details.add(buildForecastEntry(17, hourly.WindGustKmph));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.WindGustKmph: ", t);
        }
        try {
            details.add(buildForecastEntry(10, hourly.FeelsLikeC));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.FeelsLikeC: ", t);
        }
        try {
            details.add(buildForecastEntry(26, hourly.chanceofrain));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.chanceofrain: ", t);
        }
        try {
            details.add(buildForecastEntry(35, hourly.chanceofwindy));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.chanceofwindy: ", t);
        }
        try {
            details.add(buildForecastEntry(36, hourly.chanceofovercast));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.chanceofovercast: ", t);
        }
        try {
            details.add(buildForecastEntry(37, hourly.chanceofsunshine));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.chanceofsunshine: ", t);
        }
        try {
            details.add(buildForecastEntry(30, hourly.chanceoffrost));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.chanceoffrost: ", t);
        }
        try {
            details.add(buildForecastEntry(38, hourly.chanceofhightemp));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.chanceofhightemp: ", t);
        }
        try {
            details.add(buildForecastEntry(34, hourly.chanceoffog));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.chanceoffog: ", t);
        }
        try {
            details.add(buildForecastEntry(28, hourly.chanceofsnow));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.chanceofsnow: ", t);
        }
        try {
            details.add(buildForecastEntry(67, hourly.chanceofthunder));
        } catch (Throwable t) {
            Log.w("g", "parseHourlyData.hourly.chanceofthunder: ", t);
        }

        double chanceOfRain = 0;
        double chanceOfSnow = 0;
        double chanceOfFrost = 0;
        double chanceOfThunder = 0;
        // All four chances share one try, so the first failure leaves that chance and every later
        // one at 0 while earlier ones are kept. Example: a null chanceofsnow keeps rain and zeroes
        // snow, frost and thunder.
        try {
            chanceOfRain = Double.parseDouble(hourly.chanceofrain);
            chanceOfSnow = Double.parseDouble(hourly.chanceofsnow);
            chanceOfFrost = Double.parseDouble(hourly.chanceoffrost);
            chanceOfThunder = Double.parseDouble(hourly.chanceofthunder);
        } catch (Throwable ignored) {
        }

        // Find the maximum value among four values
        double[] fourValues = {chanceOfRain, chanceOfSnow, chanceOfFrost, chanceOfThunder};
        double maxValue = fourValues[0];
        for (int i = 1; i < fourValues.length; i++) {
            maxValue = Math.max(maxValue, fourValues[i]);
        }

        return new HourlyForecast(locationId, timeMillis, created,
                index, iconId, weatherDescription, day,
                tempC, feelsLikeC, maxValue, details
        );
    }

}
