package app.weather.fetch;

import android.util.Log;

import androidx.core.util.Pair;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

import app.airquality.WeatherBitParser;
import app.file.JsonFileReader;
import weather.CityData;
import weather.DailyForecast;
import weather.HourlyForecast;
import weather2.WeatherDataApi;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Weatherbit loader (data source 3): hourly120.json and daily16.json, each refreshed only when
 * older than its window and kept with a .old backup. It tries the other sources when its result is
 * not valid.
 */
public final class WeatherBitSource extends WeatherBitLoader<Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> {

    /**
     * When false, load returns its own result even if it is invalid. Loaders created as fallbacks
     * have this cleared.
     */
    public boolean fallbackEnabled = true;

    /**
     * The hourly forecast of hourly120.json, or of hourly120.old.json when the current file yields
     * nothing. Only the current file's lock is taken, and it covers both reads.
     */
    public final ArrayList<HourlyForecast> readFromCache(CityData cityData) {
        File file = new File(LoaderUtils.buildCachePath(cityData.cityKey, "WeatherBit", new StringBuilder(), "/hourly120.json"));
        File file2 = new File(LoaderUtils.buildCachePath(cityData.cityKey, "WeatherBit", new StringBuilder(), "/hourly120.old.json"));
        fileLock.lockFile(file);
        try {
            JsonFileReader<_JsonHourly> reader = new JsonFileReader<>(new WeatherBitHourlyType());
            ArrayList<HourlyForecast> hourly = WeatherBitParser.parseHourly(reader.readFile(file), cityData.cityId, file.lastModified(), cityData.timeZone);
            return hourly == null || hourly.isEmpty() ? WeatherBitParser.parseHourly(reader.readFile(file2), cityData.cityId, file2.lastModified(), cityData.timeZone) : hourly;
        } finally {
            fileLock.unlockFile(file);
        }
    }

    /**
     * Same as readFromCache, for daily16.json.
     */
    public final ArrayList<DailyForecast> readDailyFromCache(CityData cityData) {
        File file = new File(LoaderUtils.buildCachePath(cityData.cityKey, "WeatherBit", new StringBuilder(), "/daily16.json"));
        File file2 = new File(LoaderUtils.buildCachePath(cityData.cityKey, "WeatherBit", new StringBuilder(), "/daily16.old.json"));
        fileLock.lockFile(file);
        try {
            JsonFileReader<_JsonDaily> reader = new JsonFileReader<>(new WeatherBitDailyType());
            ArrayList<DailyForecast> daily = WeatherBitParser.parseDaily(reader.readFile(file), cityData.cityId, file.lastModified(), cityData.timeZone);
            return daily == null || daily.isEmpty() ? WeatherBitParser.parseDaily(reader.readFile(file2), cityData.cityId, file2.lastModified(), cityData.timeZone) : daily;
        } finally {
            fileLock.unlockFile(file);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> readCached(CityData cityData) {
        // The hourly file is parsed on the executor while the daily file is parsed here.
        Future<ArrayList<HourlyForecast>> hourlyFuture = WeatherDataApi.searchExecutor.submit(new WeatherBitCallTask(this, cityData));
        ArrayList<DailyForecast> daily = readDailyFromCache(cityData);
        return new Pair<>(await(hourlyFuture), daily);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> load(CityData cityData) {
        // The hourly download (direct, then the proxy) runs on the executor while the daily file is
        // refreshed through the proxy here.
        Future<ArrayList<HourlyForecast>> hourlyFuture = WeatherDataApi.searchExecutor.submit(new WeatherBitHourlyTask(this, cityData));
        boolean daily = loadDaily(false, cityData);
        if (!daily) {
            daily = loadDaily(true, cityData);
        }
        if (!daily) {
            WeatherDataApi.collectProxyWeatherUpdate(cityData.cityName, "wBit.Daily", false);
        }
        Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> pair = new Pair<>(await(hourlyFuture), readDailyFromCache(cityData));
        Log.d("w", "WeatherBit.readFromCacheOrHttp: hourly=" + (pair.first == null ? null : pair.first.size())
                + " daily=" + (pair.second == null ? null : pair.second.size()));
        // Fallback loaders have fallbackEnabled cleared, so each returns its own result without
        // chaining further. When none is valid, this source's own pair is returned.
        if (fallbackEnabled && !isValid(cityData, pair)) {
            ArrayList<LoaderRegistry.LoaderBase<Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>>> fallbacks = new ArrayList<>();
            WorldWeatherLoader worldWeatherLoader = new WorldWeatherLoader();
            worldWeatherLoader.fallbackEnabled = false;
            fallbacks.add(worldWeatherLoader);
            OpenWeatherSource openWeatherSource = new OpenWeatherSource();
            openWeatherSource.fallbackEnabled = false;
            fallbacks.add((LoaderRegistry.LoaderBase) openWeatherSource);
            for (LoaderRegistry.LoaderBase<Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> loader : fallbacks) {
                Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> candidate = loader.load(cityData);
                if (loader.isValid(cityData, candidate)) {
                    return candidate;
                }
            }
        }
        return pair;
    }

    /**
     * Both lists must be non-empty, the hourly one read within the hourly window and the daily one
     * within the daily window (the entries carry their file's modification time).
     */
    @Override
    public final boolean isValid(CityData cityData, Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> pair) {
        if (pair == null || pair.first == null || pair.second == null || pair.first.isEmpty() || pair.second.isEmpty()) {
            return false;
        }
        HourlyForecast lastHourly = pair.first.get(pair.first.size() - 1);
        DailyForecast lastDaily = pair.second.get(pair.second.size() - 1);
        return isHourlyFresh(lastHourly.createdTime, cityData.timeZone) && isDailyFresh(lastDaily.createdTime, cityData.timeZone);
    }

    public static <V> V await(Future<V> future) {
        try {
            return future.get();
        } catch (InterruptedException e) {
            future.cancel(true);
            Thread.currentThread().interrupt();
            return null;
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
