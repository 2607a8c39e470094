/*
 * Gson TypeToken subclass capturing the generic type _JsonHourly for deserialization purposes.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

class HourlyCacheType extends TypeToken<_JsonHourly> {
    public HourlyCacheType() {}
}
