/*
 * Gson type token that WorldWeatherForecastLoader.readCached uses to parse the all-in-one file for
 * alerts.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import com.google.gson.reflect.TypeToken;

class WorldWeatherUpdateTypeD extends TypeToken<_ApiResult_WeatherUpdate> {

    public WorldWeatherUpdateTypeD() {
    }
}
