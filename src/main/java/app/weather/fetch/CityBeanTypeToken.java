/*
 * Gson type token that lets JsonFileReader deserialize the city lookup response.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;

import com.google.gson.reflect.TypeToken;

class CityBeanTypeToken extends TypeToken<_JsonCityBean> {

    public CityBeanTypeToken() {
    }
}
