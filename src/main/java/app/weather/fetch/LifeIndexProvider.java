/*
 * Keeps a city's AccuWeather life-index list in life_index.json. load refreshes the file when it
 * is 48 h old or more, then always answers from the cache through readCached. downloadLifeIndex
 * saves to life_index.new.json, checks it, and rotates it in under the file lock, keeping the
 * previous copy as life_index.old.json. readCached falls back to that copy when the current file
 * yields nothing. isValid judges freshness by the last entry's start time.
 */
package app.weather.fetch;

import android.text.TextUtils;

import app.airquality.WeatherParser;
import app.file.JsonFileReader;
import app.weather.proxy.ProxyApi;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;
import weather.CityData;
import weather.LifeIndex;
import weather2.WeatherDataApi;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public final class LifeIndexProvider extends KeylessLoader {

  @Override
  public final ArrayList<LifeIndex> load(CityData cityData) {
    // When lacksKey reports true, nothing is downloaded and only the cache is read. Otherwise the
    // routes are tried direct, proxy, then direct once more, and failure is reported only after
    // all three fail.
    if (!lacksKey(cityData)) {
      boolean success = downloadLifeIndex(false, cityData);
      if (!success) {
        success = downloadLifeIndex(true, cityData);
      }
      if (!success) {
        success = downloadLifeIndex(false, cityData);
      }
      if (!success) {
        WeatherDataApi.collectProxyWeatherUpdate(cityData.cityName, "Accu.LifeIndex", false);
      }
    }
    return readCached(cityData);
  }

  @SuppressWarnings("unchecked")
  public final boolean downloadLifeIndex(boolean proxy, CityData cityData) {
    String cacheDirPath = LoaderUtils.buildCachePath(cityData.cityKey, "AccuWeather", new StringBuilder(), "/life_index.json");
    File dataFile = new File(cacheDirPath);
    fileLock.lockFile(dataFile);
    try {
      if (dataFile.exists()) {
        // 48 h is 172,800,000 ms, still below the int limit before widening to long, so the
        // product does not overflow.
        long iExpiredMs = 48 * 60 * 60 * 1000;
        long timestamp = dataFile.lastModified();
        long now = System.currentTimeMillis();
        boolean rightTime = now > timestamp && now < (timestamp + iExpiredMs);
        if (rightTime) {
          return true;
        }
      }
      File oldF = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "AccuWeather") + "/life_index.old.json");
      File newF = new File(WeatherCacheUtil.cityCachePath(cityData.cityKey, "AccuWeather") + "/life_index.new.json");
      long startMs = System.currentTimeMillis();
      InputStream stream = ProxyApi.getAccuWeatherLifeIndex(proxy, cityData.accuCityKey, helper.resolveLocale());
      if (!streamSaver.download(stream, newF)) {
        return false;
      }
      WeatherDataApi.collectProxyWeatherUpdateWait("Accu.LifeIndex", startMs);
      ArrayList<_JsonIndicesBean> records = (ArrayList<_JsonIndicesBean>) new JsonFileReader<>(new LifeIndexRefreshToken()).readFile(newF);
      // Requires a non-empty list with no nulls whose first entry has a non-empty LocalDateTime;
      // otherwise the current file is kept as is.
      boolean success = records != null
          && !records.isEmpty()
          && !records.contains(null)
          && !TextUtils.isEmpty(records.get(0).LocalDateTime);
      if (!success) {
        if (WeatherDataApi.debug) {
          String filePath = dataFile.getAbsolutePath();
          throw new IllegalStateException("数据校验出现问题：" + cityData.cityName + ", " + filePath);
        }
        return false;
      }
      boolean a;
      // Each rotation step runs regardless of the others, and the method returns true only when
      // all three succeed.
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
        WeatherDataApi.collectProxyWeatherUpdate(cityData.cityName, "Accu.LifeIndex", true);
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
   * Parses life_index.json with its modification time; on a null or empty result it parses
   * life_index.old.json instead. It holds the same lock downloadLifeIndex holds during rotation.
   */
  @Override
  public final ArrayList<LifeIndex> readCached(CityData cd) {
    String lifeIndexDirPath = LoaderUtils.buildCachePath(cd.cityKey, "AccuWeather", new StringBuilder(), "/life_index.json");
    File indexFile = new File(lifeIndexDirPath);
    String oldDirPath = LoaderUtils.buildCachePath(cd.cityKey, "AccuWeather", new StringBuilder(), "/life_index.old.json");
    File oldIndexFile = new File(oldDirPath);
    fileLock.lockFile(indexFile);
    try {
      JsonFileReader<ArrayList<_JsonIndicesBean>> reader = new JsonFileReader<>(new LifeIndexListToken());
      ArrayList<LifeIndex> cachedData = WeatherParser.parseIndices(
          (ArrayList<_JsonIndicesBean>) reader.readFile(indexFile),
          cd.cityId,
          indexFile.lastModified()
      );
      if (cachedData == null || cachedData.isEmpty()) {
        cachedData = WeatherParser.parseIndices(
            (ArrayList<_JsonIndicesBean>) reader.readFile(oldIndexFile),
            cd.cityId,
            oldIndexFile.lastModified()
        );
      }
      return cachedData;
    } finally {
      fileLock.unlockFile(indexFile);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean isValid(CityData cd, Object obj) {
    // A null or empty list is invalid rather than an error. Only the last entry's start is
    // checked, with strict bounds: a start 47 h ago is valid, while one 49 h ago or in the future
    // is not.
    ArrayList<LifeIndex> value = (ArrayList<LifeIndex>) obj;
    if (value == null || value.isEmpty()) {
      return false;
    }
    long timestamp = value.get(value.size() - 1).start;
    long iExpiredMs = 48 * 60 * 60 * 1000;
    long now = System.currentTimeMillis();
    return now > timestamp && now < (timestamp + iExpiredMs);
  }
}
