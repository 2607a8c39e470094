package alert;

import java.util.List;

import weather.CityData;
import weather.WeatherAlert;

/**
 * A city with its current weather alerts, as the alert popup shows them.
 */
public final class CityAlerts {
    public final CityData city;
    public final List<WeatherAlert> alerts;

    public CityAlerts(CityData city, List<WeatherAlert> alerts) {
        this.city = city;
        this.alerts = alerts;
    }
}
