package fenvaro.lib.weather.weather_data_api;

import android.app.Application;

import java.io.InputStream;

import static fenvaro.lib.weather.weather_data_api.ApiHttp.*;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * The provider requests of the weather module. The static initializer loads WEATHER_DATA when the
 * app bundles it; nothing below depends on it.
 */
public class Api {

    static {
        // 加载JNI动态库
        try {
            System.loadLibrary("WEATHER_DATA");
        } catch (UnsatisfiedLinkError e) {
            // Not bundled (and never on the JVM): the requests below are made in Java.
        }
    }

    /**
     * Throws NoSuchAlgorithmException if no TLS provider exists. A fresh SecureRandom seeds each
     * returned context.
     */
    public static SSLSocketFactory getNullSSLSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sc = SSLContext.getInstance("TLS");
        // null trust managers: the platform defaults verify the server certificate chain
        sc.init(null, null, new SecureRandom());
        return sc.getSocketFactory();
    }

    public static HostnameVerifier getNullHostNameVerifier() {
        // Returns the process-wide default verifier. If other code replaced it through
        // setDefaultHostnameVerifier, that replacement is what callers get.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * Every request method below opens the provider request its name describes and returns the
     * answer's stream, or null. The Java side does no checking of keys or coordinates. The keys of
     * the native library are not in this tree: AccuWeather requests carry the appKey given; the
     * callers of the OpenWeather, Weatherbit and WorldWeatherOnline requests pass the provider's
     * language code in that place (from the provider's LocaleResolver), so it goes out as lang;
     * their 0/1 days and radius arguments (a coin toss between the library's two keys) select
     * nothing here, and the weather data asks for the 14 days the Local Weather API gives.
     */
    public static InputStream getAccuKeywordCity(String appKey, String keyword) {
        return get(base("https://dataservice.accuweather.com") + "/locations/v1/cities/search?apikey=" + enc(appKey) + "&q=" + enc(keyword) + "&details=true");
    }

    public static InputStream getAccuTopCity(String appKey) {
        return get(base("https://dataservice.accuweather.com") + "/locations/v1/topcities/150?apikey=" + enc(appKey) + "&details=true");
    }

    public static InputStream getAccuLocateCity(
            double latitude, double longitude, String appKey) {
        return get(base("https://dataservice.accuweather.com") + "/locations/v1/cities/geoposition/search?apikey=" + enc(appKey) + "&q=" + enc(latLon(latitude, longitude)) + "&details=true");
    }

    public static InputStream getAccuLocationKeyCity(String locationKey, String appKey) {
        return get(base("https://dataservice.accuweather.com") + "/locations/v1/" + enc(locationKey) + "?apikey=" + enc(appKey) + "&details=true");
    }

    public static InputStream getAccuCurrentConditions(String locationKey, String appKey) {
        return get(base("https://dataservice.accuweather.com") + "/currentconditions/v1/" + enc(locationKey) + "?apikey=" + enc(appKey) + "&details=true");
    }

    public static InputStream getAccu72HourForecasts(String locationKey, String appKey) {
        return get(base("https://dataservice.accuweather.com") + "/forecasts/v1/hourly/72hour/" + enc(locationKey) + "?apikey=" + enc(appKey) + "&details=true&metric=true");
    }

    public static InputStream getAccu10DayForecasts(String locationKey, String appKey) {
        return get(base("https://dataservice.accuweather.com") + "/forecasts/v1/daily/10day/" + enc(locationKey) + "?apikey=" + enc(appKey) + "&details=true&metric=true");
    }

    public static InputStream getAccuAlerts(String locationKey, String appKey) {
        return get(base("https://dataservice.accuweather.com") + "/alerts/v1/" + enc(locationKey) + "?apikey=" + enc(appKey) + "&details=true");
    }

    public static InputStream getAccuAlarms(String locationKey, String appKey) {
        return get(base("https://dataservice.accuweather.com") + "/alarms/v1/10day/" + enc(locationKey) + "?apikey=" + enc(appKey) + "&details=true");
    }

    public static InputStream getAccuIndices(String locationKey, String appKey) {
        return get(base("https://dataservice.accuweather.com") + "/indices/v1/daily/5day/" + enc(locationKey) + "?apikey=" + enc(appKey) + "&details=true");
    }

    public static InputStream getAccuCloudMaps(String locationKey, String appKey, String language) {
        return get(base("https://dataservice.accuweather.com") + "/imagery/v1/maps/radsat/1024x1024/" + enc(locationKey) + "?apikey=" + enc(appKey) + "&language=" + enc(language));
    }


    public static InputStream getOpenWeatherOneCall(
            double latitude, double longitude, String appKey) {
        return get(base("https://api.openweathermap.org") + "/data/3.0/onecall?lat=" + coord(latitude) + "&lon=" + coord(longitude) + "&lang=" + enc(appKey));
    }

    public static InputStream getOpenWeather96Hourly(
            double latitude, double longitude, String appKey) {
        return get(base("https://pro.openweathermap.org") + "/data/2.5/forecast/hourly?lat=" + coord(latitude) + "&lon=" + coord(longitude) + "&cnt=96&lang=" + enc(appKey));
    }

    public static InputStream getOpenWeather16Daily(
            double latitude, double longitude, String appKey) {
        return get(base("https://api.openweathermap.org") + "/data/2.5/forecast/daily?lat=" + coord(latitude) + "&lon=" + coord(longitude) + "&cnt=16&lang=" + enc(appKey));
    }

    public static InputStream getWorldWeatherOnlineWeatherData(
            double latitude, double longitude, String appKey, int days) {
        return get(base("https://api.worldweatheronline.com") + "/premium/v1/weather.ashx?q=" + enc(latLon(latitude, longitude)) + "&format=json&num_of_days=14&alerts=yes&lang=" + enc(appKey));
    }

    public static InputStream getWorldWeatherOnlineKeywordCity(String locationName, int radius) {
        return get(base("https://api.worldweatheronline.com") + "/premium/v1/search.ashx?q=" + enc(locationName) + "&format=json&timezone=yes");
    }


    public static InputStream getWeatherBitCurrent(
            double latitude, double longitude, String appKey) {
        return get(base("https://api.weatherbit.io") + "/v2.0/current?lat=" + coord(latitude) + "&lon=" + coord(longitude) + "&lang=" + enc(appKey));
    }

    public static InputStream getWeatherBitHourly(
            double latitude, double longitude, String appKey) {
        return get(base("https://api.weatherbit.io") + "/v2.0/forecast/hourly?lat=" + coord(latitude) + "&lon=" + coord(longitude) + "&hours=120&lang=" + enc(appKey));
    }

    public static InputStream getWeatherBitDaily(
            double latitude, double longitude, String appKey) {
        return get(base("https://api.weatherbit.io") + "/v2.0/forecast/daily?lat=" + coord(latitude) + "&lon=" + coord(longitude) + "&lang=" + enc(appKey));
    }

    public static InputStream getWaqiAirQuality(double latitude, double longitude) {
        return get(base("https://api.waqi.info") + String.format(java.util.Locale.US, "/feed/geo:%.7f;%.7f/", latitude, longitude));
    }

    public static InputStream getEarthquakeAllDay() {
        return get(base("https://earthquake.usgs.gov") + "/earthquakes/feed/v1.0/summary/all_day.geojson");
    }

    public static String getKtId(Application application) {
        // The signing value lived in the native library and is not recovered; requests go out with
        // a signature over the query alone.
        return "";
    }

}
