package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * One AccuWeather index value (indices/v1/daily).
 */
public final class _JsonIndicesBean {
    public String Name;
    public int ID;
    /**
     * ISO 8601 local time, 07:00 of the day.
     */
    public String LocalDateTime;
    /**
     * Epoch seconds of LocalDateTime.
     */
    public long EpochDateTime;
    public String Category;
    public String Text;
}
