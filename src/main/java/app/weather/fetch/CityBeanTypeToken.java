package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;

import app.json.TypeReference;

/**
 * Type token for the city bean read in fetchCityKey.
 */
class CityBeanTypeToken extends TypeReference<_JsonCityBean> {

    public CityBeanTypeToken() {
    }
}
