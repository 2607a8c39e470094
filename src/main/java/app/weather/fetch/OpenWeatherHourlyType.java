package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import json.TypeReference;

/**
 * Subclassing keeps _JsonHourly readable at runtime as the generic superclass's type argument.
 */
class OpenWeatherHourlyType extends TypeReference<_JsonHourly> {
    public OpenWeatherHourlyType() {
    }
}
