package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import app.json.TypeReference;

/**
 * Type token for reading proxy AllInOne data in tryFetchAllInOne.
 */
class WorldWeatherUpdateTypeB extends TypeReference<_ApiResult_WeatherUpdate> {

    public WorldWeatherUpdateTypeB() {
    }
}
