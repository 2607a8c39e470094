/*
 * Refreshes one city's WeatherBit hourly cache file, then returns the owner's readFromCache
 * result. While holding the owner's file lock, it keeps a file the owner's isHourlyFresh accepts.
 * Otherwise it downloads from Api into hourly120.new.json and checks the parsed data. It then
 * rotates current to .old and new to current. After unlocking, failures fall back to the owner's
 * loadHourly, with false and then true. The final read happens in every case, so its result may be
 * stale or empty.
 */
package app.weather.fetch;

import app.file.JsonFileReader;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;
import weather.CityData;
import weather2.WeatherDataApi;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;

public final class WeatherBitHourlyTask implements Callable {
    public final WeatherBitSource owner;
    public final CityData request;

    public WeatherBitHourlyTask(WeatherBitSource owner, CityData request) {
        this.owner = owner;
        this.request = request;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        boolean isValid;
        WeatherBitSource owner = this.owner;
        CityData request = this.request;
        String file = new StringBuilder(LoaderUtils.buildCachePath(request.cityKey, "WeatherBit", new StringBuilder(), "/hourly120.json")).toString();
        File chFile = new File(file);
        // Released in the finally block, even when the debug check throws.
        owner.fileLock.lockFile(chFile);
        try {
            if (chFile.exists()) {
                // isHourlyFresh in WeatherBitLoader accepts files less than 3 hours old.
                isValid = owner.isHourlyFresh(chFile.lastModified(), request.timeZone);
            } else {
                isValid = false;
            }
            if (!isValid) {
                String file2 = new StringBuilder(WeatherCacheUtil.cityCachePath(request.cityKey, "WeatherBit")).append("/hourly120.old.json").toString();
                File oldFile = new File(file2);
                String file3 = new StringBuilder(WeatherCacheUtil.cityCachePath(request.cityKey, "WeatherBit")).append("/hourly120.new.json").toString();
                File newFile = new File(file3);
                InputStream inputStream = Api.getWeatherBitHourly(request.latitude, request.longitude, owner.downloader.resolveLocale());
                // On a failed download, isValid stays false with no report, and the fallbacks
                // decide.
                if (owner.streamSaver.download(inputStream, newFile)) {
                    _JsonHourly result = (_JsonHourly) new JsonFileReader(new WeatherBitHourlyType()).readFile(newFile);
                    if (result != null) {
                        List<_JsonHourly._OData> datas = result.data;
                        // Rejects an empty list and any null element, so such a response is never
                        // swapped in.
                        if (datas != null && !datas.isEmpty() && !result.data.contains(null)) {
                            // Swap the downloaded file in, keeping the previous one as .old
                            boolean oldDeleted = !oldFile.exists() || oldFile.delete();
                            // Each step is skipped when its file is absent. All three must succeed
                            // before success is reported.
                            boolean currentRenamed = !chFile.exists() || chFile.renameTo(oldFile);
                            boolean newRenamed = newFile.renameTo(chFile);
                            if (oldDeleted && currentRenamed && newRenamed) {
                                WeatherDataApi.collectDatasourceWeatherUpdate(request.cityName, "wBit.Hourly", true);
                                isValid = true;
                            }
                        }
                    }
                    // Reached when the download parsed badly, failed the check or could not be
                    // swapped in. When WeatherDataApi.debug is set, this throws rather than
                    // reporting.
                    if (!isValid) {
                        if (WeatherDataApi.debug) {
                            throw new IllegalStateException("数据校验出现问题：" + request.cityName + ", " + chFile.getAbsolutePath());
                        }
                        WeatherDataApi.collectDatasourceWeatherUpdate(request.cityName, "wBit.Hourly", false);
                    }
                }
            }
        } finally {
            owner.fileLock.unlockFile(chFile);
        }
        // The lock is already released here. WeatherBitLoader.loadHourly locks this same path
        // itself and returns true at once when the file is fresh.
        if (!isValid) {
            isValid = owner.loadHourly(false, request);
        }
        if (!isValid) {
            isValid = owner.loadHourly(true, request);
        }
        if (!isValid) {
            WeatherDataApi.collectProxyWeatherUpdate(request.cityName, "wBit.Hourly", false);
        }
        // Runs whether or not the refresh succeeded.
        return owner.readFromCache(request);
    }
}
