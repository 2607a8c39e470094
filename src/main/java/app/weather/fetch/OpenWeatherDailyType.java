/*
 * Gson TypeToken capturing the open_weather _JsonDaily type for parsing.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import com.google.gson.reflect.TypeToken;

class OpenWeatherDailyType extends TypeToken<_JsonDaily> {
    public OpenWeatherDailyType() {
    }
}
