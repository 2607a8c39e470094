/*
 * Callable that filters the top-city list for names containing the keyword, ignoring whitespace
 * and case, and returns the matching CityInfo2 entries in list order.
 */
package weather2;

import weather.CityInfo2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LocalCitySearchTask implements Callable {

    public final String keyword;

    public LocalCitySearchTask(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList results = new ArrayList<>();
        // A keyword of one character or none returns an empty list without scanning.
        if (this.keyword.length() > 1) {
            ArrayList<CityInfo2> topCityList2 = WeatherDataModule.CityRepository.getTopCityList2();
            // City names are normalized the same way, so "new yo" becomes "newyo" and matches "New
            // York" as "newyork".
            String keyword = this.keyword.replaceAll("\\s", "").toLowerCase();

            for (int i = 0; i < topCityList2.size(); ++i) {
                CityInfo2 city = topCityList2.get(i);
                if (city.cityName.replaceAll("\\s", "").toLowerCase().contains(keyword)) {
                    results.add(city);
                }
            }
        }

        return results;
    }
}
