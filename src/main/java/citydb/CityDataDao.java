package citydb;

import java.util.List;

import entity.CityEntityUpdate;

/**
 * The stored cities, table _CityDataEntity of _RoomDb.
 */
public interface CityDataDao {

    /**
     * Adds the city, or replaces the row with the same cityId.
     */
    void insertCity(CityEntityUpdate city);

    void deleteCity(int cityId);

    /**
     * Every row, by sort and then cityId.
     */
    List<CityEntityUpdate> getAllCities();

    int getCount();
}
