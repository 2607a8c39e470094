/*
 * Gson type token that tryFetch uses to parse a downloaded cloud map before accepting it.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

import com.google.gson.reflect.TypeToken;

class CloudMapTypeB extends TypeToken<_JsonCloudMapBean> {

    public CloudMapTypeB() {
    }
}
