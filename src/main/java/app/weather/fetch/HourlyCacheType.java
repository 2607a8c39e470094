package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

/**
 * Binds the reader's target type to _JsonHourly through the type parameter.
 */
class HourlyCacheType extends md.a_2<_JsonHourly> {
    public HourlyCacheType() {}
}
