/*
 * Gives subclasses shared WeatherBit loading: it fetches daily and hourly forecasts through
 * ProxyApi into per-city cache files and sets how long those files stay fresh. Both load methods
 * follow one sequence under the inherited fileLock. They return early on a fresh file, download
 * into a .new file, parse and check it, then rotate current to .old and new to current. They
 * return true only when the file was already fresh or was just replaced. They return false on a
 * failed download or check, or throw instead when WeatherDataApi.debug is set and the check fails.
 */
package app.weather.fetch;

import android.text.TextUtils;

import app.file.JsonFileReader;
import app.locale.ServerLocaleResolver;
import app.weather.proxy.ProxyApi;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;
import weather.CityData;
import weather2.WeatherDataApi;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.TimeZone;

public abstract class WeatherBitLoader<T> extends AccuCityKeyLoader<T> {
    /**
     * Resolves the locale sent with each ProxyApi request.
     */
    public final ServerLocaleResolver downloader = new ServerLocaleResolver();

    /**
     * The http flag is only forwarded to ProxyApi. This method works on /daily16.json and judges
     * freshness with isDailyFresh.
     */
    public final boolean loadDaily(boolean http, CityData request) {
        String file = new StringBuilder(LoaderUtils.buildCachePath(request.cityKey, "WeatherBit", new StringBuilder(), "/daily16.json")).toString();
        File chFile = new File(file);
        this.fileLock.lockFile(chFile);
        try {
            // A fresh file returns before any request; the finally block still unlocks it.
            boolean isValid = chFile.exists() && isDailyFresh(chFile.lastModified(), request.timeZone);
            if (isValid) {
                return true;
            }
            String file2 = new StringBuilder(WeatherCacheUtil.cityCachePath(request.cityKey, "WeatherBit")).append("/daily16.old.json").toString();
            File oldFile = new File(file2);
            String file3 = new StringBuilder(WeatherCacheUtil.cityCachePath(request.cityKey, "WeatherBit")).append("/daily16.new.json").toString();
            File newFile = new File(file3);
            // Captured before the request and reported only after a successful download, so the
            // wait covers both the request and saving.
            long reportStart = System.currentTimeMillis();
            // A null or empty accuCityKey selects the Nc endpoint, which gets only coordinates.
            // Otherwise the key is sent along with them.
            InputStream httpResult = TextUtils.isEmpty(request.accuCityKey) ? ProxyApi.getWeatherbitDailyNc(http, request.latitude, request.longitude, this.downloader.resolveLocale()) : ProxyApi.getWeatherbitDaily(http, request.accuCityKey, request.latitude, request.longitude, this.downloader.resolveLocale());
            if (streamSaver.download(httpResult, newFile)) {
                WeatherDataApi.collectProxyWeatherUpdateWait("wBit.Daily", reportStart);
                _JsonDaily result = (_JsonDaily) new JsonFileReader(new WeatherBitDailyParserType()).readFile(newFile);
                if (result != null) {
                    List<_JsonDaily._OData> datas = result.data;
                    // Empty lists and lists with any null element are rejected.
                    if (datas != null && !datas.isEmpty() && !result.data.contains(null)) {
                        // Swap the downloaded file in, keeping the previous one as .old
                        boolean deleteOld = !oldFile.exists() || oldFile.delete();
                        boolean renameCurrent = !chFile.exists() || chFile.renameTo(oldFile);
                        boolean renameNew = newFile.renameTo(chFile);
                        // Success needs all three file steps. Any failed step falls through to the
                        // debug check and then to false.
                        if (deleteOld && renameCurrent && renameNew) {
                            WeatherDataApi.collectProxyWeatherUpdate(request.cityName, "wBit.Daily", true);
                            return true;
                        }
                    }
                }
                // Without debug, a failed check returns false with no failure report from this
                // class.
                if (WeatherDataApi.debug) {
                    throw new IllegalStateException("数据校验出现问题：" + request.cityName + ", " + chFile.getAbsolutePath());
                }
            }
            // Also reached when the download itself fails, in which case no wait time is reported.
            return false;
        } finally {
            this.fileLock.unlockFile(chFile);
        }
    }

    /**
     * Follows the same sequence as loadDaily for /hourly120.json, with the hourly ProxyApi
     * endpoints, WeatherBitHourlyParserType and isHourlyFresh.
     */
    public final boolean loadHourly(boolean http, CityData request) {
        String file = new StringBuilder(LoaderUtils.buildCachePath(request.cityKey, "WeatherBit", new StringBuilder(), "/hourly120.json")).toString();
        File chFile = new File(file);
        this.fileLock.lockFile(chFile);
        try {
            // A fresh file returns true without a request. WeatherBitHourlyTask relies on this
            // when it calls here after its own attempt.
            boolean isValid = chFile.exists() && isHourlyFresh(chFile.lastModified(), request.timeZone);
            if (isValid) {
                return true;
            }
            String file2 = new StringBuilder(WeatherCacheUtil.cityCachePath(request.cityKey, "WeatherBit")).append("/hourly120.old.json").toString();
            File oldFile = new File(file2);
            String file3 = new StringBuilder(WeatherCacheUtil.cityCachePath(request.cityKey, "WeatherBit")).append("/hourly120.new.json").toString();
            File newFile = new File(file3);
            long reportStart = System.currentTimeMillis();
            InputStream httpResult = TextUtils.isEmpty(request.accuCityKey) ? ProxyApi.getWeatherbitHourlyNc(http, request.latitude, request.longitude, this.downloader.resolveLocale()) : ProxyApi.getWeatherbitHourly(http, request.accuCityKey, request.latitude, request.longitude, this.downloader.resolveLocale());
            if (streamSaver.download(httpResult, newFile)) {
                WeatherDataApi.collectProxyWeatherUpdateWait("wBit.Hourly", reportStart);
                _JsonHourly result = (_JsonHourly) new JsonFileReader(new WeatherBitHourlyParserType()).readFile(newFile);
                if (result != null) {
                    List<_JsonHourly._OData> datas = result.data;
                    if (datas != null && !datas.isEmpty() && !result.data.contains(null)) {
                        // Swap the downloaded file in, keeping the previous one as .old
                        boolean deleteOld = !oldFile.exists() || oldFile.delete();
                        boolean renameCurrent = !chFile.exists() || chFile.renameTo(oldFile);
                        boolean renameNew = newFile.renameTo(chFile);
                        if (deleteOld && renameCurrent && renameNew) {
                            WeatherDataApi.collectProxyWeatherUpdate(request.cityName, "wBit.Hourly", true);
                            return true;
                        }
                    }
                }
                if (WeatherDataApi.debug) {
                    throw new IllegalStateException("数据校验出现问题：" + request.cityName + ", " + chFile.getAbsolutePath());
                }
            }
            return false;
        } finally {
            this.fileLock.unlockFile(chFile);
        }
    }

    /**
     * Returns true when now is strictly after reportTime and less than 10,800,000 ms (3 h) later;
     * tz does not change the result. For reportTime 09:00 this is fresh until just before 12:00,
     * and a future reportTime is stale.
     */
    public final boolean isHourlyFresh(long reportTime, TimeZone tz) {
        long currentTime = System.currentTimeMillis();
        return currentTime > reportTime && currentTime < reportTime + 10800000;
    }

    /**
     * Applies the same rule with a 25,200,000 ms (7 h) window, so a file written at 09:00 is fresh
     * until just before 16:00.
     */
    public final boolean isDailyFresh(long reportTime, TimeZone tz) {
        long currentTime = System.currentTimeMillis();
        return currentTime > reportTime && currentTime < reportTime + 25200000;
    }
}
