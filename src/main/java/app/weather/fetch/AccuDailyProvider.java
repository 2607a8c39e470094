/*
 * Produces a city's AccuWeather forecasts as a (hourly, daily) Pair. load starts the hourly work
 * on WeatherDataApi.searchExecutor and, on the calling thread, refreshes the daily JSON file on
 * disk, first directly and then through the proxy. It then reads the daily list back from the
 * cache. Each download writes to a .new.json file, validates it, and rotates it into place under
 * fileLock, keeping the previous copy as .old.json for readers to fall back on. isFresh judges the
 * pair; when it fails and fallbackEnabled is set, load asks three other loaders in turn.
 */
package app.weather.fetch;

import android.text.TextUtils;

import app.airquality.WeatherParser;
import app.file.FileLockHelper;
import app.file.JsonFileReader;
import androidx.core.util.Pair;
import app.weather.proxy.ProxyApi;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;
import weather.CityData;
import weather.DailyForecast;
import weather.HourlyForecast;
import weather2.WeatherDataApi;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Loads a city's forecasts as a Pair of (hourly, daily). When that pair is not fresh, it tries
 * other sources.
 */
public final class AccuDailyProvider extends KeylessLoader {
  /**
   * When false, load returns its own pair even if isFresh rejects it, without creating any other
   * loader.
   */
  public boolean fallbackEnabled = true;

  /**
   * A failed download never makes load fail: it always ends by reading whatever daily cache
   * exists, which may be the previous copy or nothing. The hourly task is submitted first so that
   * it runs while the daily download blocks this thread. Failures inside that task surface here as
   * IllegalStateException.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final Object load(CityData cityData) {
    Future<ArrayList<HourlyForecast>> f1 = WeatherDataApi.searchExecutor.submit(new AccuHourlyTask(AccuDailyProvider.this, cityData));
    ArrayList<HourlyForecast> hourly = null;
    ArrayList<DailyForecast> daily;
    // When lacksKey reports true, no request is made and only the cached daily file is read.
    if (lacksKey(cityData)) {
      daily = readCachedDaily(cityData);
    } else {
      // The direct route (false) is tried first; the proxy route runs only if it fails.
      boolean success = downloadDaily(false, cityData);
      if (!success) {
        success = downloadDaily(true, cityData);
      }
      if (!success) {
        // A failed update is reported only after both routes fail; the cache is still read below.
        WeatherDataApi.collectProxyWeatherUpdate(cityData.cityName, "Accu.Daily", false);
      }
      daily = readCachedDaily(cityData);
    }
    try {
      hourly = f1.get();
    } catch (InterruptedException ignore) {
      // On interrupt the task is cancelled and the interrupt flag is restored for callers. hourly
      // stays null, so isFresh rejects the pair and fallback runs when enabled.
      f1.cancel(true);
      Thread.currentThread().interrupt();
    } catch (ExecutionException e) {
      Throwable ex = e.getCause();
      // Task failures are rethrown unchecked with the original cause, so load declares no checked
      // exception.
      throw new IllegalStateException(ex);
    }
    Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = new Pair<>(hourly, daily);
    if (fallbackEnabled && !isValid(cityData, result)) {
      Object lockMap = FileLockHelper.lockMap;
      // Other sources, asked without their own fallback
      ArrayList<LoaderRegistry.LoaderBase> fallbacks = new ArrayList<>();
      WorldWeatherLoader primary = new WorldWeatherLoader();
      primary.fallbackEnabled = false;
      fallbacks.add(primary);
      OpenWeatherSource secondary = new OpenWeatherSource();
      secondary.fallbackEnabled = false;
      fallbacks.add(secondary);
      WeatherBitSource tertiary = new WeatherBitSource();
      tertiary.fallbackEnabled = false;
      fallbacks.add(tertiary);
      Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result2 = null;
      // Tried in order WorldWeatherLoader, OpenWeatherSource, WeatherBitSource. The first result
      // that its own loader's isValid accepts is returned, and later loaders are not called.
      for (LoaderRegistry.LoaderBase loader : fallbacks) {
        Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> fallbackResult =
            (Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>) loader.load(cityData);
        if (loader.isValid(cityData, fallbackResult)) {
          result2 = fallbackResult;
          break;
        }
      }
      if (result2 != null) {
        return result2;
      }
    }
    // Reached when fallback is off, the pair is fresh, or no fallback result was valid. In the
    // last case the stale AccuWeather pair is returned rather than null.
    return result;
  }

  /**
   * Throws ClassCastException if obj is not a Pair.
   */
  @Override
  public final boolean isValid(CityData cd, Object obj) {
    // A null obj passes the cast and makes isFresh return false.
    return isFresh(cd, (Pair) obj);
  }

