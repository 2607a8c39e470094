package app.weather.fetch;

import app.json.TypeReference;
import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

class EarthquakeCacheToken
    extends TypeReference<_JsonEarthquakeList> {
  public EarthquakeCacheToken() {}
}
