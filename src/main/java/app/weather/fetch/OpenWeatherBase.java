/*
 * Downloads OpenWeather daily, hourly and one-call forecasts for a city into per-city JSON cache
 * files, holding a lock on the target cache file throughout. Each loader skips the network while
 * its current file is fresh. Otherwise it streams a response into a .new.json file and parses it.
 * Only if the parsed data is present does it rotate the current file to .old.json and the new file
 * to the current name. A true result means the current file is fresh or was just replaced, and
 * OpenWeatherSource then parses that file, falling back to the .old copy.
 */
package app.weather.fetch;

import android.text.TextUtils;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

import app.file.JsonFileReader;
import app.locale.SiteLocaleResolver;
import app.weather.proxy.ProxyApi;
import weather.CityData;
import weather2.WeatherDataApi;

import java.io.File;
import java.io.InputStream;

/**
 * Generic base adding the three OpenWeather refresh steps; fileLock and streamSaver used below are
 * inherited rather than declared here.
 */
public abstract class OpenWeatherBase<T> extends AccuCityKeyLoader<T> {
    /**
     * Supplies the locale string sent with each request these loaders build, including the direct
     * request in OpenWeatherSource.load.
     */
    public final SiteLocaleResolver apiKeyProvider = new SiteLocaleResolver();

