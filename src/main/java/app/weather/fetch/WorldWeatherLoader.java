/*
 * Produces hourly and daily forecast lists from the all-in-one file, falling back to other sources
 * when that data is incomplete. load first runs the inherited download chain and reads the cache.
 * If either list is missing, empty or stale and fallbackEnabled is set, it tries OpenWeatherSource
 * and then WeatherBitSource. readCached takes any list the current file lacks from the backup file
 * that the download rotation keeps.
 */
package app.weather.fetch;

import app.airquality.WeatherDataParser;
import app.file.JsonFileReader;
import androidx.core.util.Pair;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import java.io.File;
import java.util.ArrayList;

import weather.CityData;
import weather.DailyForecast;
import weather.HourlyForecast;

public final class WorldWeatherLoader extends WorldWeatherBaseLoader<Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> {

    /**
     * When false, load returns the inherited result without trying other sources.
     */
    public boolean fallbackEnabled = true;

    @Override
    public final Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> load(CityData request) {
        Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> ret = super.load(request);
        // The fallback runs only when hasCompleteData rejects the result; isValid applies the same
        // test.
        if (fallbackEnabled && !hasCompleteData(request, ret)) {
            // 依次尝试其它数据源，取第一个有效的结果
            ArrayList<LoaderRegistry.LoaderBase<Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>>> loaders = new ArrayList<LoaderRegistry.LoaderBase<Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>>>();

            OpenWeatherSource openWeatherSource = new OpenWeatherSource();
            openWeatherSource.fallbackEnabled = false;
            loaders.add(openWeatherSource);

            WeatherBitSource weatherBitSource = new WeatherBitSource();
            weatherBitSource.fallbackEnabled = false;
            loaders.add(weatherBitSource);

            // Stops at the first loader whose result isValid accepts, so WeatherBitSource runs
            // only if OpenWeatherSource's result is rejected. An accepted null result leaves ret
            // unchanged. If no result is accepted, the possibly incomplete result from the first
            // load is returned.
            for (LoaderRegistry.LoaderBase<Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> loader : loaders) {
                Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> ret2 = loader.load(request);
                if (loader.isValid(request, ret2)) {
                    if (ret2 != null) {
                        ret = ret2;
                    }
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Both lists must be non-empty, and the last entry of each must be fresh. Each creation time is
     * checked as a millisecond timestamp with the 4-hour window.
     */
    public final boolean hasCompleteData(CityData request, Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> ret) {
        if (ret == null || ret.first == null || ret.second == null || ret.first.isEmpty() || ret.second.isEmpty()) {
            return false;
        }
        // Only the final entry of each list is examined. A last hourly entry created five hours
        // ago makes the pair incomplete even when the daily list is fresh.
        HourlyForecast lastHourly = ret.first.get(ret.first.size() - 1);
        DailyForecast lastDaily = ret.second.get(ret.second.size() - 1);
        return isFresh(lastHourly.createdTime) && isFresh(lastDaily.createdTime);
    }

    @Override
    public final boolean isValid(CityData request, Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> forecastPair) {
        return hasCompleteData(request, forecastPair);
    }

    @Override
    public final Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> readCached(CityData request) {
        String allInOnePath = LoaderUtils.buildCachePath(request.cityKey, "WorldWeatherOnline", new StringBuilder(), "/AllInOne.json");
        File allInOneFile = new File(allInOnePath);
        // 缓存一段历史记录
        String allInOneOldPath = LoaderUtils.buildCachePath(request.cityKey, "WorldWeatherOnline", new StringBuilder(), "/AllInOne.old.json");
        File allInOneOldFile = new File(allInOneOldPath);
        // The backup file is also read under the lock on AllInOne.json, the same lock the base
        // loader holds while rotating the two files.
        fileLock.lockFile(allInOneFile);
        try {
            JsonFileReader<_ApiResult_WeatherUpdate> jsonParser = new JsonFileReader<_ApiResult_WeatherUpdate>(new WorldWeatherUpdateTypeC());
            _ApiResult_WeatherUpdate allInOneOfNew = jsonParser.readFile(allInOneFile);
            Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> alarmsN = WeatherDataParser.parseForecast(allInOneOfNew, request.cityId, allInOneFile.lastModified(), request.timeZone);
            // If either list from the current file is missing or empty, the backup is parsed and
            // each missing list is taken from it on its own. A current file with hourly data but
            // an empty daily list gives the current hourly list with the backup's daily list.
            if (alarmsN.first == null || alarmsN.first.isEmpty() || alarmsN.second == null || alarmsN.second.isEmpty()) {
                _ApiResult_WeatherUpdate allInOneOfOld = jsonParser.readFile(allInOneOldFile);
                Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> alarmsO = WeatherDataParser.parseForecast(allInOneOfOld, request.cityId, allInOneOldFile.lastModified(), request.timeZone);
                ArrayList<HourlyForecast> list1 = alarmsN.first != null && !alarmsN.first.isEmpty() ? alarmsN.first : alarmsO.first;
                ArrayList<DailyForecast> list2 = alarmsN.second != null && !alarmsN.second.isEmpty() ? alarmsN.second : alarmsO.second;
                return new Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>(list1, list2);
            } else {
                return alarmsN;
            }
        } finally {
            fileLock.unlockFile(allInOneFile);
        }
    }
}
