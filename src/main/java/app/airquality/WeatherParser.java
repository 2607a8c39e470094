/*
 * Turns decoded weather-service JSON beans into the app's own model objects: a city record, a list
 * of satellite image entries, daily and hourly forecasts, and life indices. Every method is static
 * and no state is shared between calls. The list parsers take a creation time, and the forecast
 * and index parsers also take an id, which they pass into every object they build. Daily and
 * hourly parsing collect optional readings as WeatherDataType entries built by newDetail, which
 * tags each numbered type with a priority and group from IconMapper and stores the value as text.
 * Weather icon codes and phrases pass through IconMapper and TextAliases before they reach the
 * forecast objects. A null input returns null, and the daily, hourly and index parsers skip null
 * items inside their lists.
 */
package app.airquality;

import android.text.TextUtils;
import android.util.Log;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import forecast.weather.live.R;

import app.locale.TextAliases;

import weather.AlertList;
import weather.CityInfo2;
import weather.DailyForecast;
import weather.HourlyForecast;
import weather.LifeIndex;
import weather.WeatherDataType;

import weather2.WeatherDataApi;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Final and made only of static members, so callers use it without an instance.
 */
public final class WeatherParser {

    public static final int NO_TYPE = 0;


    /**
     * Builds one detail entry. The priority and group come from IconMapper by the type number, so
     * entries with the same type get the same priority and group in daily, night and hourly lists
     * alike. The text is stored as given and may be null when a caller passes a null field.
     */
    public static WeatherDataType newDetail(int dataType, String text) {
        int priority = IconMapper.getPriority(dataType);
        int groupId = IconMapper.getGroup(dataType);
        return new WeatherDataType(dataType, priority, groupId, text);
    }


    /**
     * Copies a city bean into a CityInfo2, or returns null when the source is null or when one of
     * its required parts fails.
     */
    public static CityInfo2 parseCity(_JsonCityBean source) {
        if (source == null) return null;
        CityInfo2 output = new CityInfo2();
        // Key, name, position and time zone are required. A null GeoPosition or TimeZone throws
        // inside this try, and the whole result becomes null even though the key and name were
        // already set.
        try {
            // The Accu key is also the city's own key.
            output.cityKey = output.accuCityKey = source.Key;

            // Falls back to the English name only when the localized name is null or empty. Both
            // can be null, which leaves cityName and searchName unset.
            output.cityName = TextUtils.isEmpty(source.LocalizedName) ? source.EnglishName : source.LocalizedName;
            if (output.cityName != null) {
                // searchName is the name lowercased with the default locale and with every
                // whitespace character removed, so "New York" becomes "newyork".
                output.searchName = output.cityName.toLowerCase().replaceAll("\\s", "");
            }

            final _JsonCityBean.OGeoPosition superPos = source.GeoPosition;
            output.latitude = superPos.Latitude;
            output.longitude = superPos.Longitude;

            final _JsonCityBean.OTimeZone superTimeZone = source.TimeZone;
            output.utcOffset = superTimeZone.GmtOffset;
            output.timeZoneId = superTimeZone.Name;
        } catch (Exception e) {
            Log.w("a", "parseCity: ", e);
            return null;
        }

        // Country, region and administrative area are optional. Each is read outside the try and
        // only when present, so a missing one leaves its fields unset without failing the parse.
        // Each uses the same localized-then-English choice as the city name.
        if (source.Country != null) {
            output.countryName =
                    TextUtils.isEmpty(source.Country.LocalizedName)
                            ? source.Country.EnglishName
                            : source.Country.LocalizedName;
            output.countryCode = source.Country.ID;
        }

        if (source.Region != null) {
            output.regionName =
                    TextUtils.isEmpty(source.Region.LocalizedName)
                            ? source.Region.EnglishName
                            : source.Region.LocalizedName;
        }

        if (source.AdministrativeArea != null) {
            output.adminArea =
                    TextUtils.isEmpty(source.AdministrativeArea.LocalizedName)
                            ? source.AdministrativeArea.EnglishName
                            : source.AdministrativeArea.LocalizedName;
        }

        return output;
    }


