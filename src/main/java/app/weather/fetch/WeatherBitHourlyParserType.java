/*
 * Gson TypeToken capturing the weather_bit _JsonHourly type, used by WeatherBitLoader.loadHourly.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;
import com.google.gson.reflect.TypeToken;

class WeatherBitHourlyParserType extends TypeToken<_JsonHourly> {
    public WeatherBitHourlyParserType() {
    }
}
