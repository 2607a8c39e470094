/*
 * Gson type token that readCached uses to parse the cached cloud map file.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

import com.google.gson.reflect.TypeToken;

class CloudMapTypeA extends TypeToken<_JsonCloudMapBean> {

    public CloudMapTypeA() {
    }
}
