package weather2;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;
import reflect.TypeReference;

/**
 * The subclass keeps the full generic type available to JsonFileReader at runtime.
 */
class LocationSearchTypeToken extends TypeReference<_ApiResult_LocationSearch> {
    public LocationSearchTypeToken() {
    }
}
