/*
 * Keeps a per-city cache of satellite cloud map data and returns it only when every image it lists
 * can be downloaded. load tries up to three proxy fetches when the request has a provider key,
 * then always reads the cache through readCached. tryFetch treats a file under three hours old as
 * current. Otherwise it downloads to a temporary file, checks that the file lists images, and
 * rotates it into place, keeping the previous file as a backup. readCached parses the file into an
 * AlertList and prefetches every image with Glide under a shared ten-second budget.
 */
package app.weather.fetch;

import app.airquality.WeatherParser;
import app.file.JsonFileReader;
import app.weather.proxy.ProxyApi;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import weather.AlertList;
import weather.CityData;
import weather2.WeatherDataApi;

public final class AccuCloudMapLoader extends KeylessLoader<AlertList> {

    /**
     * A request without a provider key skips the network and gets whatever is cached. Failure is
     * reported once, and only after all three attempts (primary, alternate, primary) return false.
     */
    @Override
    public final AlertList load(CityData request) {
        if (!lacksKey(request)) {
            boolean ret = tryFetch(!true, request);
            if (!ret) {
                ret = tryFetch(!false, request);
            }
            if (!ret) {
                ret = tryFetch(!true, request);
            }
            if (!ret) {
                WeatherDataApi.collectProxyWeatherUpdate(request.cityName, "Accu.Cloud", false);
            }
        }
        return readCached(request);
    }

    /**
     * Returns true both when the cache is already current and when a fresh download was validated
     * and installed. Returns false when the download, the validation or a rename fails.
     */
    public final boolean tryFetch(boolean alternate, CityData request) {
        String fileName = "/cloud_map.json";
        StringBuilder pathBuilder = new StringBuilder();
        String fileNameOld = LoaderUtils.buildCachePath(request.cityKey, "AccuWeather", pathBuilder, fileName);
        File jsonFile = new File(fileNameOld);
        // The lock covers the freshness check, the download and the file rotation. It is released
        // in the finally on every path, including the early return and the debug exception.
        fileLock.lockFile(jsonFile);
        try {
            // 已缓存且未过期
            if (jsonFile.exists()) {
                long timestamp = jsonFile.lastModified();
                long currentTimeMillis = System.currentTimeMillis();
                // Three hours is 10,800,000 ms. A file modified at 12:00 counts as current from
                // just after 12:00 until just before 15:00. A modification time in the future
                // counts as stale and triggers a download.
                if (currentTimeMillis > timestamp && currentTimeMillis < timestamp + 3 * 60 * 60 * 1000) {
                    return true;
                }
            }
            // 缓存一段历史记录
            String fileNameOldOld = WeatherCacheUtil.cityCachePath(request.cityKey, "AccuWeather") + "/cloud_map.old.json";
            File backupFile = new File(fileNameOldOld);
            String fileNameOldNew = WeatherCacheUtil.cityCachePath(request.cityKey, "AccuWeather") + "/cloud_map.new.json";
            File tempFile = new File(fileNameOldNew);
            // 从接口上获取数据
            long timestamp = System.currentTimeMillis();
            InputStream inputStream = ProxyApi.getAccuWeatherSatellite(alternate, request.accuCityKey, helper.resolveLocale());
            // The response is written to cloud_map.new.json first, so a failed or invalid download
            // does not replace cloud_map.json.
            if (streamSaver.download(inputStream, tempFile)) {
                WeatherDataApi.collectProxyWeatherUpdateWait("Accu.Cloud", timestamp);
                _JsonCloudMapBean mapBean = new JsonFileReader<_JsonCloudMapBean>(new CloudMapTypeB()).readFile(tempFile);
                boolean check = mapBean != null && mapBean.Satellite != null && mapBean.Satellite.Images != null && !mapBean.Satellite.Images.isEmpty();
                if (check) {
                    // 保存到文件
                    boolean ret1 = !backupFile.exists() || backupFile.delete();
                    boolean ret2 = !jsonFile.exists() || jsonFile.renameTo(backupFile);
                    boolean ret3 = tempFile.renameTo(jsonFile);
                    if (ret1 && ret2 && ret3) {
                        WeatherDataApi.collectProxyWeatherUpdate(request.cityName, "Accu.Cloud", true);
                        return true;
                    }
                }
                // When WeatherDataApi.debug is set, an invalid payload or a failed rotation throws
                // here. Otherwise the method falls through and returns false.
                if (WeatherDataApi.debug) {
                    throw new IllegalStateException("数据校验出现问题：" + request.cityName + ", " + jsonFile.getAbsolutePath());
                }
            }
        } finally {
            fileLock.unlockFile(jsonFile);
        }
        return false;
    }

    @Override
    public final boolean isValid(CityData ignored, AlertList alertList) {
        if (alertList != null) {
            if (System.currentTimeMillis() <= alertList.updatedTime) {
                return true;
            }
            long timestamp = alertList.listId;
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis > timestamp && currentTimeMillis < timestamp + 3 * 60 * 60 * 1000) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final AlertList readCached(CityData request) {
        String fileName = "/cloud_map.json";
        String fileNameOld = LoaderUtils.buildCachePath(request.cityKey, "AccuWeather", new StringBuilder(), fileName);
        File jsonFile = new File(fileNameOld);
        fileLock.lockFile(jsonFile);
        try {
            JsonFileReader<_JsonCloudMapBean> jsonParser = new JsonFileReader<_JsonCloudMapBean>(new CloudMapTypeA());
            _JsonCloudMapBean mapBean = jsonParser.readFile(jsonFile);
            AlertList alertList = WeatherParser.parseCloudMap(mapBean, request.cityId, jsonFile.lastModified());
            if (alertList != null) {
                List<FutureTarget<File>> futureList = new ArrayList<FutureTarget<File>>();
                // Each alert's title is passed to Glide as the download source. All downloads are
                // submitted before any wait, so they run concurrently.
                for (int i = 0; i < alertList.alerts.size(); i++) {
                    FutureTarget<File> future = Glide.with(WeatherDataApi.application)
                            .download(alertList.alerts.get(i).title)
                            .submit();
                    futureList.add(future);
                }
                boolean preCheck = true;
                // The ten seconds are shared by all waits, but each wait gets at least 1000 ms. If
                // the first images use 9.5 s, the next still waits up to one second, so the total
                // can exceed ten seconds.
                long timeoutPoint = System.currentTimeMillis() + 10 * 1000;
                for (int i = 0; i < futureList.size(); i++) {
                    FutureTarget<File> future = futureList.get(i);
                    long timeout = Math.max(timeoutPoint - System.currentTimeMillis(), 1000);
                    try {
                        future.get(timeout, TimeUnit.MILLISECONDS);
                    } catch (ExecutionException | InterruptedException | TimeoutException e) {
                        preCheck = false;
                        break;
                    }
                }
                // Every future is cancelled after the waits, whether it finished or not;
                // cancel(false) does not interrupt a load already running.
                for (int i = 0; i < futureList.size(); i++) {
                    FutureTarget<File> future = futureList.get(i);
                    future.cancel(false);
                }
                if (!preCheck) { // 无完整数据
                    alertList = null;
                }
            }
            return alertList;
        } finally {
            fileLock.unlockFile(jsonFile);
        }
    }
}
