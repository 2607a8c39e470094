/*
 * Gson TypeToken capturing the weather_bit _JsonDaily type for parsing.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import com.google.gson.reflect.TypeToken;

class WeatherBitDailyType extends TypeToken<_JsonDaily> {
    public WeatherBitDailyType() {
    }
}
