/*
 * Refreshes one city's OpenWeather daily cache file, then returns what
 * OpenWeatherSource.readDailyFromCache reads. While holding the owner's file lock, it keeps a file
 * younger than 24 hours. Otherwise it downloads from Api into a .new file, checks that the parsed
 * list is non-empty and rotates the file into place. After the lock is released, a failure falls
 * back to the owner's loadDaily, first with false and then with true. The cache is read even when
 * every step failed, so the result can be stale or missing.
 */
package app.weather.fetch;

import app.file.JsonFileReader;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import weather.CityData;
import weather2.WeatherDataApi;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;

public final class OpenDailyTask implements Callable {
    public final OpenWeatherSource owner;
    public final CityData request;

    public OpenDailyTask(OpenWeatherSource owner, CityData request) {
        this.owner = owner;
        this.request = request;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        boolean isValid;
        OpenWeatherSource owner = this.owner;
        CityData request = this.request;
        String file = new StringBuilder(LoaderUtils.buildCachePath(request.cityKey, "OpenWeather", new StringBuilder(), "/Daily16.json")).toString();
        File chFile = new File(file);
        // Released in the finally block, even when the debug check below throws.
        owner.fileLock.lockFile(chFile);
        try {
            if (chFile.exists()) {
                long lastModified = chFile.lastModified();
                long currentTime = System.currentTimeMillis();
                // The file is fresh only when now is strictly after its last change and less than
                // 86,400,000 ms (24 h) later. A file modified at 08:00 stays fresh until just
                // before 08:00 the next day; a future timestamp counts as stale.
                isValid = currentTime > lastModified && currentTime < lastModified + 86400000;
            } else {
                isValid = false;
            }
            if (!isValid) {
                String file2 = new StringBuilder(WeatherCacheUtil.cityCachePath(request.cityKey, "OpenWeather")).append("/Daily16.old.json").toString();
                File oldFile = new File(file2);
                String file3 = new StringBuilder(WeatherCacheUtil.cityCachePath(request.cityKey, "OpenWeather")).append("/Daily16.new.json").toString();
                File newFile = new File(file3);
                InputStream inputStream = Api.getOpenWeather16Daily(request.latitude, request.longitude, owner.apiKeyProvider.resolveLocale());
                // A failed download leaves isValid false without any report here; the fallbacks
                // below still run.
                if (owner.streamSaver.download(inputStream, newFile)) {
                    _JsonDaily result = (_JsonDaily) new JsonFileReader(new DailyCacheType()).readFile(newFile);
                    if (result != null) {
                        List<_JsonDaily._daily> datas = result.list;
                        if (datas != null && !datas.isEmpty()) {
                            // Swap the downloaded file in, keeping the previous one as .old
                            boolean oldDeleted = !oldFile.exists() || oldFile.delete();
                            // A step is skipped when its file is absent, and all three must
                            // succeed. If only the last rename fails, the current file has already
                            // moved to .old.
                            boolean currentRenamed = !chFile.exists() || chFile.renameTo(oldFile);
                            boolean newRenamed = newFile.renameTo(chFile);
                            if (oldDeleted && currentRenamed && newRenamed) {
                                WeatherDataApi.collectDatasourceWeatherUpdate(request.cityName, "Open.Daily", true);
                                isValid = true;
                            }
                        }
                    }
                    // Reached when the file downloaded but was unreadable, empty or could not be
                    // swapped in. When WeatherDataApi.debug is set, this throws instead of
                    // reporting.
                    if (!isValid) {
                        if (WeatherDataApi.debug) {
                            throw new IllegalStateException("数据校验出现问题：" + request.cityName + ", " + chFile.getAbsolutePath());
                        }
                        WeatherDataApi.collectDatasourceWeatherUpdate(request.cityName, "Open.Daily", false);
                    }
                }
            }
        } finally {
            owner.fileLock.unlockFile(chFile);
        }
        // These run after the lock is released. loadDaily(true) is tried only when
        // loadDaily(false) returned false.
        if (!isValid) {
            isValid = owner.loadDaily(false, request);
        }
        if (!isValid) {
            isValid = owner.loadDaily(true, request);
        }
        if (!isValid) {
            WeatherDataApi.collectProxyWeatherUpdate(request.cityName, "Open.Daily", false);
        }
        // Returned whether or not any refresh succeeded.
        return OpenWeatherSource.readDailyFromCache(owner, request);
    }
}