    /**
     * @param source null return null
     * @return the parsed satellite images, or null if none could be parsed.
     */
    public static AlertList parseCloudMap(_JsonCloudMapBean source, int id, long createdTime) {
        // Any null level or an empty image list returns null before a formatter is built.
        if (source == null || source.Satellite == null
                || source.Satellite.Images == null || source.Satellite.Images.isEmpty()) {
            return null;
        }

        // SimpleDateFormat keeps mutable parse state, so a fresh one is built on each call. The
        // pattern expects a time zone right after the seconds, read by the z letter, and Locale.US
        // fixes how the text is read whatever the device language.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);
        final ArrayList<AlertList.Alert> alerts = new ArrayList<>();
        for (int i = 0; i < source.Satellite.Images.size(); i++) {
            final _JsonCloudMapBean.OImages image = source.Satellite.Images.get(i);
            // An image whose Date does not parse is logged and dropped. The rest still go in,
            // keeping their source order.
            try {
                final Date date = sdf.parse(image.Date);
                if (date != null) {
                    // Each alert keeps the image URL, the raw date text and the parsed time in
                    // milliseconds.
                    alerts.add(new AlertList.Alert(image.Url, image.Date, date.getTime()));
                }
            } catch (ParseException e) {
                Log.e("a", "parseCloudMapData: ", e);
            }
        }
        // If every image failed to parse, the result is null, just as for an empty list.
        if (alerts.isEmpty()) {
            return null;
        }
        // The third argument is the time of the last parsed image in list order, not the latest
        // time. With three images where the second fails, it is the third image's time.
        return new AlertList(createdTime, alerts, alerts.get(alerts.size() - 1).startTime);
    }


