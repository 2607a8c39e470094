/*
 * Gson type token for a list of _JsonIndicesBean, used by LifeIndexProvider.readCached when
 * parsing.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.util.ArrayList;

class LifeIndexListToken
    extends TypeToken<ArrayList<_JsonIndicesBean>> {
  public LifeIndexListToken() {}
}
