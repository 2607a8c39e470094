package storage;

import weather.CityData;

/**
 * Where a city's changed data (keys, sort order) is written back.
 */
public interface CityStore {
    void saveCity(CityData city);
}