    /**
     * Parse Daily data.
     */
    public static ArrayList<DailyForecast> parseDailyForecasts(_Json10DayWeatherBean source, int id, long createdTime) {
        // The headline text is read once and given to every DailyForecast built from this bean.
        // Without a Headline it is null.
        if (source == null || source.DailyForecasts == null) return null;
        final String headlineText;
        if (source.Headline != null) {
            headlineText = source.Headline.Text;
        } else {
            headlineText = null;
        }
        final ArrayList<DailyForecast> output = new ArrayList<>();
        DailyForecast outItem;
        for (_Json10DayWeatherBean.ODailyForecastsItem item : source.DailyForecasts) {
            if (item == null) continue; // Illegal
            // Each day gets its own two detail lists. dayTime, computed next, turns EpochDate
            // seconds into milliseconds and subtracts seven hours, so EpochDate 100000 gives
            // 100000000 minus 25200000, which is 74800000.
            final ArrayList<WeatherDataType> dayDetail = new ArrayList<>();
            final ArrayList<WeatherDataType> nightDetail = new ArrayList<>();

            // Shifted back by seven hours.
            final long dayTime = item.EpochDate * 1000L - (7 * 3600_000L);

            final double daySunshine_H = item.HoursOfSun;

            // Sun and moon epoch seconds become milliseconds. A missing Sun or Moon leaves both of
            // its times at 0.
            long sunriseTime = 0L, sunsetTime = 0L;
            if (item.Sun != null) {
                sunriseTime = item.Sun.EpochRise * 1000L;
                sunsetTime = item.Sun.EpochSet * 1000L;
            }

            long moonriseTime = 0L, moonSetTime = 0L;
            if (item.Moon != null) {
                moonriseTime = item.Moon.EpochRise * 1000L;
                moonSetTime = item.Moon.EpochSet * 1000L;
            }

            double minTemperatureC = 0d;
            double maxTemperatureC = 0d;
            // A null Temperature, Minimum or Maximum throws here. A null Temperature or Minimum
            // leaves both values at 0, while a null Maximum leaves only the maximum at 0, because
            // the minimum was already read.
            try {
                minTemperatureC = item.Temperature.Minimum.Value;
                maxTemperatureC = item.Temperature.Maximum.Value;
            } catch (Exception e) {
                Log.w("a", "parseDaily: Temperature", e);
            }

            // Each pair below sits in one try. A null Maximum still keeps the Minimum entry
            // already added, while a null RealFeelTemperature adds neither. Values become text by
            // concatenation with an empty string.
            try {
                dayDetail.add(newDetail(53, "" + item.RealFeelTemperature.Minimum.Value));
                dayDetail.add(newDetail(51, "" + item.RealFeelTemperature.Maximum.Value));
            } catch (Exception e) {
                Log.w("a", "parseDaily: RealFeelTemperature", e);
            }

            try {
                dayDetail.add(newDetail(54, "" + item.RealFeelTemperatureShade.Minimum.Value));
                dayDetail.add(newDetail(52, "" + item.RealFeelTemperatureShade.Maximum.Value));
            } catch (Exception e) {
                Log.w("a", "parseDaily: RealFeelTemperatureShade", e);
            }

            // Heating then cooling, with the same partial-add rule as the pairs above.
            try {
                dayDetail.add(newDetail(55, "" + item.DegreeDaySummary.Heating.Value));
                dayDetail.add(newDetail(56, "" + item.DegreeDaySummary.Cooling.Value));
            } catch (Exception e) {
                Log.w("a", "parseDaily: DegreeDaySummary", e);
            }

            // Each known name adds two entries, its value and its category, for example types 57
            // and 58 for "AirQuality". A null Name is skipped.
            if (item.AirAndPollen != null) {
                for (_Json10DayWeatherBean.OAirAndPollenItem pollenItem : item.AirAndPollen) {
                    if (pollenItem == null) continue;
                    if (pollenItem.Name != null) {
                        // The type numbers do not follow case order: Tree takes 61 and 62 while
                        // Mold takes 63 and 64. UVIndex uses 32 and 33, the same types the hourly
                        // parse fills from its own UV fields.
                        switch (pollenItem.Name) {
                            case "AirQuality":
                                dayDetail.add(newDetail(57, "" + pollenItem.Value));
                                dayDetail.add(newDetail(58, "" + pollenItem.Category));
                                break;
                            case "Grass":
                                dayDetail.add(newDetail(59, "" + pollenItem.Value));
                                dayDetail.add(newDetail(60, "" + pollenItem.Category));
                                break;
                            case "Mold":
                                dayDetail.add(newDetail(63, "" + pollenItem.Value));
                                dayDetail.add(newDetail(64, "" + pollenItem.Category));
                                break;
                            case "Ragweed":
                                dayDetail.add(newDetail(65, "" + pollenItem.Value));
                                dayDetail.add(newDetail(66, "" + pollenItem.Category));
                                break;
                            case "Tree":
                                dayDetail.add(newDetail(61, "" + pollenItem.Value));
                                dayDetail.add(newDetail(62, "" + pollenItem.Category));
                                break;
                            case "UVIndex":
                                dayDetail.add(newDetail(32, "" + pollenItem.Value));
                                dayDetail.add(newDetail(33, "" + pollenItem.Category));
                                break;
                            // An unknown name is ignored unless WeatherDataApi.debug is set. In
                            // that case the exception escapes and aborts the whole daily parse.
                            default:
                                if (WeatherDataApi.debug)
                                    throw new IllegalStateException("new AirAndPollen.name has been found:" + pollenItem.Name);
                        }
                    }
                }
            }

            // These defaults stand when Day or Night is missing. Icon code 0 is still passed to
            // IconMapper.mapIcon, the texts stay null and the probabilities stay 0.
            int weatherIconCode = 0, weatherIconCode12 = 0;
            double dayRainProbability = 0d, nightRainProbability = 0d;
            String precipitationText = null, precipitationText12 = null;
            String textPhrase = null, textPhrase12 = null;
            if (item.Day != null) {
                weatherIconCode = item.Day.Icon;

                // "Thunderstorm w/ rain" ==> "Thunderstorm & rain"
                textPhrase = item.Day.IconPhrase.replace("w/", "&");
                // The phrase is rewritten first and then looked up in TextAliases, so the alias
                // table sees "Thunderstorm & rain" and not the raw "w/" form.
                textPhrase = TextAliases.resolveAlias(textPhrase);

                precipitationText = TextAliases.resolveAlias(item.Day.LongPhrase);
                // PrecipitationProbability, not RainProbability, feeds the forecast's day rain
                // probability. RainProbability goes only into the detail list.
                dayRainProbability = item.Day.PrecipitationProbability;

                // Probabilities of thunderstorm, rain, snow and ice.
                dayDetail.add(newDetail(67, "" + item.Day.ThunderstormProbability));
                dayDetail.add(newDetail(26, "" + item.Day.RainProbability));
                dayDetail.add(newDetail(28, "" + item.Day.SnowProbability));
                dayDetail.add(newDetail(30, "" + item.Day.IceProbability));

                // Wind and gust each add speed, degrees, English direction and then localized
                // direction. A null Direction stops after the speed entry, because the try ends
                // there.
                try {
                    dayDetail.add(newDetail(13, "" + item.Day.Wind.Speed.Value));
                    dayDetail.add(newDetail(14, "" + item.Day.Wind.Direction.Degrees));
                    dayDetail.add(newDetail(16, item.Day.Wind.Direction.English));
                    dayDetail.add(newDetail(15, item.Day.Wind.Direction.Localized));
                } catch (Exception e) {
                    Log.w("a", "parseDaily: Day.Wind", e);
                }

                try {
                    dayDetail.add(newDetail(17, "" + item.Day.WindGust.Speed.Value));
                    dayDetail.add(newDetail(18, "" + item.Day.WindGust.Direction.Degrees));
                    dayDetail.add(newDetail(20, item.Day.WindGust.Direction.English));
                    dayDetail.add(newDetail(19, item.Day.WindGust.Direction.Localized));
                } catch (Exception e) {
                    Log.w("a", "parseDaily: Day.WindGust", e);
                }

                // Amount entries are added only when their object is present.
                if (item.Day.TotalLiquid != null)
                    dayDetail.add(newDetail(25, "" + item.Day.TotalLiquid.Value));
                if (item.Day.Rain != null)
                    dayDetail.add(newDetail(27, "" + item.Day.Rain.Value));
                // Snow is multiplied by 10 before becoming text, since * binds tighter than +, so
                // a value of 1.5 gives "15.0". Rain, ice and total liquid are kept as read.
                if (item.Day.Snow != null)
                    dayDetail.add(newDetail(29, "" + item.Day.Snow.Value * 10.0));
                if (item.Day.Ice != null)
                    dayDetail.add(newDetail(31, "" + item.Day.Ice.Value));

                // Hours of precipitation, rain, snow and ice, then the cloud cover.
                dayDetail.add(newDetail(68, "" + item.Day.HoursOfPrecipitation));
                dayDetail.add(newDetail(69, "" + item.Day.HoursOfRain));
                dayDetail.add(newDetail(70, "" + item.Day.HoursOfSnow));
                dayDetail.add(newDetail(71, "" + item.Day.HoursOfIce));
                dayDetail.add(newDetail(24, "" + item.Day.CloudCover));
            }


            // The night block mirrors the day block field for field into nightDetail, using the
            // same type numbers and the same try boundaries.
            if (item.Night != null) {
                weatherIconCode12 = item.Night.Icon;

                // "Thunderstorm w/ rain" ==> "Thunderstorm & rain"
                textPhrase12 = item.Night.IconPhrase.replace("w/", "&");
                textPhrase12 = TextAliases.resolveAlias(textPhrase12);

                precipitationText12 = TextAliases.resolveAlias(item.Night.LongPhrase);
                nightRainProbability = item.Night.PrecipitationProbability;

                nightDetail.add(newDetail(67, "" + item.Night.ThunderstormProbability));
                nightDetail.add(newDetail(26, "" + item.Night.RainProbability));
                nightDetail.add(newDetail(28, "" + item.Night.SnowProbability));
                nightDetail.add(newDetail(30, "" + item.Night.IceProbability));

                try {
                    nightDetail.add(newDetail(13, "" + item.Night.Wind.Speed.Value));
                    nightDetail.add(newDetail(14, "" + item.Night.Wind.Direction.Degrees));
                    // Here the direction strings are joined with "", so a null English or
                    // Localized becomes the text "null", while the day block passes the field
                    // itself.
                    nightDetail.add(newDetail(16, item.Night.Wind.Direction.English + ""));
                    nightDetail.add(newDetail(15, item.Night.Wind.Direction.Localized + ""));
                } catch (Exception e) {
                    Log.w("a", "parseDaily: Night.Wind", e);
                }

                try {
                    nightDetail.add(newDetail(17, "" + item.Night.WindGust.Speed.Value));
                    nightDetail.add(newDetail(18, "" + item.Night.WindGust.Direction.Degrees));
                    nightDetail.add(newDetail(20, item.Night.WindGust.Direction.English + ""));
                    nightDetail.add(newDetail(19, item.Night.WindGust.Direction.Localized + ""));
                } catch (Exception e) {
                    Log.w("a", "parseDaily: Night.WindGust", e);
                }

                if (item.Night.TotalLiquid != null)
                    nightDetail.add(newDetail(25, "" + item.Night.TotalLiquid.Value));
                if (item.Night.Rain != null)
                    nightDetail.add(newDetail(27, "" + item.Night.Rain.Value));
                if (item.Night.Snow != null)
                    nightDetail.add(newDetail(29, "" + item.Night.Snow.Value * 10.0));
                if (item.Night.Ice != null)
                    nightDetail.add(newDetail(31, "" + item.Night.Ice.Value));

                nightDetail.add(newDetail(68, "" + item.Night.HoursOfPrecipitation));
                nightDetail.add(newDetail(69, "" + item.Night.HoursOfRain));
                nightDetail.add(newDetail(70, "" + item.Night.HoursOfSnow));
                nightDetail.add(newDetail(71, "" + item.Night.HoursOfIce));
                nightDetail.add(newDetail(24, "" + item.Night.CloudCover));
            }

            // Both icons are mapped with the day flag set to true. Each mapped icon is then turned
            // into a resource by IconMapper.toIconResource before both go into the forecast.
            final int weatherIcon = IconMapper.mapIcon(weatherIconCode, true, IconMapper.IconTag.class);
            final int weatherIcon12 = IconMapper.mapIcon(weatherIconCode12, true, IconMapper.IconTag.class);
            // Argument order must match the DailyForecast constructor: item time before
            // createdTime, then sun, sunshine hours, moon, temperatures, icons, texts,
            // probabilities, headline and the two detail lists.
            outItem = new DailyForecast(id, dayTime, createdTime, sunriseTime, sunsetTime, daySunshine_H, moonriseTime, moonSetTime,
                    minTemperatureC, maxTemperatureC, true,
                    weatherIcon, IconMapper.toIconResource(weatherIcon),
                    weatherIcon12, IconMapper.toIconResource(weatherIcon12),
                    textPhrase, precipitationText,
                    textPhrase12, precipitationText12,
                    dayRainProbability, nightRainProbability,
                    headlineText, dayDetail, nightDetail);

            output.add(outItem);
        }
        return output;
    }


