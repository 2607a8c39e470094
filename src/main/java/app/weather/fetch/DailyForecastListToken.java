/*
 * Gson type token for one _Json10DayWeatherBean, used by readCachedDaily when parsing cached
 * files.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;

class DailyForecastListToken
        extends TypeToken<_Json10DayWeatherBean> {
    public DailyForecastListToken() {}
}
