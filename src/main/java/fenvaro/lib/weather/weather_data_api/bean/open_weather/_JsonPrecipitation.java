package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import com.google.gson.annotations.SerializedName;

/**
 * Precipitation of the last hour in millimetres.
 */
public final class _JsonPrecipitation {
    @SerializedName("1h")
    public double oneHour;
}