    /**
     * Parse Hourly data.
     */
    public static ArrayList<HourlyForecast> parseHourlyForecasts(ArrayList<_JsonHourWeatherBean> source, int id, long createdTime, TimeZone defaultTimezone) {
        // Only a null source gives null; an empty list gives an empty result.
        if (source == null) return null;

        final ArrayList<HourlyForecast> output = new ArrayList<>();
        HourlyForecast outItem;
        for (_JsonHourWeatherBean item : source) {
            if (item == null) continue; // Illegal

            // Unlike daily and index times, the hourly time is EpochDateTime in milliseconds with
            // no seven-hour shift, so 100000 becomes 100000000.
            final long dateTime = item.EpochDateTime * 1000L;

            final Calendar calendar = Calendar.getInstance(defaultTimezone);
            calendar.setTimeInMillis(dateTime);
            calendar.get(Calendar.HOUR_OF_DAY);

            final int motherCode = item.WeatherIcon;
            final boolean isDay = item.IsDaylight;
            // IsDaylight picks the day or night mapping for the icon code, whereas the daily parse
            // always passes true.
            final int mappedIcon = IconMapper.mapIcon(motherCode, isDay, IconMapper.IconTag.class);
            final int iconResource = IconMapper.toIconResource(mappedIcon);

            // "Thunderstorm w/ rain" ==> "Thunderstorm & rain"
            final String textPhrase = item.IconPhrase.replace("w/", "&");
            final String formattedTextPhrase = TextAliases.resolveAlias(textPhrase);

            // The temperature is 0 when the Temperature object is missing.
            double temperatureC = 0d;
            if (item.Temperature != null) {
                temperatureC = item.Temperature.Value;
            }

            final double percentPrecipitation = item.PrecipitationProbability;

            double realFeelTemperature;

            final ArrayList<WeatherDataType> detail = new ArrayList<>();

            // The real-feel temperature is used twice: as the forecast field and as detail type
            // 10. When it is missing, the field is 0 and no entry is added.
            if (item.RealFeelTemperature != null) {
                realFeelTemperature = item.RealFeelTemperature.Value;
                detail.add(newDetail(10, realFeelTemperature + ""));
            } else {
                realFeelTemperature = 0d;
            }

            if (item.WetBulbTemperature != null) {
                detail.add(newDetail(11, item.WetBulbTemperature.Value + ""));
            }
            if (item.DewPoint != null) {
                detail.add(newDetail(12, item.DewPoint.Value + ""));
            }

            // Speed and direction are checked separately here, so a missing Direction still keeps
            // the speed entry. A present Direction adds degrees, then localized, then English, the
            // reverse of the order the daily lists use for the two names.
            if (item.Wind != null) {
                if (item.Wind.Speed != null) {
                    detail.add(newDetail(13, item.Wind.Speed.Value + ""));
                }

                if (item.Wind.Direction != null) {
                    detail.add(newDetail(14, item.Wind.Direction.Degrees + ""));
                }

                if (item.Wind.Direction != null) {
                    detail.add(newDetail(15, item.Wind.Direction.Localized));
                }

                if (item.Wind.Direction != null) {
                    detail.add(newDetail(16, item.Wind.Direction.English));
                }
            }

            // Gust entries follow the same pattern with types 17 to 20, again localized before
            // English.
            if (item.WindGust != null) {

                if (item.WindGust.Speed != null) {
                    detail.add(newDetail(17, item.WindGust.Speed.Value + ""));
                }

                if (item.WindGust.Direction != null) {
                    detail.add(newDetail(18, item.WindGust.Direction.Degrees + ""));
                }

                if (item.WindGust.Direction != null) {
                    detail.add(newDetail(19, item.WindGust.Direction.Localized));
                }

                if (item.WindGust.Direction != null) {
                    detail.add(newDetail(20, item.WindGust.Direction.English));
                }
            }

            // Humidity, UV index, UV text and cloud cover are added without a check. Concatenating
            // with "" turns any null reference into the text "null".
            detail.add(newDetail(21, item.RelativeHumidity + ""));

            if (item.Visibility != null)
                detail.add(newDetail(22, item.Visibility.Value + ""));

            // Visibility and ceiling are optional and add nothing when absent.
            if (item.Ceiling != null) {
                detail.add(newDetail(23, item.Ceiling.Value + ""));
            }

            // The UV index and its text come from fields of the hourly item itself, while the
            // daily parse takes them from the AirAndPollen list.
            detail.add(newDetail(32, item.UVIndex + ""));

            detail.add(newDetail(33, item.UVIndexText + ""));

            // Rain, snow and ice probabilities; unlike the daily data there is no thunderstorm
            // probability.
            detail.add(newDetail(26, "" + item.RainProbability));
            detail.add(newDetail(28, "" + item.SnowProbability));
            detail.add(newDetail(30, "" + item.IceProbability));

            // As in the daily parse, amount entries appear only when their object is present.
            if (item.TotalLiquid != null) {
                detail.add(newDetail(25, item.TotalLiquid.Value + ""));
            }

            if (item.Rain != null) {
                detail.add(newDetail(27, item.Rain.Value + ""));
            }

            // Snow is multiplied by 10 first, as in the daily parse, so 0.4 becomes "4.0".
            if (item.Snow != null) {
                detail.add(newDetail(29, item.Snow.Value * 10.0 + ""));
            }

            if (item.Ice != null) {
                detail.add(newDetail(31, item.Ice.Value + ""));
            }

            detail.add(newDetail(24, item.CloudCover + ""));


            // Each hourly item becomes one HourlyForecast holding the mapped icon, its resource,
            // the aliased phrase and the detail list in the order built above.
            outItem = new HourlyForecast(id, dateTime, createdTime,
                    mappedIcon, iconResource, formattedTextPhrase, isDay, temperatureC, realFeelTemperature, percentPrecipitation, detail);
            output.add(outItem);
        }

        return output;
    }


