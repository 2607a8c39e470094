package weather2;

import java.util.ArrayList;
import java.util.Collections;

import weather.CityData;
import weather.CityInfo2;

/**
 * Adds a city, or replaces one, on the module's executor. The city is stored and listed only when
 * its forecast could be loaded; the future then completes with the new WeatherData, otherwise with
 * null.
 */
public final class UpdateDataTask implements Runnable {

    public final CityInfo2 city;
    /**
     * The other names found for the place, kept with the city.
     */
    public final ArrayList initList;
    /**
     * True when the name was chosen by the user.
     */
    public final boolean nameByUser;
    public final boolean isLocatedCity;
    /**
     * 0 to add a city, else the id of the city this one replaces.
     */
    public final int replaceCityId;
    public final WeatherDataModule.UpdateFuture future;

    public UpdateDataTask(CityInfo2 city, ArrayList initList, boolean nameByUser, boolean isLocatedCity,
                          int replaceCityId, WeatherDataModule.UpdateFuture future) {
        this.city = city;
        this.initList = initList;
        this.nameByUser = nameByUser;
        this.isLocatedCity = isLocatedCity;
        this.replaceCityId = replaceCityId;
        this.future = future;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        // The loaders of the current data source are set by the first renew.
        WeatherDataModule.waitForRenew();
        if (WeatherDataModule.UpdateFuture.isCancelled(future)) {
            return;
        }
        WeatherData old = replaceCityId == 0 ? null : WeatherDataModule.findCity(replaceCityId);
        int cityId;
        int sort;
        if (old != null) {
            cityId = old.cityData.cityId;
            sort = old.cityData.sortOrder;
        } else {
            cityId = WeatherDataModule.nextCityId();
            // After the last city; a located city still lists first (WeatherDataComparator).
            sort = 0;
            for (WeatherData weatherData : WeatherDataModule.copyCities()) {
                sort = Math.max(sort, weatherData.cityData.sortOrder + 1);
            }
        }
        CityData cityData = new CityData(cityId, sort, city.displayName, nameByUser, initList,
                city.cityName, isLocatedCity, city.utcOffset, city.timeZoneId, city.adminArea,
                city.countryName, city.countryCode, city.regionName, city.latitude, city.longitude,
                city.cityKey, city.accuCityKey, city.cityAdminArea, city.adminAreaCode,
                city.cityCountryName, city.postalCode, old == null ? null : old.cityData.copyExtras());
        // Loads the forecast from the data source before anything is stored.
        WeatherData weatherData = new WeatherData(cityData, WeatherDataModule.database, WeatherDataModule.dataSource, true);
        if (WeatherDataModule.UpdateFuture.isCancelled(future) || !weatherData.hasData(8)) {
            weatherData.markRemoved();
            WeatherDataModule.UpdateFuture.complete(future, null);
            return;
        }
        WeatherDataModule.database.saveCity(cityData);
        synchronized (WeatherDataModule.cities) {
            if (old != null) {
                WeatherDataModule.cities.remove(old);
                old.markRemoved();
            }
            WeatherDataModule.cities.add(weatherData);
            Collections.sort(WeatherDataModule.cities, new WeatherDataComparator());
        }
        WeatherDataModule.updateState.postValue(new WeatherDataModule.DataChange(old != null ? 3 : 2));
        WeatherDataModule.UpdateFuture.complete(future, weatherData);
    }
}
