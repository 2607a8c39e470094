/*
 * Gson TypeToken capturing the open_weather _JsonHourly type for parsing.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import com.google.gson.reflect.TypeToken;

class OpenWeatherHourlyType extends TypeToken<_JsonHourly> {
    public OpenWeatherHourlyType() {
    }
}
