package app.weather.fetch;

import app.json.TypeReference;
import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

/**
 * Type token used to validate a newly downloaded earthquake file.
 */
class EarthquakeDownloadToken
    extends TypeReference<_JsonEarthquakeList> {
  public EarthquakeDownloadToken() {}
}
