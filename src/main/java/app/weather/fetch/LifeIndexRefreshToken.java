/*
 * Gson type token for a list of _JsonIndicesBean, used by downloadLifeIndex to check downloads.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.util.ArrayList;

class LifeIndexRefreshToken
    extends TypeToken<ArrayList<_JsonIndicesBean>> {
  public LifeIndexRefreshToken() {}
}
