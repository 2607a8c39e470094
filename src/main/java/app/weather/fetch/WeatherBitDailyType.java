package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import json.TypeReference;

/**
 * Subclassing keeps _JsonDaily readable at runtime as the generic superclass's type argument.
 */
class WeatherBitDailyType extends TypeReference<_JsonDaily> {
    public WeatherBitDailyType() {
    }
}
