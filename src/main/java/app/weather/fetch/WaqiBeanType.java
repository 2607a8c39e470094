/*
 * Gson type token for _JsonAirQualityBean_waqi; WaqiAirQuality.readCached parses waqi.json with
 * it.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

class WaqiBeanType extends TypeToken<_JsonAirQualityBean_waqi> {
    public WaqiBeanType() {}
}
