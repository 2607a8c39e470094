/*
 * Static helpers for cached weather data: merging time-stamped lists and building per-city cache
 * directory paths.
 */
package app.weather.fetch;

import weather.Expiring;
import weather2.WeatherDataApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class WeatherCacheUtil {

  /**
   * Sorts list in place, then appends only the entities1 items outside list's first-to-last time
   * span, and sorts again. It returns list itself, or entities1 when list is null or empty. For
   * example, list at 10, 20, 30 merged with 5, 15, 35 gives 5, 10, 20, 30, 35, with 15 dropped.
   */
  public static <T extends Expiring> ArrayList<T> mergeByTime(ArrayList<T> list, ArrayList<T> entities1) {
    if (list == null || list.isEmpty()) {
      return entities1;
    }
    Collections.sort(list, new Comparator<T>() {
      @Override
      public int compare(T o1, T o2) {
        return Long.compare(o1.getTimestamp(), o2.getTimestamp());
      }
    });
    if (entities1 == null || entities1.isEmpty()) {
      return list;
    }
    long fromTime = list.get(0).getTimestamp();
    long toTime = list.get(list.size() - 1).getTimestamp();
    // Only add entries outside the time range already covered
    for (T h : entities1) {
      if (h.getTimestamp() >= fromTime
          && h.getTimestamp() <= toTime) {
        continue;
      }
      list.add(h);
    }
    Collections.sort(list, new Comparator<T>() {
      @Override
      public int compare(T o1, T o2) {
        return Long.compare(o1.getTimestamp(), o2.getTimestamp());
      }
    });
    return list;
  }

  /**
   * Joins the app cache dir, WeatherDataDownload, city-cityKey and key; for example, cityKey 42
   * and key AccuWeather end in city-42/AccuWeather.
   */
  public static String cityCachePath(String cityKey, String key) {
    String base = WeatherDataApi.application.getCacheDir().getAbsolutePath() + "/WeatherDataDownload";
    return (base + "/city-" + cityKey) + "/" + key;
  }
}