    /**
     * Ensures Daily16.json is current, returning true when it is fresh or was replaced by a
     * validated download and false otherwise; local is only passed through to the ProxyApi call.
     */
    public final boolean loadDaily(boolean local, CityData cityData) {
        File file = new File(LoaderUtils.buildCachePath(cityData.cityKey, "OpenWeather", new StringBuilder(), "/Daily16.json"));
        // The lock on the current file spans the whole check, download and rotate sequence and is
        // released in the finally block; readDailyFromCache locks the same file, so its reads and
        // this rotation share one lock.
        fileLock.lockFile(file);
        try {
            if (file.exists()) {
                long lastModified = file.lastModified();
                long currentTimeMillis = System.currentTimeMillis();
                // Fresh means modified within the last 24 hours (86,400,000 ms): a file written at
                // 08:00 is reused until just before 08:00 the next day. A modification time equal
                // to or later than now counts as stale and forces a download.
                if (currentTimeMillis > lastModified && currentTimeMillis < 86400000 + lastModified) {
                    return true;
                }
            }
            File oldFile = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "OpenWeather") + "/Daily16.old.json");
            File newFile = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "OpenWeather") + "/Daily16.new.json");
            long currentTimeMillis2 = System.currentTimeMillis();
            String str = cityData.accuCityKey;
            // An empty or null accuCityKey selects the Nc request, which sends only coordinates
            // and locale; otherwise the key is sent as well.
            InputStream openWeatherDailyNc = TextUtils.isEmpty(str) ?
                    ProxyApi.getOpenWeatherDailyNc(local, cityData.latitude, cityData.longitude, this.apiKeyProvider.resolveLocale()) :
                    ProxyApi.getOpenWeatherDaily(local, str, cityData.latitude, cityData.longitude, this.apiKeyProvider.resolveLocale());
            // When download returns false, nothing is parsed or reported, no debug exception is
            // thrown, and the method returns false.
            if (streamSaver.download(openWeatherDailyNc, newFile)) {
                // Reports the wait measured from currentTimeMillis2, taken just before the request
                // stream was opened.
                WeatherDataApi.collectProxyWeatherUpdateWait("Open.Daily", currentTimeMillis2);
                _JsonDaily source = (_JsonDaily) new JsonFileReader(new DailyTypeToken()).readFile(newFile);
                // An unparsable file or an empty list leaves the current file untouched, so on
                // this path a bad response does not replace existing data.
                if (source != null && source.list != null && !source.list.isEmpty()) {
                    // Rotation order matters: the old copy is removed first so the current file
                    // can be renamed onto its name, then the new file takes the current name; a
                    // missing old or current file counts as success for its step.
                    boolean deleted = !oldFile.exists() || oldFile.delete();
                    boolean moved = !file.exists() || file.renameTo(oldFile);
                    boolean renamed = newFile.renameTo(file);
                    // Success is reported and true returned only when all three steps succeeded; a
                    // partial failure falls through to the debug check and then false.
                    if (deleted && moved && renamed) {
                        WeatherDataApi.collectProxyWeatherUpdate(cityData.cityName, "Open.Daily", true);
                        return true;
                    }
                }
                // When WeatherDataApi.debug is set, a validation or rotation failure throws
                // IllegalStateException instead of returning false; the finally block still
                // releases the lock.
                if (WeatherDataApi.debug) {
                    throw new IllegalStateException("数据校验出现问题：" + cityData.cityName + ", " + file.getAbsolutePath());
                }
            }
            return false;
        } finally {
            fileLock.unlockFile(file);
        }
    }

    /**
     * Same flow as loadDaily for Hourly96.json, with its own request pair and the Open.Hourly
     * report tag.
     */
    public final boolean loadHourly(boolean local, CityData cityData) {
        File file = new File(LoaderUtils.buildCachePath(cityData.cityKey, "OpenWeather", new StringBuilder(), "/Hourly96.json"));
        fileLock.lockFile(file);
        try {
            if (file.exists()) {
                long lastModified = file.lastModified();
                long currentTimeMillis = System.currentTimeMillis();
                // Hourly data is reused for 12 hours (43,200,000 ms), half the daily window, with
                // the same rule that a future modification time counts as stale.
                if (currentTimeMillis > lastModified && currentTimeMillis < 43200000 + lastModified) {
                    return true;
                }
            }
            File oldFile = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "OpenWeather") + "/Hourly96.old.json");
            File newFile = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "OpenWeather") + "/Hourly96.new.json");
            long currentTimeMillis2 = System.currentTimeMillis();
            String str = cityData.accuCityKey;
            InputStream openWeatherHourlyNc = TextUtils.isEmpty(str) ?
                    ProxyApi.getOpenWeatherHourlyNc(local, cityData.latitude, cityData.longitude, this.apiKeyProvider.resolveLocale()) :
                    ProxyApi.getOpenWeatherHourly(local, str, cityData.latitude, cityData.longitude, this.apiKeyProvider.resolveLocale());
            if (streamSaver.download(openWeatherHourlyNc, newFile)) {
                WeatherDataApi.collectProxyWeatherUpdateWait("Open.Hourly", currentTimeMillis2);
                _JsonHourly source = (_JsonHourly) new JsonFileReader(new HourlyTypeToken()).readFile(newFile);
                if (source != null && source.list != null && !source.list.isEmpty()) {
                    boolean deleted = !oldFile.exists() || oldFile.delete();
                    boolean moved = !file.exists() || file.renameTo(oldFile);
                    boolean renamed = newFile.renameTo(file);
                    if (deleted && moved && renamed) {
                        WeatherDataApi.collectProxyWeatherUpdate(cityData.cityName, "Open.Hourly", true);
                        return true;
                    }
                }
                if (WeatherDataApi.debug) {
                    throw new IllegalStateException("数据校验出现问题：" + cityData.cityName + ", " + file.getAbsolutePath());
                }
            }
            return false;
        } finally {
            fileLock.unlockFile(file);
        }
    }

    /**
     * Same flow for one_call.json, but freshness uses isCacheRecent's two-hour window and
     * validation requires both lists.
     */
    public final boolean loadOneCall(boolean local, CityData cityData) {
        File file = new File(LoaderUtils.buildCachePath(cityData.cityKey, "OpenWeather", new StringBuilder(), "/one_call.json"));
        fileLock.lockFile(file);
        try {
            if (file.exists() && isCacheRecent(file.lastModified())) {
                return true;
            }
            File oldFile = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "OpenWeather") + "/one_call.old.json");
            File newFile = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "OpenWeather") + "/one_call.new.json");
            long currentTimeMillis = System.currentTimeMillis();
            String str = cityData.accuCityKey;
            InputStream openWeatherAioNc = TextUtils.isEmpty(str) ?
                    ProxyApi.getOpenWeatherAioNc(local, cityData.latitude, cityData.longitude, this.apiKeyProvider.resolveLocale()) :
                    ProxyApi.getOpenWeatherAio(local, str, cityData.latitude, cityData.longitude, this.apiKeyProvider.resolveLocale());
            if (streamSaver.download(openWeatherAioNc, newFile)) {
                WeatherDataApi.collectProxyWeatherUpdateWait("Open.OneCall", currentTimeMillis);
                _JsonOneCall source = (_JsonOneCall) new JsonFileReader(new OneCallTypeToken()).readFile(newFile);
                // A response carrying only one of the hourly and daily lists is rejected, so when
                // this method replaces one_call.json the new file holds both.
                if (source != null && source.hourly != null && !source.hourly.isEmpty() && source.daily != null &&
                        !source.daily.isEmpty()) {
                    boolean deleted = !oldFile.exists() || oldFile.delete();
                    boolean moved = !file.exists() || file.renameTo(oldFile);
                    boolean renamed = newFile.renameTo(file);
                    if (deleted && moved && renamed) {
                        WeatherDataApi.collectProxyWeatherUpdate(cityData.cityName, "Open.OneCall", true);
                        return true;
                    }
                }
                if (WeatherDataApi.debug) {
                    throw new IllegalStateException("数据校验出现问题：" + cityData.cityName + ", " + file.getAbsolutePath());
                }
            }
            return false;
        } finally {
            fileLock.unlockFile(file);
        }
    }

    /**
     * True when cacheTime is strictly before now and less than 7,200,000 ms (2 hours) ago; for
     * example, now − 90 min gives true, while now − 2 h or any future time gives false.
     * OpenWeatherSource.isValid also applies it to a forecast start time.
     */
    public final boolean isCacheRecent(long cacheTime) {
        long now = System.currentTimeMillis();
        return now > cacheTime && now < (cacheTime + 7200000L);
    }
}
