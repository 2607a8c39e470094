package alert;

/**
 * A city (its CityData) with its list of weather alerts, as the alert pop-up shows them.
 */
public final class CityAlerts {
    public final Object city;
    public final Object alerts;

    public CityAlerts(Object city, Object alerts) {
        this.city = city;
        this.alerts = alerts;
    }
}
