/*
 * Gson type token for _JsonOneCall; readOneCallFromCache parses the one_call cache files with it.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

class OneCallSourceType extends TypeToken<_JsonOneCall> {
    public OneCallSourceType() {}
}
