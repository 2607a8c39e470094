/*
 * Gson type token for reading a location-search response into _ApiResult_LocationSearch.
 */
package weather2;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;
import com.google.gson.reflect.TypeToken;

class LocationSearchTypeToken extends TypeToken<_ApiResult_LocationSearch> {
    public LocationSearchTypeToken() {
    }
}
