/*
 * Gson type token for _JsonAirQualityBean_waqi; WaqiAirQuality.load validates the downloaded
 * waqi.new.json with it.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

class WaqiCacheType extends TypeToken<_JsonAirQualityBean_waqi> {
    public WaqiCacheType() {}
}
