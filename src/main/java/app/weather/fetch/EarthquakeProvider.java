/*
 * Keeps one process-wide list of recent earthquakes taken from the USGS weekly 2.5+ feed. When the
 * cached file is over an hour old, load downloads it to a .new file, checks for features and
 * rotates it in; either way it answers through readCached. readCached parses the file only when
 * its modification time differs from the one last parsed. The result and that time are stored in
 * static fields shared by every instance under cacheLock, and isValid checks against them.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.ApiHttp;
import app.airquality.EarthquakeParser;
import app.file.JsonFileReader;
import app.weather.proxy.SponsorApi;
import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;
import weather.CityData;
import weather.Location2;
import weather2.WeatherDataApi;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public final class EarthquakeProvider extends LoaderRegistry.LoaderBase {
  /**
   * Guards both static fields and the whole download, across every instance.
   */
  public static final Object cacheLock = new Object();
  public static ArrayList<Location2> cachedEarthquakes;
  /**
   * Starts at 0. With no file on disk readCached sees a time of 0 too, so it returns
   * cachedEarthquakes as is: null before any successful parse.
   */
  public static long lastModified;

  @SuppressWarnings("unchecked")
  @Override
  public final boolean isValid(CityData cd, Object obj) {
    // Accepts a non-empty list only when its first entry's locationId equals lastModified and that
    // time is still within the last hour.
    ArrayList<Location2> r = (ArrayList<Location2>) obj;
    return r != null && !r.isEmpty()
        && r.get(0).locationId == lastModified && isRecent(lastModified);
  }

  @Override
  public final ArrayList<Location2> load(CityData cityData) {
    synchronized (cacheLock) {
      File file = new File(getCacheDirPath() + "Earthquake7Day25.json");
      fileLock.lockFile(file);
      try {
        // A file under an hour old is served without any network call.
        if (file.exists() && isRecent(file.lastModified())) {
          return readCached(cityData);
        }
        File oldF = new File(getCacheDirPath() + "Earthquake7Day25.old.json");
        File newF = new File(getCacheDirPath() + "Earthquake7Day25.new.json");
        String url = ApiHttp.base("https://earthquake.usgs.gov") + "/earthquakes/feed/v1.0/summary/2.5_week.geojson";
        InputStream stream = SponsorApi.openSponsorStream(url);
        if (streamSaver.download(stream, newF)) {
          EarthquakeDownloadToken typeReference = new EarthquakeDownloadToken();
          JsonFileReader<_JsonEarthquakeList> reader = new JsonFileReader<>(typeReference);
          _JsonEarthquakeList earthquake = reader.readFile(newF);
          // A null parse or missing features counts as a failed update; the .new file is not moved
          // in, and the existing cache is returned below.
          if (earthquake == null || earthquake.features == null) {
            WeatherDataApi.collectDatasourceWeatherUpdate(cityData.cityName, "USGS.Earthquake", false);
            if (WeatherDataApi.debug) {
              throw new IllegalStateException("下载天气JSON文件时、校验错误！cityData=" + cityData);
            }
          } else {
            WeatherDataApi.collectDatasourceWeatherUpdate(cityData.cityName, "USGS.Earthquake", true);
            boolean a;
            if (oldF.exists() && !oldF.delete()) {
              a = false;
            } else {
              a = true;
            }
            boolean b;
            if (file.exists() && !file.renameTo(oldF)) {
              b = false;
            } else {
              b = true;
            }
            boolean c = newF.renameTo(file);
            // Rename failures throw only in debug builds; otherwise readCached reads whichever
            // file ended up current.
            if (WeatherDataApi.debug && !(a && b && c)) {
              String filePath = file.getAbsolutePath();
              throw new IllegalArgumentException("下载天气JSON文件时、重命名失败！！！！cityData=" + cityData + ", dataFile=" + filePath + ", a=" + a + ", b=" + b + " ,c=" + c);
            }
          }
        }
        return readCached(cityData);
      } finally {
        fileLock.unlockFile(file);
      }
    }
  }

  public final String getCacheDirPath() {
    return WeatherDataApi.application.getCacheDir().getAbsolutePath() + "/WeatherDataDownload/USGS/";
  }

  /**
   * The one-hour window includes both ends, and 0 (no file) is never recent. For example, a file
   * written 30 minutes ago passes and one written 61 minutes ago fails.
   */
  public final boolean isRecent(long timestamp) {
    if (timestamp == 0) {
      return false;
    }
    long iExpiredMs = 60 * 60 * 1000;
    long now = System.currentTimeMillis();
    return timestamp <= now && now <= (timestamp + iExpiredMs);
  }

  @Override
  public final ArrayList<Location2> readCached(CityData cityData) {
    synchronized (cacheLock) {
      File file = new File(getCacheDirPath() + "Earthquake7Day25.json");
      long readTime = file.exists() ? file.lastModified() : 0;
      // Unchanged modification time means the stored list already reflects this file, so parsing
      // is skipped.
      if (readTime == lastModified) {
        return cachedEarthquakes;
      }
      fileLock.lockFile(file);
      try {
        EarthquakeCacheToken typeReference = new EarthquakeCacheToken();
        JsonFileReader<_JsonEarthquakeList> reader = new JsonFileReader<>(typeReference);
        _JsonEarthquakeList read = reader.readFile(file);
        cachedEarthquakes = EarthquakeParser.parseEarthquakes(read, readTime);
        lastModified = readTime;
      } finally {
        fileLock.unlockFile(file);
      }
      return cachedEarthquakes;
    }
  }
}
