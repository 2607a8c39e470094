package model;

import java.util.ArrayList;

import weather.CityData;
import weather.DailyForecast;
import weather.HourlyForecast;
import weather.WeatherAlert;
import weather2.WeatherData;
import weather2.WeatherDataModule;

/**
 * One city for a screen: its id and its WeatherData, with the current hour and today picked from
 * the forecasts.
 */
public final class CityWeatherData {

    /** The city id. */
    public int id;
    private WeatherData weatherData;

    /**
     * The data is then looked up in WeatherDataModule on each read.
     */
    public void setCityId(int cityId) {
        this.id = cityId;
        this.weatherData = null;
    }

    public void setWeatherData(WeatherData weatherData) {
        this.weatherData = weatherData;
        this.id = weatherData.cityData.cityId;
    }

    /**
     * Null when the city is not in WeatherDataModule.
     */
    public WeatherData getWeatherData() {
        if (weatherData != null) {
            return weatherData;
        }
        return WeatherDataModule.findCity(id);
    }

    public CityData getCityData() {
        WeatherData data = getWeatherData();
        return data == null ? null : data.cityData;
    }

    /**
     * The hourly forecasts, oldest first; empty without data.
     */
    public ArrayList<HourlyForecast> getHourlyList() {
        WeatherData data = getWeatherData();
        return data == null ? new ArrayList<HourlyForecast>() : data.getHourlyList();
    }

    /**
     * The daily forecasts, oldest first; empty without data.
     */
    public ArrayList<DailyForecast> getDailyForecasts() {
        WeatherData data = getWeatherData();
        return data == null ? new ArrayList<DailyForecast>() : data.getDailyList();
    }

    /**
     * The alerts of the city; empty without data.
     */
    public ArrayList<WeatherAlert> getAlerts() {
        WeatherData data = getWeatherData();
        return data == null ? new ArrayList<WeatherAlert>() : data.getAlerts();
    }

    /**
     * The first hour that has not ended yet; null when there is none.
     */
    public HourlyForecast getHourlyForecast() {
        for (HourlyForecast hourly : getHourlyList()) {
            if (!hourly.isExpired()) {
                return hourly;
            }
        }
        return null;
    }

    /**
     * The first day that has not ended yet; null when there is none.
     */
    public DailyForecast getDailyForecast() {
        for (DailyForecast daily : getDailyForecasts()) {
            if (!daily.isExpired()) {
                return daily;
            }
        }
        return null;
    }

    /**
     * Day or night of the current hour, as the forecast gives it; day when there is no current
     * hour.
     */
    public boolean isDaytime() {
        HourlyForecast hourly = getHourlyForecast();
        return hourly == null || hourly.isDay;
    }

    /**
     * 0 by day and 3 at night.
     */
    public int getDayPeriod() {
        return isDaytime() ? 0 : 3;
    }
}
