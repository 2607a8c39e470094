/*
 * Looks up a provider city key from a request's coordinates through the proxy service and stores
 * it in a shared map of city keys. putCityKey runs only when lacksKey reports the key as missing
 * and the map does not already hold one. It then calls fetchCityKey up to three times, switching
 * proxy host between attempts, and reports the outcome. fetchCityKey builds a latlon query, opens
 * the stream, parses it into a city record and returns that record's key, or null.
 */
package app.weather.fetch;

import android.text.TextUtils;

import app.airquality.WeatherParser;
import app.file.JsonFileReader;
import app.locale.RegionalLocaleResolver;
import app.weather.proxy.ProxyApi;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

import weather.CityData;
import weather.CityInfo2;
import weather2.WeatherDataApi;

public abstract class AccuCityKeyLoader<T> extends LoaderRegistry.LoaderBase<T> {

    /**
     * Final, so every subclass shares this flow. LoaderBase.lacksKey returns false unless it is
     * overridden, so a subclass that keeps that default returns at the check below and does no
     * lookup. WorldWeatherBaseLoader is one such subclass.
     */
    @Override
    public final void putCityKey(CityData request, HashMap<String, String> cityKeys) {
        if (request == null) {
            return;
        }
        if (!lacksKey(request)) {
            return;
        }
        String KEY_CITY_KEY_ACCU = "_Accu_CityKey";
        if (!cityKeys.containsKey(KEY_CITY_KEY_ACCU)) {
            // Attempts go to the primary host, then the alternate host, then the primary again.
            // Each later attempt runs only while the key is still null or empty, so at most three
            // requests are made.
            String cityKey = fetchCityKey(!true, request);
            if (TextUtils.isEmpty(cityKey)) {
                cityKey = fetchCityKey(!false, request);
            }
            if (TextUtils.isEmpty(cityKey)) {
                cityKey = fetchCityKey(!true, request);
            }
            if (!TextUtils.isEmpty(cityKey)) {
                cityKeys.put(KEY_CITY_KEY_ACCU, cityKey);
            }
            // Reported whether or not the lookup succeeded. fetchCityKey returns either a
            // non-empty key or null, so the flag is true exactly when a key was found.
            WeatherDataApi.collectProxyWeatherUpdate(request.cityName, "Accu.CityKey", cityKey != null);
        }
    }

    /**
     * Coordinates are formatted with seven decimals under Locale.US so the separator is always a
     * dot; 52.5 and 13.4 give "52.5000000,13.4000000". The wait time is reported only when a
     * stream was opened, and an opened stream is closed in the finally. Returns null when no
     * stream opens, no record parses or the record's key is empty.
     */
    public final String fetchCityKey(boolean alternate, CityData request) {
        long startTime1 = System.currentTimeMillis();
        double latitude = request.latitude;
        double longitude = request.longitude;
        String lang = new RegionalLocaleResolver().resolveLocale();
        String latlon = String.format(Locale.US, "%.7f,%.7f", latitude, longitude);
        String baseUrl = ProxyApi.getProxyHost(alternate);
        ProxyApi.QueryBuilder query = new ProxyApi.QueryBuilder();
        ProxyApi.QueryBuilder.addParam(query, "lang", lang);
        ProxyApi.QueryBuilder.addParam(query, "latlon", latlon);
        InputStream stream = ProxyApi.fetchStream(baseUrl + "/accuweather/latlon?" + ProxyApi.QueryBuilder.buildQuery(query));
        if (stream != null) {
            WeatherDataApi.collectProxyWeatherUpdateWait("Accu.CityKey", startTime1);
            try {
                _JsonCityBean bean = new JsonFileReader<_JsonCityBean>(new CityBeanTypeToken()).readStream(stream);
                CityInfo2 cityData = WeatherParser.parseCity(bean);
                if (cityData != null && !TextUtils.isEmpty(cityData.accuCityKey)) {
                    return cityData.accuCityKey;
                }
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }
}
