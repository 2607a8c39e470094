/*
 * Gson type token for _JsonEarthquakeList, used by EarthquakeProvider.readCached when parsing.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

class EarthquakeCacheToken
    extends TypeToken<_JsonEarthquakeList> {
  public EarthquakeCacheToken() {}
}
