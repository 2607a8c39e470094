/*
 * Produces a city's OpenWeather forecast as a Pair of hourly and daily lists, built by merging the
 * one_call cache with the separate Hourly96 and Daily16 caches. readCached only parses cache
 * files. load first refreshes them: it runs the hourly and daily tasks on
 * WeatherDataApi.searchExecutor while the calling thread refreshes one_call, first directly from
 * Api and then through the proxy loaders of OpenWeatherBase. Both paths join the two futures
 * before merging. When the merged result fails isValid and fallbackEnabled is set, load tries two
 * other sources in turn.
 */
package app.weather.fetch;

import android.util.Log;
import androidx.core.util.Pair;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

import app.airquality.OpenWeatherParser;
import app.file.JsonFileReader;
import executor.TaskExecutor;
import weather.CityData;
import weather.DailyForecast;
import weather.HourlyForecast;
import weather.Timed;
import weather2.WeatherDataApi;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class OpenWeatherSource extends OpenWeatherBase {

    /**
     * When true, load consults other sources after an invalid result; load clears the flag of the
     * same name on each fallback loader it creates.
     */
    public boolean fallbackEnabled = true;

    /**
     * Parses the cached Hourly96.json and falls back to Hourly96.old.json when the current file
     * yields a null or empty list; the old file's result is returned as is, even when null or
     * empty. It is static with the source passed in, so HourlyCallable can run it on an executor
     * thread.
     */
    public static ArrayList readHourlyFromCache(OpenWeatherSource openWeatherSource, CityData cityData) {
        File file = new File(LoaderUtils.buildCachePath(cityData.cityKey, "OpenWeather", new StringBuilder(), "/Hourly96.json"));
        File oldFile = new File(LoaderUtils.buildCachePath(cityData.cityKey, "OpenWeather", new StringBuilder(), "/Hourly96.old.json"));
        // Only the current file's lock is taken, and it also covers the read of the old file,
        // since loadHourly renames between these two names under that same lock.
        openWeatherSource.fileLock.lockFile(file);
        try {
            JsonFileReader jsonFileReader = new JsonFileReader(new OpenWeatherHourlyType());
            ArrayList<HourlyForecast> hourly = OpenWeatherParser.parseHourly((_JsonHourly) jsonFileReader.readFile(file), cityData.cityId,
                    file.lastModified(), cityData.timeZone);
            return hourly == null || hourly.isEmpty() ? OpenWeatherParser.parseHourly((_JsonHourly) jsonFileReader.readFile(oldFile), cityData.cityId, oldFile.lastModified(), cityData.timeZone) : hourly;
        } finally {
            openWeatherSource.fileLock.unlockFile(file);
        }
    }

    /**
     * Daily counterpart of readHourlyFromCache: reads Daily16.json, then Daily16.old.json, under
     * the same single lock.
     */
    public static ArrayList readDailyFromCache(OpenWeatherSource openWeatherSource, CityData cityData) {
        File file = new File(LoaderUtils.buildCachePath(cityData.cityKey, "OpenWeather", new StringBuilder(), "/Daily16.json"));
        File oldFile = new File(LoaderUtils.buildCachePath(cityData.cityKey, "OpenWeather", new StringBuilder(), "/Daily16.old.json"));
        openWeatherSource.fileLock.lockFile(file);
        try {
            JsonFileReader jsonFileReader = new JsonFileReader(new OpenWeatherDailyType());
            ArrayList<DailyForecast> daily = OpenWeatherParser.parseDaily((_JsonDaily) jsonFileReader.readFile(file), cityData.cityId, file.lastModified(), cityData.timeZone);
            return daily == null || daily.isEmpty() ? OpenWeatherParser.parseDaily((_JsonDaily) jsonFileReader.readFile(oldFile), cityData.cityId, oldFile.lastModified(), cityData.timeZone) : daily;
        } finally {
            openWeatherSource.fileLock.unlockFile(file);
        }
    }

    @Override
    public final Object readCached(CityData cityData) {
        TaskExecutor taskExecutor = WeatherDataApi.searchExecutor;
        // Submitting before readOneCallFromCache lets the three file reads overlap; the futures
        // are joined only after the one-call read returns.
        Future hourlyFuture = taskExecutor.submit(new HourlyCallable(this, cityData));
        Future dailyFuture = taskExecutor.submit(new DailyCallable(this, cityData));
        Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> oneCall = readOneCallFromCache(cityData);
        ArrayList arrayList = null;
        try {
            arrayList = (ArrayList) hourlyFuture.get();
        } catch (InterruptedException e) {
            // An interrupt restores the thread's interrupt flag and leaves that list null for the
            // merge; a failed task instead rethrows its cause wrapped in IllegalStateException.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e2) {
            throw new IllegalStateException(e2.getCause());
        }
        ArrayList arrayList2 = null;
        try {
            arrayList2 = (ArrayList) dailyFuture.get();
        } catch (InterruptedException e3) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e4) {
            throw new IllegalStateException(e4.getCause());
        }
        // oneCall.first holds hourly entries and oneCall.second daily ones; each is merged by time
        // with the separately cached list.
        ArrayList hourlyResult = WeatherCacheUtil.mergeByTime(oneCall.first, arrayList);
        ArrayList dailyResult = WeatherCacheUtil.mergeByTime(oneCall.second, arrayList2);
        StringBuilder sb = new StringBuilder();
        sb.append("OpenWeather.readFromCache: hourlyResult=");
        // Logs each list's size, or null when mergeByTime returned null.
        sb.append(hourlyResult == null ? null : Integer.valueOf(hourlyResult.size()));
        Log.d("o", sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("OpenWeather.readFromCache: dailyResult=");
        sb2.append(dailyResult == null ? null : Integer.valueOf(dailyResult.size()));
        Log.d("o", sb2.toString());
        return new Pair<>(hourlyResult, dailyResult);
    }

    @Override
    public final Object load(CityData cityData) {
        TaskExecutor taskExecutor = WeatherDataApi.searchExecutor;
        // OpenHourlyTask and OpenDailyTask are submitted first so that their work overlaps the
        // one-call refresh below.
        Future hourlyFuture = taskExecutor.submit(new OpenHourlyTask(this, cityData));
        Future dailyFuture = taskExecutor.submit(new OpenDailyTask(this, cityData));
        File file = new File(LoaderUtils.buildCachePath(cityData.cityKey, "OpenWeather", new StringBuilder(), "/one_call.json"));
        // This lock covers only the direct Api attempt; it is released before loadOneCall, which
        // locks the same file on its own.
        fileLock.lockFile(file);
        boolean isCacheRecent = false;
        try {
            // Here isCacheRecent marks one_call.json as usable: it is set when the file is under
            // two hours old or when a validated download was rotated in.
            if (file.exists() && isCacheRecent(file.lastModified())) {
                isCacheRecent = true;
            } else {
                File oldFile = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "OpenWeather") + "/one_call.old.json");
                File newFile = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "OpenWeather") + "/one_call.new.json");
                // The first attempt goes straight to Api rather than ProxyApi and sends
                // coordinates and locale only.
                InputStream openWeatherOneCall = Api.getOpenWeatherOneCall(cityData.latitude, cityData.longitude, this.apiKeyProvider.resolveLocale());
                if (streamSaver.download(openWeatherOneCall, newFile)) {
                    _JsonOneCall source = (_JsonOneCall) new JsonFileReader(new OneCallToken()).readFile(newFile);
                    if (source != null && source.hourly != null && !source.hourly.isEmpty() && source.daily != null &&
                            !source.daily.isEmpty()) {
                        boolean deleted = !oldFile.exists() || oldFile.delete();
                        boolean moved = !file.exists() || file.renameTo(oldFile);
                        boolean renamed = newFile.renameTo(file);
                        if (deleted && moved && renamed) {
                            // Direct-Api outcomes are reported through
                            // collectDatasourceWeatherUpdate, whereas the proxy retries below
                            // report through collectProxyWeatherUpdate.
                            WeatherDataApi.collectDatasourceWeatherUpdate(cityData.cityName, "Open.OneCall", true);
                            isCacheRecent = true;
                        }
                    }
                    // Reached only when the download itself succeeded; a failed download is
                    // neither reported nor thrown at this step.
                    if (!isCacheRecent) {
                        if (WeatherDataApi.debug) {
                            throw new IllegalStateException("数据校验出现问题：" + cityData.cityName + ", " + file.getAbsolutePath());
                        }
                        WeatherDataApi.collectDatasourceWeatherUpdate(cityData.cityName, "Open.OneCall", false);
                    }
                }
            }
        } finally {
            fileLock.unlockFile(file);
        }
        if (!isCacheRecent) {
            // Proxy retries run with local false, then with local true; each runs only if every
            // earlier attempt failed.
            isCacheRecent = loadOneCall(false, cityData);
        }
        if (!isCacheRecent) {
            isCacheRecent = loadOneCall(true, cityData);
        }
        if (!isCacheRecent) {
            // Only the final failure is reported; whatever one_call files exist are still parsed
            // below.
            WeatherDataApi.collectProxyWeatherUpdate(cityData.cityName, "Open.OneCall", false);
        }
        // Read after all refresh attempts so it sees the current state of one_call.json, with
        // readOneCallFromCache falling back to the old copy.
        Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> oneCall = readOneCallFromCache(cityData);
        ArrayList arrayList = null;
        try {
            // The tasks are joined only after the one-call work finishes; interruption and task
            // failure are handled as in readCached.
            arrayList = (ArrayList) hourlyFuture.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e2) {
            throw new IllegalStateException(e2.getCause());
        }
        ArrayList arrayList2 = null;
        try {
            arrayList2 = (ArrayList) dailyFuture.get();
        } catch (InterruptedException e3) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e4) {
            throw new IllegalStateException(e4.getCause());
        }
        ArrayList hourlyResult = WeatherCacheUtil.mergeByTime(oneCall.first, arrayList);
        ArrayList dailyResult = WeatherCacheUtil.mergeByTime(oneCall.second, arrayList2);
        StringBuilder sb = new StringBuilder();
        sb.append("OpenWeather.readFromCacheOrHttp: hourlyResult=");
        sb.append(hourlyResult == null ? null : Integer.valueOf(hourlyResult.size()));
        Log.d("o", sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("OpenWeather.readFromCacheOrHttp: dailyResult=");
        sb2.append(dailyResult == null ? null : Integer.valueOf(dailyResult.size()));
        Log.d("o", sb2.toString());
        Pair pair = new Pair<>(hourlyResult, dailyResult);
        // Fallback runs only when this instance allows it and the OpenWeather pair is invalid; if
        // no fallback yields a valid pair, the invalid OpenWeather pair is returned.
        if (this.fallbackEnabled && !isValid(cityData, pair)) {
            // Try the other sources in order and take the first valid result
            ArrayList<LoaderRegistry.LoaderBase> fallbacks = new ArrayList<>();
            // Each fallback loader's own fallbackEnabled flag is cleared before it is added to the
            // list.
            WorldWeatherLoader worldWeatherLoader = new WorldWeatherLoader();
            worldWeatherLoader.fallbackEnabled = false;
            fallbacks.add(worldWeatherLoader);
            WeatherBitSource weatherBitSource = new WeatherBitSource();
            weatherBitSource.fallbackEnabled = false;
            fallbacks.add(weatherBitSource);
            Pair fallbackPair = null;
            for (LoaderRegistry.LoaderBase loaderBase : fallbacks) {
                // Each candidate is fully loaded before its own isValid judges it, so a valid
                // WorldWeatherLoader result means WeatherBitSource is never loaded.
                Pair candidate = (Pair) loaderBase.load(cityData);
                if (loaderBase.isValid(cityData, candidate)) {
                    fallbackPair = candidate;
                    break;
                }
            }
            if (fallbackPair != null) {
                pair = fallbackPair;
            }
            return pair;
        }
        return pair;
    }

    /**
     * Requires more than 48 hourly and more than 8 daily entries, then checks the latest hourly
     * start with isCacheRecent. Example: 49 hourly and 9 daily entries whose largest getStart() is
     * now − 30 min pass. With 48 hourly entries the pair fails regardless of times, and it also
     * fails when the largest start is in the future or two or more hours back.
     */
    public final boolean isValid(CityData cityData, Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> pair) {
        if (pair != null && pair.first != null && pair.second != null && pair.first.size() > 48 && pair.second.size() > 8) {
            ArrayList<HourlyForecast> hourly = pair.first;
            // Scans every entry for the maximum start instead of relying on list order; each entry
            // is cast to Timed.
            long latest = ((Timed) hourly.get(0)).getStart();
            for (int i = 1; i < hourly.size(); i++) {
                latest = Math.max(latest, ((Timed) hourly.get(i)).getStart());
            }
            return isCacheRecent(latest);
        }
        return false;
    }

    /**
     * Parses one_call.json and returns its hourly and daily lists directly when both are
     * non-empty; otherwise it also reads one_call.old.json.
     */
    public final Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> readOneCallFromCache(CityData cityData) {
        File file = new File(LoaderUtils.buildCachePath(cityData.cityKey, "OpenWeather", new StringBuilder(), "/one_call.json"));
        File oldFile = new File(LoaderUtils.buildCachePath(cityData.cityKey, "OpenWeather", new StringBuilder(), "/one_call.old.json"));
        // Same single-lock pattern as the hourly and daily readers: the current file's lock also
        // covers the read of the old file.
        fileLock.lockFile(file);
        try {
            JsonFileReader jsonFileReader = new JsonFileReader(new OneCallSourceType());
            Pair current = OpenWeatherParser.parseOneCall((_JsonOneCall) jsonFileReader.readFile(file), cityData.cityId, file.lastModified(), cityData.timeZone);
            if (current.first != null && !((ArrayList) current.first).isEmpty() && current.second != null && !((ArrayList) current.second).isEmpty()) {
                return current;
            }
            // Fill whatever the current file lacks from the previous one
            Pair previous = OpenWeatherParser.parseOneCall((_JsonOneCall) jsonFileReader.readFile(oldFile), cityData.cityId, oldFile.lastModified(), cityData.timeZone);
            // Each side is chosen independently, so the result can pair hourly data from the
            // current file with daily data from the old one; a side missing from both comes from
            // the old parse, possibly null or empty.
            ArrayList hourly = (ArrayList) (current.first != null && !((ArrayList) current.first).isEmpty() ? current.first : previous.first);
            ArrayList daily = (ArrayList) (current.second != null && !((ArrayList) current.second).isEmpty() ? current.second : previous.second);
            return new Pair<>(hourly, daily);
        } finally {
            fileLock.unlockFile(file);
        }
    }

    @Override
    public final boolean isValid(CityData cityData, Object obj) {
        return isValid(cityData, (Pair) obj);
    }
}
