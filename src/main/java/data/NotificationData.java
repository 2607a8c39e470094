package data;

import java.util.ArrayList;

import weather.CityData;
import weather.DailyForecast;
import weather.HourlyForecast;
import weather.WeatherAlert;
import weather2.WeatherData;

/**
 * What a widget or the notification draws of one city, taken from its WeatherData when built.
 */
public final class NotificationData {
    public final WeatherData weatherData;
    /** The city; null when the WeatherData holds none. */
    public final CityData city;
    public final CityData info;
    public final CityData location;
    public final CityData current;
    public final ArrayList<HourlyForecast> hourlyList;
    public final ArrayList<HourlyForecast> hourlyForecasts;
    public final ArrayList<DailyForecast> dailyList;
    public final ArrayList<DailyForecast> dailyForecasts;
    public final ArrayList<WeatherAlert> alerts;

    public NotificationData(WeatherData weatherData) {
        this.weatherData = weatherData;
        this.city = weatherData.getCurrent();
        this.info = city;
        this.location = city;
        this.current = city;
        this.hourlyList = weatherData.getHourlyList();
        this.hourlyForecasts = hourlyList;
        this.dailyList = weatherData.getDailyList();
        this.dailyForecasts = dailyList;
        this.alerts = weatherData.getAlerts();
    }
}
