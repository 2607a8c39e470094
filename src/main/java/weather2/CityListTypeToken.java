/*
 * Gson type token that keeps the generic type ArrayList<_JsonCityBean> so city lists deserialize
 * with their element type.
 */
package weather2;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CityListTypeToken extends TypeToken<ArrayList<_JsonCityBean>> {
    public CityListTypeToken() {
    }
}
