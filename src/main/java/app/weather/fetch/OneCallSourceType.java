package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

/**
 * Used by readOneCallFromCache to parse both one_call.json and one_call.old.json.
 */
class OneCallSourceType extends md.a_2<_JsonOneCall> {
    public OneCallSourceType() {}
}
