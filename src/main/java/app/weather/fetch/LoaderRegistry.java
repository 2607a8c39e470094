/*
 * Defines the contract that every data loader follows, and builds one set of loaders for a chosen
 * data source. Callers read stored data with readCached, refresh it with load, and judge results
 * with isValid. putCityKey lets a loader add a missing key to a shared map. Only the primary
 * forecast loader depends on the data source.
 */
package app.weather.fetch;

import app.file.FileDownloader;
import app.file.FileLockHelper;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

import weather.CityData;
import weather.DailyForecast;
import weather.HourlyForecast;

public final class LoaderRegistry {

    public abstract static class LoaderBase<T> {

        /**
         * Each loader instance gets its own lock helper and its own downloader.
         */
        public final FileLockHelper fileLock = new FileLockHelper();
        public final FileDownloader streamSaver = new FileDownloader();

        public boolean lacksKey(CityData request) {
            return false;
        }

        public abstract boolean isValid(CityData request, T ret);

        public void putCityKey(CityData request, HashMap<String, String> cityKeys) {

        }

        public abstract T readCached(CityData request);

        public abstract T load(CityData request);
    }

    public final WaqiAirQuality hourlyLoader;
    public final WorldWeatherForecastLoader forecastLoader;
    public final LifeIndexProvider alertLoader;
    public final AccuCloudMapLoader cloudMapLoader;
    public final AccuCityKeyLoader<Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> primaryLoader;
    public final EarthquakeProvider airQualityLoader;
    public final CompositeWeatherProvider extraLoader;

    public LoaderRegistry(int dataSource) {
        // 1 selects AccuDailyProvider, 3 WeatherBitSource and 4 OpenWeatherSource; any other
        // value, including 2, falls back to WorldWeatherLoader.
        switch (dataSource) {
            case 1:
                primaryLoader = new AccuDailyProvider();
                break;
            case 3:
                primaryLoader = new WeatherBitSource();
                break;
            case 4:
                primaryLoader = new OpenWeatherSource();
                break;
            default:
                primaryLoader = new WorldWeatherLoader();
                break;
        }
        hourlyLoader = new WaqiAirQuality();
        forecastLoader = new WorldWeatherForecastLoader();
        alertLoader = new LifeIndexProvider();
        cloudMapLoader = new AccuCloudMapLoader();
        airQualityLoader = new EarthquakeProvider();
        extraLoader = new CompositeWeatherProvider();
    }
}
