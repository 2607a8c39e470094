package fenvaro.lib.weather.weather_data_api.bean.top_city;

import java.util.List;

/**
 * A city of the bundled lists res/raw/top_city_list.json and japan_city_list.json.
 */
public final class _JsonLocalTopCityBean {
    public String name;
    public String countryCode;
    public String countryName;
    public String adminAreaName;
    public String timeZoneName;
    public double latitude;
    public double longitude;
    /**
     * Prefecture, district and municipality of a Japanese city (japan_city_list.json only).
     */
    public List<String> index;
}
