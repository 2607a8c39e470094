/*
 * One row of the city list: a name plus optional place data and optional weather data, each
 * present when non-null.
 */
package city.select;

import weather.CityInfo2;
import weather2.PlaceNode;

public final class CityItem {
    public String name;
    public PlaceNode cityInfo;
    public CityInfo2 weatherInfo;

    public final boolean hasWeather() {
        return this.weatherInfo != null;
    }

    public final boolean hasCityInfo() {
        return this.cityInfo != null;
    }
}
