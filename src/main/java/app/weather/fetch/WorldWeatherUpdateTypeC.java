package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import app.json.TypeReference;

/**
 * Type token for reading AllInOne.json in WorldWeatherLoader.readCached.
 */
class WorldWeatherUpdateTypeC extends TypeReference<_ApiResult_WeatherUpdate> {

    public WorldWeatherUpdateTypeC() {
    }
}