  /**
   * Returns true when daily10.json is already under 6 h old, or when a new copy was downloaded,
   * validated and moved into place; otherwise returns false. The file lock is held across the
   * whole check, download and rotate sequence.
   */
  public final boolean downloadDaily(boolean proxy, CityData cityData) {
    String cacheDirPath = LoaderUtils.buildCachePath(cityData.cityKey, "AccuWeather", new StringBuilder(), "/daily10.json");
    File dataFile = new File(cacheDirPath);
    fileLock.lockFile(dataFile);
    try {
      if (dataFile.exists()) {
        // 6 h is 21,600,000 ms, computed in int range before widening. Both bounds are strict: a
        // file 5 h old returns true at once, while one 7 h old, or with a future mtime, is
        // downloaded again.
        long iExpiredMs = 6 * 60 * 60 * 1000;
        long timestamp = dataFile.lastModified();
        long now = System.currentTimeMillis();
        boolean rightTime = now > timestamp && now < (timestamp + iExpiredMs);
        if (rightTime) {
          return true;
        }
      }
      File oldF = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "AccuWeather") + "/daily10.old.json");
      File newF = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "AccuWeather") + "/daily10.new.json");
      long startMs = System.currentTimeMillis();
      InputStream stream = ProxyApi.getAccuWeatherDaily(proxy, cityData.accuCityKey, helper.resolveLocale());
      if (!streamSaver.download(stream, newF)) {
        return false;
      }
      WeatherDataApi.collectProxyWeatherUpdateWait("Accu.Daily", startMs);
      // The .new file is checked, not the current one, so a bad response never replaces good data.
      _Json10DayWeatherBean records = (_Json10DayWeatherBean) new JsonFileReader<>(new DailyForecastRefreshToken()).readFile(newF);
      // Passes only for a non-empty list with no null entries whose first forecast has a non-empty
      // Date.
      boolean success = records != null
          && records.DailyForecasts != null
          && !records.DailyForecasts.isEmpty()
          && !records.DailyForecasts.contains(null)
          && !TextUtils.isEmpty(records.DailyForecasts.get(0).Date);
      if (!success) {
        if (WeatherDataApi.debug) {
          String filePath = dataFile.getAbsolutePath();
          // Debug builds throw with the city name and target path; other builds just return false.
          throw new IllegalStateException("数据校验出现问题：" + cityData.cityName + ", " + filePath);
        }
        return false;
      }
      boolean a;
      // Rotation drops the old backup, moves the current file to .old.json, then moves .new.json
      // to current. All three steps run even if an earlier one fails, and success needs all three.
      if (oldF.exists() && !oldF.delete()) {
        a = false;
      } else {
        a = true;
      }
      boolean b;
      if (dataFile.exists() && !dataFile.renameTo(oldF)) {
        b = false;
      } else {
        b = true;
      }
      boolean c = newF.renameTo(dataFile);
      if (a && b && c) {
        WeatherDataApi.collectProxyWeatherUpdate(cityData.cityName, "Accu.Daily", true);
        return true;
      }
      if (WeatherDataApi.debug) {
        String filePath = dataFile.getAbsolutePath();
        throw new IllegalStateException("数据校验出现问题：" + cityData.cityName + ", " + filePath);
      }
      return false;
    } finally {
      fileLock.unlockFile(dataFile);
    }
  }

  /**
   * Runs the same check, download, validate and rotate sequence as downloadDaily, but for
   * hourly72.json. It uses a 2 h freshness window (7,200,000 ms) and checks the first record's
   * DateTime. The payload is a bare list, so the checks apply to it directly.
   */
  @SuppressWarnings("unchecked")
  public final boolean downloadHourly(boolean proxy, CityData cityData) {
    String cacheDirPath = LoaderUtils.buildCachePath(cityData.cityKey, "AccuWeather", new StringBuilder(), "/hourly72.json");
    File dataFile = new File(cacheDirPath);
    fileLock.lockFile(dataFile);
    try {
      if (dataFile.exists()) {
        long iExpiredMs = 2 * 60 * 60 * 1000;
        long timestamp = dataFile.lastModified();
        long now = System.currentTimeMillis();
        boolean rightTime = now > timestamp && now < (timestamp + iExpiredMs);
        if (rightTime) {
          return true;
        }
      }
      File oldF = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "AccuWeather") + "/hourly72.old.json");
      File newF = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "AccuWeather") + "/hourly72.new.json");
      long startMs = System.currentTimeMillis();
      InputStream stream = ProxyApi.getAccuWeatherHourly(proxy, cityData.accuCityKey, helper.resolveLocale());
      if (!streamSaver.download(stream, newF)) {
        return false;
      }
      WeatherDataApi.collectProxyWeatherUpdateWait("Accu.Hourly", startMs);
      ArrayList<_JsonHourWeatherBean> records = (ArrayList<_JsonHourWeatherBean>) new JsonFileReader<>(new HourlyForecastRefreshToken()).readFile(newF);
      boolean success = records != null
          && !records.isEmpty()
          && !records.contains(null)
          && !TextUtils.isEmpty(records.get(0).DateTime);
      if (!success) {
        if (WeatherDataApi.debug) {
          String filePath = dataFile.getAbsolutePath();
          throw new IllegalStateException("数据校验出现问题：" + cityData.cityName + ", " + filePath);
        }
        return false;
      }
      boolean a;
      if (oldF.exists() && !oldF.delete()) {
        a = false;
      } else {
        a = true;
      }
      boolean b;
      if (dataFile.exists() && !dataFile.renameTo(oldF)) {
        b = false;
      } else {
        b = true;
      }
      boolean c = newF.renameTo(dataFile);
      if (a && b && c) {
        WeatherDataApi.collectProxyWeatherUpdate(cityData.cityName, "Accu.Hourly", true);
        return true;
      }
      if (WeatherDataApi.debug) {
        String filePath = dataFile.getAbsolutePath();
        throw new IllegalStateException("数据校验出现问题：" + cityData.cityName + ", " + filePath);
      }
      return false;
    } finally {
      fileLock.unlockFile(dataFile);
    }
  }

  /**
   * Fresh only if both lists are non-empty and the last entries' creation times, read as
   * millisecond times, are within 2 h (hourly) and 6 h (daily) before now. For example, a last
   * hourly entry 1 h old passes and one 3 h old fails.
   */
  public final boolean isFresh(CityData cd, Pair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> historyCache) {
    if (historyCache == null
        || historyCache.first == null
        || historyCache.second == null
        || historyCache.first.isEmpty()
        || historyCache.second.isEmpty()) {
      return false;
    }
    HourlyForecast lastHourly = historyCache.first.get(historyCache.first.size() - 1);
    DailyForecast lastDaily = historyCache.second.get(historyCache.second.size() - 1);
    TimeZone timeZone = cd.timeZone;
    {
      long timestamp = lastHourly.createdTime;
      long iExpiredMs = 2 * 60 * 60 * 1000;
      long now = System.currentTimeMillis();
      // The bounds are strict, so a createdTime in the future also counts as stale.
      boolean rightTime = now > timestamp && now < (timestamp + iExpiredMs);
      if (!rightTime) {
        return false;
      }
    }
    {
      long timestamp = lastDaily.createdTime;
      long iExpiredMs = 6 * 60 * 60 * 1000;
      long now = System.currentTimeMillis();
      boolean rightTime = now > timestamp && now < (timestamp + iExpiredMs);
      if (!rightTime) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses daily10.json, stamping entries with that file's modification time (0 if it is missing).
   * If that yields null or nothing, it parses daily10.old.json with its own time. The lock it
   * holds is the one downloadDaily holds while rotating, so a read does not interleave with a
   * rotation.
   */
  public final ArrayList<DailyForecast> readCachedDaily(CityData cd) {
    String dailyDirPath = LoaderUtils.buildCachePath(cd.cityKey, "AccuWeather", new StringBuilder(), "/daily10.json");
    File dailyFile = new File(dailyDirPath);
    String oldDirPath = LoaderUtils.buildCachePath(cd.cityKey, "AccuWeather", new StringBuilder(), "/daily10.old.json");
    File oldDailyFile = new File(oldDirPath);
    fileLock.lockFile(dailyFile);
    try {
      JsonFileReader<_Json10DayWeatherBean> reader = new JsonFileReader<>(new DailyForecastListToken());
      ArrayList<DailyForecast> cachedData = WeatherParser.parseDailyForecasts(
          (_Json10DayWeatherBean) reader.readFile(dailyFile),
          cd.cityId,
          dailyFile.lastModified()
      );
      if (cachedData == null || cachedData.isEmpty()) {
        cachedData = WeatherParser.parseDailyForecasts(
            (_Json10DayWeatherBean) reader.readFile(oldDailyFile),
            cd.cityId,
            oldDailyFile.lastModified()
        );
      }
      return cachedData;
    } finally {
      fileLock.unlockFile(dailyFile);
    }
  }

  /**
   * Mirrors readCachedDaily for hourly72.json and its .old copy, and also passes the city's
   * timeZone to the parser.
   */
  public final ArrayList<HourlyForecast> readCachedHourly(CityData cd) {
    String hourlyDirPath = LoaderUtils.buildCachePath(cd.cityKey, "AccuWeather", new StringBuilder(), "/hourly72.json");
    File hourlyFile = new File(hourlyDirPath);
    String oldDirPath = LoaderUtils.buildCachePath(cd.cityKey, "AccuWeather", new StringBuilder(), "/hourly72.old.json");
    File oldHourlyFile = new File(oldDirPath);
    fileLock.lockFile(hourlyFile);
    try {
      JsonFileReader<ArrayList<_JsonHourWeatherBean>> reader = new JsonFileReader<>(new HourlyForecastListToken());
      ArrayList<HourlyForecast> cachedData = WeatherParser.parseHourlyForecasts(
          (ArrayList<_JsonHourWeatherBean>) reader.readFile(hourlyFile),
          cd.cityId,
          hourlyFile.lastModified(),
          cd.timeZone
      );
      if (cachedData == null || cachedData.isEmpty()) {
        cachedData = WeatherParser.parseHourlyForecasts(
            (ArrayList<_JsonHourWeatherBean>) reader.readFile(oldHourlyFile),
            cd.cityId,
            oldHourlyFile.lastModified(),
            cd.timeZone
        );
      }
      return cachedData;
    } finally {
      fileLock.unlockFile(hourlyFile);
    }
  }

  /**
   * Builds the pair without downloading daily data: FetchTask runs on searchExecutor while the
   * daily cache is read here. Interrupt and failure handling match load, and no fallback loader is
   * consulted.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final Object readCached(CityData cityData) {
    {
      Future<ArrayList<HourlyForecast>> f1 = WeatherDataApi.searchExecutor.submit(new FetchTask(AccuDailyProvider.this, cityData));
      ArrayList<DailyForecast> daily = readCachedDaily(cityData);
      ArrayList<HourlyForecast> hourly = null;
      try {
        hourly = f1.get();
      } catch (InterruptedException ignore) {
        f1.cancel(true);
        Thread.currentThread().interrupt();
      } catch (ExecutionException e) {
        Throwable ex = e.getCause();
        throw new IllegalStateException(ex);
      }
      return new Pair<>(hourly, daily);
    }
  }
}
