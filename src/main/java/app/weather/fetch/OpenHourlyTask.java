/*
 * Refreshes one city's OpenWeather hourly cache file, then returns what
 * OpenWeatherSource.readHourlyFromCache reads. While holding the owner's file lock, it keeps a
 * file younger than 12 hours. Otherwise it downloads from Api into a .new file, requires a
 * non-empty parsed list and rotates current to .old and new to current. After unlocking, it tries
 * the owner's loadHourly with false and then with true. The cache is read at the end regardless of
 * outcome.
 */
package app.weather.fetch;

import app.file.JsonFileReader;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import weather.CityData;
import weather2.WeatherDataApi;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;

public final class OpenHourlyTask implements Callable {
    public final OpenWeatherSource owner;
    public final CityData request;

    public OpenHourlyTask(OpenWeatherSource owner, CityData request) {
        this.owner = owner;
        this.request = request;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        boolean isValid;
        OpenWeatherSource owner = this.owner;
        CityData request = this.request;
        String file = new StringBuilder(LoaderUtils.buildCachePath(request.cityKey, "OpenWeather", new StringBuilder(), "/Hourly96.json")).toString();
        File chFile = new File(file);
        // Released in the finally block, even when the debug check throws.
        owner.fileLock.lockFile(chFile);
        try {
            if (chFile.exists()) {
                long lastModified = chFile.lastModified();
                long currentTime = System.currentTimeMillis();
                // The window is 43,200,000 ms (12 h), strictly after the last change. A file
                // changed at 06:00 is fresh until just before 18:00; a future timestamp is stale.
                isValid = currentTime > lastModified && currentTime < lastModified + 43200000;
            } else {
                isValid = false;
            }
            if (!isValid) {
                String file2 = new StringBuilder(WeatherCacheUtil.cityCachePath(request.cityKey, "OpenWeather")).append("/Hourly96.old.json").toString();
                File oldFile = new File(file2);
                String file3 = new StringBuilder(WeatherCacheUtil.cityCachePath(request.cityKey, "OpenWeather")).append("/Hourly96.new.json").toString();
                File newFile = new File(file3);
                InputStream inputStream = Api.getOpenWeather96Hourly(request.latitude, request.longitude, owner.apiKeyProvider.resolveLocale());
                // When the download fails, nothing is reported here and isValid stays false.
                if (owner.streamSaver.download(inputStream, newFile)) {
                    _JsonHourly result = (_JsonHourly) new JsonFileReader(new HourlyCacheType()).readFile(newFile);
                    if (result != null) {
                        List<_JsonHourly._hourly> h = result.list;
                        if (h != null && !h.isEmpty()) {
                            // Swap the downloaded file in, keeping the previous one as .old
                            boolean oldDeleted = !oldFile.exists() || oldFile.delete();
                            // All three steps must succeed. A failure after the current file moved
                            // to .old leaves no current file for this path.
                            boolean currentRenamed = !chFile.exists() || chFile.renameTo(oldFile);
                            boolean newRenamed = newFile.renameTo(chFile);
                            if (oldDeleted && currentRenamed && newRenamed) {
                                WeatherDataApi.collectDatasourceWeatherUpdate(request.cityName, "Open.Hourly", true);
                                isValid = true;
                            }
                        }
                    }
                    // Covers an unreadable or empty download and a failed swap. In debug mode this
                    // throws, otherwise it reports a failure for Open.Hourly.
                    if (!isValid) {
                        if (WeatherDataApi.debug) {
                            throw new IllegalStateException("数据校验出现问题：" + request.cityName + ", " + chFile.getAbsolutePath());
                        }
                        WeatherDataApi.collectDatasourceWeatherUpdate(request.cityName, "Open.Hourly", false);
                    }
                }
            }
        } finally {
            owner.fileLock.unlockFile(chFile);
        }
        // The lock is already released. The second call runs only if the first returns false.
        if (!isValid) {
            isValid = owner.loadHourly(false, request);
        }
        if (!isValid) {
            isValid = owner.loadHourly(true, request);
        }
        if (!isValid) {
            WeatherDataApi.collectProxyWeatherUpdate(request.cityName, "Open.Hourly", false);
        }
        // The cache is read even after total failure, so old or absent data can come back.
        return OpenWeatherSource.readHourlyFromCache(owner, request);
    }
}