    /* Parses the indices and picks an icon for each index id.
     */
    public static ArrayList<LifeIndex> parseIndices(ArrayList<_JsonIndicesBean> dataArrayList, int id, long createdTime) {
        // A null list gives null. Null items are skipped, and every other item yields exactly one
        // LifeIndex.
        if (dataArrayList == null) return null;

        ArrayList<LifeIndex> output = new ArrayList<>();
        for (_JsonIndicesBean item: dataArrayList){
            if(item == null) continue;
            // Shifted back by seven hours.
            final long dateTime = item.EpochDateTime * 1000L - (7 * 3600_000L);
            // The time above gets the same seven-hour shift as daily forecasts, so EpochDateTime
            // 100000 gives 100000000 minus 25200000, which is 74800000.
            final int iconResource;
            // Each listed ID picks its own drawable. Any other ID, such as 2 or 22, which have no
            // case, falls to the default ic_index_02_jogging drawable.
            switch (item.ID) {
                case -3:
                    iconResource = R.drawable.ic_index_003_flight_delays;
                    break;
                case -2:
                    iconResource = R.drawable.ic_index_002_indooractivity;
                    break;
                case 1:
                    iconResource = R.drawable.ic_index_01_running_forecast;
                    break;
                case 3:
                    iconResource = R.drawable.ic_index_03_hiking_forecast;
                    break;
                case 4:
                    iconResource = R.drawable.ic_index_04_bicycling_forecast;
                    break;
                case 5:
                    iconResource = R.drawable.ic_index_05_golf_weather;
                    break;
                case 6:
                    iconResource = R.drawable.ic_index_06_tennis_forecast;
                    break;
                case 7:
                    iconResource = R.drawable.ic_index_07_skatebodarding;
                    break;
                case 8:
                    iconResource = R.drawable.ic_index_08_outdoor_oncert;
                    break;
                case 9:
                    iconResource = R.drawable.ic_index_09_kite_flying;
                    break;
                case 10:
                    iconResource = R.drawable.ic_index_10_beach_index;
                    break;
                case 11:
                    iconResource = R.drawable.ic_index_11_sailing;
                    break;
                case 12:
                    iconResource = R.drawable.ic_index_12_stargazing_forecast;
                    break;
                case 13:
                    iconResource = R.drawable.ic_index_13_fishing_forecast;
                    break;
                case 14:
                    iconResource = R.drawable.ic_index_14_construction;
                    break;
                case 15:
                    iconResource = R.drawable.ic_index_15_ski_weather;
                    break;
                case 16:
                    iconResource = R.drawable.ic_index_16_healthy_heart_fitness;
                    break;
                case 17:
                    iconResource = R.drawable.ic_index_17_mosquito_activity;
                    break;
                case 18:
                    iconResource = R.drawable.ic_index_18_dust_dander;
                    break;
                case 19:
                    iconResource = R.drawable.ic_index_19_snow_days;
                    break;
                case 20:
                    iconResource = R.drawable.ic_index_20_hunting;
                    break;
                case 21:
                    iconResource = R.drawable.ic_index_21_arthritis_pain;
                    break;
                case 23:
                    iconResource = R.drawable.ic_index_23_asthma;
                    break;
                case 24:
                    iconResource = R.drawable.ic_index_24_outdoor_barbecue;
                    break;
                case 25:
                    iconResource = R.drawable.ic_index_25_common_cold;
                    break;
                case 26:
                    iconResource = R.drawable.ic_index_26_flu_forecast;
                    break;
                case 27:
                    iconResource = R.drawable.ic_index_27_migraine_headache;
                    break;
                case 28:
                    iconResource = R.drawable.ic_index_28_lawnmowing;
                    break;
                case 29:
                    iconResource = R.drawable.ic_index_29_outdoor_activity;
                    break;
                case 30:
                    iconResource = R.drawable.ic_index_30_sinusheadache;
                    break;
                case 31:
                    iconResource = R.drawable.ic_index_31_figingtravel;
                    break;
                case 32:
                    iconResource = R.drawable.ic_index_32_field_readiness;
                    break;
                case 33:
                    iconResource = R.drawable.ic_index_33_grass_growing;
                    break;
                case 34:
                    iconResource = R.drawable.ic_index_34_soilmoisture;
                    break;
                case 35:
                    iconResource = R.drawable.ic_index_35_morningschoolbus;
                    break;
                case 36:
                    iconResource = R.drawable.ic_index_36_home_energy_efficiency;
                    break;
                case 37:
                    iconResource = R.drawable.ic_index_37_fuel_economy;
                    break;
                case 38:
                    iconResource = R.drawable.ic_index_38_composting;
                    break;
                case 39:
                    iconResource = R.drawable.ic_index_39_shopping;
                    break;
                case 40:
                    iconResource = R.drawable.ic_index_40_driving_travel;
                    break;
                case 41:
                    iconResource = R.drawable.ic_index_41_thirst_forecast;
                    break;
                case 42:
                    iconResource = R.drawable.ic_index_42_hair_frizz;
                    break;
                case 43:
                    iconResource = R.drawable.ic_index_43_dog_walking_comfort;
                    break;
                case 44:
                    iconResource = R.drawable.ic_index_44_copd_forecast;
                    break;
                default:
                    iconResource = R.drawable.ic_index_02_jogging;
                    break;
            }
            // LifeIndex takes createdTime before dateTime, while HourlyForecast and DailyForecast
            // take the item time before createdTime. Keep this order if the call is edited.
            output.add(new LifeIndex(id, createdTime, dateTime, item.Name, item.ID, item.Category, item.Text, iconResource));
        }

        return output;
    }
}
