/*
 * Orders WeatherData with primary cities first, then by ascending sortOrder; e.g. a primary city
 * with sortOrder 5 precedes a non-primary one with sortOrder 0.
 */
package weather2;

import java.util.Comparator;

public final class WeatherDataComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        WeatherData wd1 = (WeatherData) o1;
        WeatherData wd2 = (WeatherData) o2;
        boolean isPri1 = wd1.cityData.isPrimary;
        boolean isPri2 = wd2.cityData.isPrimary;
        return isPri1 != isPri2 ? (isPri1 ? -1 : 1)
                : wd1.cityData.sortOrder - wd2.cityData.sortOrder;
    }
}
