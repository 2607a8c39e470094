/*
 * Gson type token for _JsonHourly; loadHourly parses the downloaded hourly file with it.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

class HourlyTypeToken extends TypeToken<_JsonHourly> {
    public HourlyTypeToken() {}
}
