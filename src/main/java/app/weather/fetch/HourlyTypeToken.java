package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

/**
 * Used by loadHourly to read Hourly96.new.json as _JsonHourly.
 */
class HourlyTypeToken extends md.a_2<_JsonHourly> {
    public HourlyTypeToken() {}
}
