/*
 * Gson type token for a list of _JsonHourWeatherBean, used by downloadHourly to check downloads.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;

import java.util.ArrayList;

class HourlyForecastRefreshToken
    extends TypeToken<ArrayList<_JsonHourWeatherBean>> {
  public HourlyForecastRefreshToken() {}
}
