/*
 * Gson type token for parsing the all-in-one response that tryFetchAllInOne fetches through the
 * proxy.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import com.google.gson.reflect.TypeToken;

class WorldWeatherUpdateTypeB extends TypeToken<_ApiResult_WeatherUpdate> {

    public WorldWeatherUpdateTypeB() {
    }
}
