package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

import app.json.TypeReference;

/**
 * Type token for reading cloud_map.json in readCached.
 */
class CloudMapTypeA extends TypeReference<_JsonCloudMapBean> {

    public CloudMapTypeA() {
    }
}
