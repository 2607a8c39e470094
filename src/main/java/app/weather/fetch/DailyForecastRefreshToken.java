/*
 * Gson type token for one _Json10DayWeatherBean, used by downloadDaily to check fresh downloads.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;

class DailyForecastRefreshToken
        extends TypeToken<_Json10DayWeatherBean> {
    public DailyForecastRefreshToken() {}
}
