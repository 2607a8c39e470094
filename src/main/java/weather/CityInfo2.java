package weather;

/**
 * A city as a search, a lookup or the device location gives it, before it is added. The module
 * turns it into a stored {@link CityData}. The four keys cityAdminArea, adminAreaCode,
 * cityCountryName and postalCode are the WorldWeatherOnline, Weatherbit, OpenWeather and
 * latitude/longitude city keys that CityData keeps in the same slots.
 */
public final class CityInfo2 {
    public String cityName;
    /**
     * The name a geocoder gave this place; empty when the city has only its own name.
     */
    public String displayName;
    /**
     * Lower case and without whitespace, for matching typed text.
     */
    public String searchName;
    public String cityKey;
    public String accuCityKey;
    public String countryName;
    public String countryCode;
    public String regionName;
    public String adminArea;
    public String timeZoneId;
    /**
     * Hours from UTC, e.g. 5.5.
     */
    public double utcOffset;
    public double latitude;
    public double longitude;
    public String cityAdminArea;
    public String adminAreaCode;
    public String cityCountryName;
    public String postalCode;
}
