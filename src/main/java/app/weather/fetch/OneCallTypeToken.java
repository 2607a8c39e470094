/*
 * Gson type token for _JsonOneCall; loadOneCall parses the downloaded one-call file with it.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

class OneCallTypeToken extends TypeToken<_JsonOneCall> {
    public OneCallTypeToken() {}
}
