/*
 * Gson TypeToken subclass capturing the generic type _JsonDaily for deserialization.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;

class DailyCacheType extends TypeToken<_JsonDaily> {
    public DailyCacheType() {}
}
