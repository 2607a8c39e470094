package app.weather.fetch;

import app.json.TypeReference;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

/**
 * Type token that deserializes JSON into _JsonOneCall.
 */
class OneCallToken
    extends TypeReference<_JsonOneCall> {
  public OneCallToken() {}
}
