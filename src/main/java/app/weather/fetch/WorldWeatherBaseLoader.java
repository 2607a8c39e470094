/*
 * Refreshes a per-city all-in-one forecast file and lets subclasses turn it into their own result
 * types through readCached. load tries two direct API downloads and then two proxy downloads,
 * stopping at the first that succeeds, and always finishes by reading the cache. Both download
 * methods follow the same steps under a file lock. They keep a file younger than four hours;
 * otherwise they download to a temporary file, validate it and rotate it into place, keeping the
 * previous file as a backup. isFresh holds the four-hour rule used here and by subclasses.
 */
package app.weather.fetch;

import android.text.TextUtils;

import app.file.JsonFileReader;
import app.locale.DefaultLocaleResolver;
import app.weather.proxy.ProxyApi;
import app.weather.proxy.SponsorApi;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import java.io.File;
import java.io.InputStream;

import weather.CityData;
import weather2.WeatherDataApi;

public abstract class WorldWeatherBaseLoader<T> extends AccuCityKeyLoader<T> {

    public final DefaultLocaleResolver languageProvider = new DefaultLocaleResolver();

    @Override
    public T load(CityData request) {
        // proxyAlt is 1 when a sponsor is shown and 0 otherwise, and the first direct attempt uses
        // the other value. With a sponsor shown, proxy 0 is tried and then proxy 1; without one, 1
        // and then 0.
        int proxyAlt = SponsorApi.shouldShowSponsor() ? 1 : 0;
        boolean ret = tryDownloadAllInOne(request, proxyAlt ^ 1);
        if (!ret) {
            ret = tryDownloadAllInOne(request, proxyAlt);
        }
        // Every attempt checks cache freshness first. When the file is current, the first call
        // returns true and no request is made.
        if (!ret) {
            ret = tryFetchAllInOne(!true, request);
        }
        if (!ret) {
            ret = tryFetchAllInOne(!false, request);
        }
        // Reported once, and only after all four attempts have failed.
        if (!ret) {
            WeatherDataApi.collectProxyWeatherUpdate(request.cityName, "wwOnline.AllInOne", false);
        }
        return readCached(request);
    }

    /**
     * Direct download path. Unlike tryFetchAllInOne, it records no wait time. It reports success
     * through the data source channel, and outside debug mode it also reports a failed validation
     * there.
     */
    public final boolean tryDownloadAllInOne(CityData request, int proxy) {
        StringBuilder pathBuilder = new StringBuilder();
        String allInOnePath = LoaderUtils.buildCachePath(request.cityKey, "WorldWeatherOnline", pathBuilder, "/AllInOne.json");
        File allInOneFile = new File(allInOnePath);
        fileLock.lockFile(allInOneFile);
        try {
            // 已缓存且未过期
            if (allInOneFile.exists() && isFresh(allInOneFile.lastModified())) {
                return true;
            }
            // 缓存一段历史记录
            String allInOneOldPath = WeatherCacheUtil.cityCachePath(request.cityKey, "WorldWeatherOnline") + "/AllInOne.old.json";
            File allInOneOldFile = new File(allInOneOldPath);
            String allInOneNewPath = WeatherCacheUtil.cityCachePath(request.cityKey, "WorldWeatherOnline") + "/AllInOne.new.json";
            File allInOneNewFile = new File(allInOneNewPath);
            // 从接口上获取数据
            InputStream allInOneStream = Api.getWorldWeatherOnlineWeatherData(request.latitude, request.longitude, languageProvider.resolveLocale(), proxy);
            // The payload is written to AllInOne.new.json first, so the cached file stays
            // untouched until the payload passes validation.
            if (streamSaver.download(allInOneStream, allInOneNewFile)) {
                _ApiResult_WeatherUpdate result = new JsonFileReader<_ApiResult_WeatherUpdate>(new WorldWeatherUpdateTypeA()).readFile(allInOneNewFile);
                // A payload is accepted only if the weather list is non-empty, has no null entries
                // and has a non-empty date on its first day.
                boolean check = result != null && result.data != null && result.data.weather != null && !result.data.weather.isEmpty();
                if (check) {
                    check = !result.data.weather.contains(null) && !TextUtils.isEmpty(result.data.weather.get(0).date);
                }
                if (check) {
                    // 保存到文件
                    boolean ret1 = !allInOneOldFile.exists() || allInOneOldFile.delete();
                    boolean ret2 = !allInOneFile.exists() || allInOneFile.renameTo(allInOneOldFile);
                    boolean ret3 = allInOneNewFile.renameTo(allInOneFile);
                    if (ret1 && ret2 && ret3) {
                        WeatherDataApi.collectDatasourceWeatherUpdate(request.cityName, "wwOnline.AllInOne", true);
                        return true;
                    }
                }
                // When WeatherDataApi.debug is set, a failed validation or rotation throws.
                // Otherwise the failure is reported and the method returns false.
                if (WeatherDataApi.debug) {
                    throw new IllegalStateException("数据校验出现问题：" + request.cityName + ", " + allInOneFile.getAbsolutePath());
                } else {
                    WeatherDataApi.collectDatasourceWeatherUpdate(request.cityName, "wwOnline.AllInOne", false);
                }
            }
        } finally {
            fileLock.unlockFile(allInOneFile);
        }
        return false;
    }

