package fenvaro.lib.weather.weather_data_api;

import android.app.Application;

import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * The static initializer loads WEATHER_DATA on first use of the class. If the library is missing,
 * that first use fails with UnsatisfiedLinkError and every native method below is unusable.
 */
public class Api {

    static {
        // 加载JNI动态库
        System.loadLibrary("WEATHER_DATA");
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
     * Every request method below is implemented in the native library and returns a stream to
     * read. The Java side does no checking of keys or coordinates.
     */
    public static native InputStream getAccuKeywordCity(String appKey, String keyword);

    public static native InputStream getAccuTopCity(String appKey);

    public static native InputStream getAccuLocateCity(
            double latitude, double longitude, String appKey);

    public static native InputStream getAccuLocationKeyCity(String locationKey, String appKey);

    public static native InputStream getAccuCurrentConditions(String locationKey, String appKey);

    public static native InputStream getAccu72HourForecasts(String locationKey, String appKey);

    public static native InputStream getAccu10DayForecasts(String locationKey, String appKey);

    public static native InputStream getAccuAlerts(String locationKey, String appKey);

    public static native InputStream getAccuAlarms(String locationKey, String appKey);

    public static native InputStream getAccuIndices(String locationKey, String appKey);

    public static native InputStream getAccuCloudMaps(String locationKey, String appKey, String language);


    public static native InputStream getOpenWeatherOneCall(
            double latitude, double longitude, String appKey);

    public static native InputStream getOpenWeather96Hourly(
            double latitude, double longitude, String appKey);

    public static native InputStream getOpenWeather16Daily(
            double latitude, double longitude, String appKey);

    public static native InputStream getWorldWeatherOnlineWeatherData(
            double latitude, double longitude, String appKey, int days);

    public static native InputStream getWorldWeatherOnlineKeywordCity(String locationName, int radius);


    public static native InputStream getWeatherBitCurrent(
            double latitude, double longitude, String appKey);

    public static native InputStream getWeatherBitHourly(
            double latitude, double longitude, String appKey);

    public static native InputStream getWeatherBitDaily(
            double latitude, double longitude, String appKey);

    public static native InputStream getWaqiAirQuality(double latitude, double longitude);

    public static native InputStream getEarthquakeAllDay();

    public static native String getKtId(Application application);

}
