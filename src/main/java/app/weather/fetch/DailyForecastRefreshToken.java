package app.weather.fetch;

import app.json.TypeReference;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;

/**
 * Same type as DailyForecastListToken; used to validate fresh downloads.
 */
class DailyForecastRefreshToken
        extends TypeReference<_Json10DayWeatherBean> {
    public DailyForecastRefreshToken() {}
}