    /**
     * Proxy path; alternate selects the alternate proxy host. The wait time is reported after the
     * download. A failed validation is not reported here, so the final failure report is left to
     * load.
     */
    public final boolean tryFetchAllInOne(boolean alternate, CityData request) {
        StringBuilder pathBuilder = new StringBuilder();
        String allInOnePath = LoaderUtils.buildCachePath(request.cityKey, "WorldWeatherOnline", pathBuilder, "/AllInOne.json");
        File allInOneFile = new File(allInOnePath);
        fileLock.lockFile(allInOneFile);
        try {
            // 已缓存且未过期
            if (allInOneFile.exists() && isFresh(allInOneFile.lastModified())) {
                return true;
            }
            // 缓存一段历史记录
            String allInOneOldPath = WeatherCacheUtil.cityCachePath(request.cityKey, "WorldWeatherOnline") + "/AllInOne.old.json";
            File allInOneOldFile = new File(allInOneOldPath);
            String allInOneNewPath = WeatherCacheUtil.cityCachePath(request.cityKey, "WorldWeatherOnline") + "/AllInOne.new.json";
            File allInOneNewFile = new File(allInOneNewPath);
            // 从接口上获取数据
            long startTime1 = System.currentTimeMillis();
            InputStream decodeStream;
            // Without a provider key, the coordinate-only proxy call is used; with one, the key is
            // sent together with the coordinates.
            if (TextUtils.isEmpty(request.accuCityKey)) {
                decodeStream = ProxyApi.getWorldWeatherOnlineAioNc(alternate, request.latitude, request.longitude, languageProvider.resolveLocale());
            } else {
                decodeStream = ProxyApi.getWorldWeatherOnlineAio(alternate, request.accuCityKey, request.latitude, request.longitude, languageProvider.resolveLocale());
            }
            if (streamSaver.download(decodeStream, allInOneNewFile)) {
                WeatherDataApi.collectProxyWeatherUpdateWait("wwOnline.AllInOne", startTime1);
                _ApiResult_WeatherUpdate result = new JsonFileReader<_ApiResult_WeatherUpdate>(new WorldWeatherUpdateTypeB()).readFile(allInOneNewFile);
                boolean check = result != null && result.data != null && result.data.weather != null && !result.data.weather.isEmpty();
                if (check) {
                    check = !result.data.weather.contains(null) && !TextUtils.isEmpty(result.data.weather.get(0).date);
                }
                if (check) {
                    // 保存到文件
                    boolean ret1 = !allInOneOldFile.exists() || allInOneOldFile.delete();
                    boolean ret2 = !allInOneFile.exists() || allInOneFile.renameTo(allInOneOldFile);
                    boolean ret3 = allInOneNewFile.renameTo(allInOneFile);
                    if (ret1 && ret2 && ret3) {
                        WeatherDataApi.collectProxyWeatherUpdate(request.cityName, "wwOnline.AllInOne", true);
                        return true;
                    }
                }
                if (WeatherDataApi.debug) {
                    throw new IllegalStateException("数据校验出现问题：" + request.cityName + ", " + allInOneFile.getAbsolutePath());
                }
            }
        } finally {
            fileLock.unlockFile(allInOneFile);
        }
        return false;
    }

    /**
     * Four hours is 14,400,000 ms, and both bounds are strict. A file modified at 08:00 is fresh
     * from just after 08:00 until just before 12:00. A timestamp in the future is never fresh.
     */
    public final boolean isFresh(long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis > timestamp && currentTimeMillis < timestamp + 4 * 60 * 60 * 1000;
    }
}
