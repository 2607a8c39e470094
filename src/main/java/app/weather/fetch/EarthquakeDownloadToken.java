/*
 * Gson type token for _JsonEarthquakeList, used by EarthquakeProvider.load to check downloads.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

class EarthquakeDownloadToken
    extends TypeToken<_JsonEarthquakeList> {
  public EarthquakeDownloadToken() {}
}
