/*
 * Holds one parsed forecast hour; OValue fields are in metric units (°C, km/h, km, mm) and any
 * missing object stays null.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * One hour of AccuWeather's hourly forecast (forecasts/v1/hourly, details=true, metric=true).
 */
public final class _JsonHourWeatherBean {
    /**
     * ISO 8601 local time.
     */
    public String DateTime;
    /**
     * Epoch seconds.
     */
    public long EpochDateTime;
    public int WeatherIcon;
    public String IconPhrase;
    /**
     * Defaults to false when absent, which reads as night.
     */
    public boolean IsDaylight;
    public OValue Temperature;
    public OValue RealFeelTemperature;
    public OValue WetBulbTemperature;
    public OValue DewPoint;
    public OWind Wind;
    public OWind WindGust;
    public int RelativeHumidity;
    public OValue Visibility;
    public OValue Ceiling;
    public int UVIndex;
    public String UVIndexText;
    public int PrecipitationProbability;
    public int RainProbability;
    public int SnowProbability;
    public int IceProbability;
    public OValue TotalLiquid;
    public OValue Rain;
    public OValue Snow;
    public OValue Ice;
    public int CloudCover;
}
