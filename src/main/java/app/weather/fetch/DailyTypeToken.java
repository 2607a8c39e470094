/*
 * Gson type token for _JsonDaily; loadDaily parses the downloaded daily file with it.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;

class DailyTypeToken extends TypeToken<_JsonDaily> {
    public DailyTypeToken() {}
}
