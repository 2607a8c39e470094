package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

/**
 * Used by loadOneCall to read one_call.new.json as _JsonOneCall.
 */
class OneCallTypeToken extends md.a_2<_JsonOneCall> {
    public OneCallTypeToken() {}
}
