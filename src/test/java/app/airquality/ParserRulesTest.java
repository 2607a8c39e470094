/*
 * Feeds small hand-written JSON answers from five sources through Gson into their bean classes and
 * then through the app's parsers, checking the forecast and location objects that come out.
 * Temperatures arrive in °F, Kelvin or °C and must leave in °C. Times arrive as text, epoch
 * seconds or milliseconds and must leave as epoch milliseconds. Daily entries are keyed to
 * midnight in the Tokyo zone whatever hour the source gives, and null or empty answers give null
 * or empty results instead of an exception.
 */
package app.airquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;

import com.google.gson.Gson;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;
import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.ZonedDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.TimeZone;

import weather.DailyForecast;
import weather.HourlyForecast;
import weather.Location2;
import weather2.WeatherDataApi;

/**
 * The parsers' rules: °C out whatever unit comes in, epoch milliseconds, days that start at the
 * city's local midnight, and nothing (not a crash) for empty answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParserRulesTest {
    /**
     * Passed to the parsers as the city's zone; Tokyo keeps no daylight saving, so its offset is a
     * fixed +9 hours.
     */
    static final TimeZone TOKYO = TimeZone.getTimeZone("Asia/Tokyo");
    /**
     * Epoch milliseconds of 2024-05-01 00:00 in Tokyo, which is 2024-04-30 15:00 UTC; every
     * dayStart below must equal it.
     */
    static final long MAY_1_TOKYO = ZonedDateTime.of(2024, 5, 1, 0, 0, 0, 0, ZoneId.of("Asia/Tokyo")).toInstant().toEpochMilli();
    /**
     * Gson's fromJson parses leniently, which is why the JSON strings can use single quotes.
     */
    final Gson gson = new Gson();

    @Before
    public void setUp() {
        // Robolectric gives each test a new application, so the static field is refreshed before
        // each one.
        WeatherDataApi.application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void worldWeatherOnline() {
        // 212 °F and 32 °F are water's boiling and freezing points, so the day must read 100 and 0
        // °C, and 68 °F is 20 °C. 'time' is hours and minutes run together, so '900' is 09:00 and
        // '0' is midnight.
        String json = "{'data':{'weather':[{'date':'2024-05-01','maxtempF':'212','mintempF':'32','sunHour':'9',"
                + "'astronomy':[{'sunrise':'04:50 AM','sunset':'06:30 PM','moonrise':'No moonrise','moonset':'01:00 PM'}],"
                + "'hourly':[{'time':'0','tempF':'50','FeelsLikeC':'8','weatherCode':'113','chanceofrain':'10'},"
                + "{'time':'900','tempF':'68','FeelsLikeC':'21','weatherCode':'113','chanceofrain':'40'}]}]}}";
        Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = WeatherDataParser.parseForecast(
                gson.fromJson(json, _ApiResult_WeatherUpdate.class), 1, 5L, TOKYO);
        DailyForecast day = result.second.get(0);
        assertEquals(MAY_1_TOKYO, day.dayStart);
        assertEquals(0.0, day.minTemp, 1e-9);
        assertEquals(100.0, day.maxTemp, 1e-9);
        HourlyForecast night = result.first.get(0);
        HourlyForecast morning = result.first.get(1);
        // '900' becomes nine hours after local midnight, in milliseconds.
        assertEquals(MAY_1_TOKYO + 9 * 3600_000L, morning.time);
        assertEquals(20.0, morning.temperature, 1e-9);
        // FeelsLikeC is already Celsius and passes through unchanged.
        assertEquals(21.0, morning.feelsLike, 1e-9);
        // 09:00 lies between the 04:50 sunrise and the 18:30 sunset, so the morning hour is
        // daytime and midnight is not.
        assertTrue(morning.isDay);
        assertFalse(night.isDay);
        // Weather code 113 becomes app code 2, the same code OpenWeather's 800 gives below.
        assertEquals(2, night.weatherCode);
        // Empty or missing answers give no lists rather than an error.
        assertNull(WeatherDataParser.parseForecast(null, 1, 5L, TOKYO).first);
        // A 'data' object with no weather array gives null alerts.
        assertNull(WeatherDataParser.parseAlerts(gson.fromJson("{'data':{}}", _ApiResult_WeatherUpdate.class), 1, 5L, TOKYO));
    }

    @Test
    public void worldWeatherOnlineHourWithoutTimeIsDropped() {
        // The first hour has no 'time' key.
        String json = "{'data':{'weather':[{'date':'2024-05-01','hourly':[{'tempF':'50'},"
                + "{'time':'900','tempF':'68','weatherCode':'113'}]}]}}";
        Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = WeatherDataParser.parseForecast(
                gson.fromJson(json, _ApiResult_WeatherUpdate.class), 1, 5L, TOKYO);
        // The hour without a time is dropped while its day is still kept.
        assertEquals(1, result.first.size());
        assertEquals(1, result.second.size());
    }

    @Test
    public void windDirectionNamesAreCentredOnTheirPoint() {
        // Sixteen points split the circle into 22.5° sectors centred on each point: 340° is within
        // 11.25° of NNW at 337.5°, and 40° within 11.25° of NE at 45°.
        assertEquals("NNW", WeatherDataParser.getWindDirectionName(340));
        assertEquals("NE", WeatherDataParser.getWindDirectionName(40));
    }

    @Test
    public void openWeather() {
        // Noon in Tokyo on May 1 as epoch seconds, the unit this source uses.
        long dt = MAY_1_TOKYO / 1000 + 12 * 3600;
        // Kelvin temperatures: 273.15 K is 0 °C and 263.15 K is -10 °C; pop is a 0 to 1 fraction
        // that must come out as a percentage.
        String json = "{'hourly':[{'dt':" + dt + ",'temp':273.15,'feels_like':263.15,'wind_speed':10,'pop':0.5,"
                + "'weather':[{'id':800,'description':'clear sky','icon':'01n'}]}],"
                + "'daily':[{'dt':" + dt + ",'sunrise':" + (dt - 7 * 3600) + ",'temp':{'min':263.15,'max':283.15},"
                + "'feels_like':{'day':280,'night':270},'pop':0.2,'weather':[{'id':500,'description':'light rain','icon':'10d'}]}]}";
        Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = OpenWeatherParser.parseOneCall(
                gson.fromJson(json, _JsonOneCall.class), 1, 5L, TOKYO);
        HourlyForecast hour = result.first.get(0);
        assertEquals(dt * 1000, hour.time);
        assertEquals(0.0, hour.temperature, 1e-9);
        assertEquals(-10.0, hour.feelsLike, 1e-9);
        assertEquals(50.0, hour.precipChance, 1e-9);
        // wind_speed 10 becomes the label '36.0', that is 10 × 3.6, the m/s to km/h factor, on the
        // item with id 13.
        assertEquals("36.0", hour.getItemById(13).label);
        assertEquals(2, hour.weatherCode);
        DailyForecast day = result.second.get(0);
        // The daily dt is noon, yet dayStart must fall back to local midnight.
        assertEquals(MAY_1_TOKYO, day.dayStart);
        // Sunrise seconds only gain three zeros.
        assertEquals((dt - 7 * 3600) * 1000, day.sunriseTime);
        assertEquals(-10.0, day.minTemp, 1e-9);
        assertEquals(10.0, day.maxTemp, 1e-9);
        // Condition id 500 maps to day icon 6.
        assertEquals(6, day.dayIconCode);
        // A null answer gives a pair with a null first list from parseOneCall and null from
        // parseHourly.
        assertNull(OpenWeatherParser.parseOneCall(null, 1, 5L, TOKYO).first);
        assertNull(OpenWeatherParser.parseHourly(null, 1, 5L, TOKYO));
    }

    @Test
    public void weatherbit() {
        // Weatherbit gives °C directly, including a fractional -3.5, and a date with no time.
        String json = "{'data':[{'valid_date':'2024-05-01','min_temp':-3.5,'max_temp':12,'wind_spd':10,'pop':30,"
                + "'weather':{'code':601,'description':'Snow'}}]}";
        DailyForecast day = WeatherBitParser.parseDaily(gson.fromJson(json, _JsonDaily.class), 1, 5L, TOKYO).get(0);
        assertEquals(MAY_1_TOKYO, day.dayStart);
        assertEquals(-3.5, day.minTemp, 1e-9);
        assertEquals(12.0, day.maxTemp, 1e-9);
        // The same wind speed and label as OpenWeather, here looked up by id 13 in dayItemsById.
        assertEquals("36.0", day.dayItemsById.get(13).label);
        assertEquals(8, day.dayIconCode);
        // An empty data array gives an empty list, not null.
        assertTrue(WeatherBitParser.parseDaily(gson.fromJson("{'data':[]}", _JsonDaily.class), 1, 5L, TOKYO).isEmpty());
    }

    @Test
    public void accuWeatherDaysStartAtMidnight() {
        // 07:00 Tokyo time as epoch seconds, the hour this answer stamps the day with.
        long seven = (MAY_1_TOKYO + 7 * 3600_000L) / 1000;
        String json = "{'DailyForecasts':[{'Date':'2024-05-01T07:00:00+0900','EpochDate':" + seven + ","
                + "'Temperature':{'Minimum':{'Value':4.5},'Maximum':{'Value':18}},"
                + "'Day':{'Icon':1,'IconPhrase':'Sunny','PrecipitationProbability':10},"
                + "'Night':{'Icon':33,'IconPhrase':'Clear','PrecipitationProbability':0}}]}";
        // No zone is passed to this parser, yet dayStart must still be Tokyo midnight rather than
        // the 07:00 of EpochDate.
        DailyForecast day = WeatherParser.parseDailyForecasts(gson.fromJson(json, _Json10DayWeatherBean.class), 1, 5L).get(0);
        assertEquals(MAY_1_TOKYO, day.dayStart);
        assertEquals(4.5, day.minTemp, 1e-9);
        assertEquals(1, day.dayIconCode);
        // Night icon 33 maps to app code 2, while day icon 1 stays 1.
        assertEquals(2, day.nightIconCode);
    }

    @Test
    public void earthquakes() {
        // GeoJSON coordinates are longitude, latitude, depth; magnitude and the millisecond time
        // come from properties.
        String json = "{'features':[{'id':'q1','properties':{'mag':6.2,'place':'10 km N of Town','time':1714521600000,"
                + "'title':'M 6.2 - 10 km N of Town'},'geometry':{'coordinates':[142.1,37.5,35.0]}}]}";
        Location2 quake = EarthquakeParser.parseEarthquakes(gson.fromJson(json, _JsonEarthquakeList.class), 9L).get(0);
        assertEquals(37.5, quake.latitude, 1e-9);
        assertEquals(142.1, quake.longitude, 1e-9);
        assertEquals(35.0, quake.altitude, 1e-9);
        // The magnitude lands in the elevation field and the depth in altitude.
        assertEquals(6.2, quake.elevation, 1e-9);
        // The time is already in milliseconds and is kept as is.
        assertEquals(1714521600000L, quake.timestamp);
        // locationId is the id passed in, not the feature's 'q1'.
        assertEquals(9L, quake.locationId);
        // A null answer gives null.
        assertNull(EarthquakeParser.parseEarthquakes(null, 9L));
    }
}
