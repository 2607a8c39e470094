package app.weather.fetch;

import app.json.TypeReference;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.util.ArrayList;

/**
 * Same type as LifeIndexListToken; used to validate fresh downloads.
 */
class LifeIndexRefreshToken
    extends TypeReference<ArrayList<_JsonIndicesBean>> {
  public LifeIndexRefreshToken() {}
}
