package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

import app.json.TypeReference;

/**
 * Type token for reading the downloaded cloud map in tryFetch.
 */
class CloudMapTypeB extends TypeReference<_JsonCloudMapBean> {

    public CloudMapTypeB() {
    }
}
