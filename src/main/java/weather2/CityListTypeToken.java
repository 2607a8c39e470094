package weather2;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import reflect.TypeReference;

import java.util.ArrayList;

/**
 * The subclass records ArrayList<_JsonCityBean> so the element type survives erasure.
 */
class CityListTypeToken extends TypeReference<ArrayList<_JsonCityBean>> {
    public CityListTypeToken() {
    }
}
