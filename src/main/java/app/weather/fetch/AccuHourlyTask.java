/*
 * Runs an hourly forecast refresh as a Callable. When the loader reports that the request has a
 * provider key, it asks the loader to download hourly data through the primary proxy host, then
 * the alternate. If both fail, it reports the failure. It returns the cached hourly list in every
 * case, so a failed download still yields older cached data.
 */
package app.weather.fetch;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import weather.CityData;
import weather.HourlyForecast;
import weather2.WeatherDataApi;

public final class AccuHourlyTask implements Callable<ArrayList<HourlyForecast>> {

    public final AccuDailyProvider loader;
    public final CityData request;

    public AccuHourlyTask(AccuDailyProvider loader, CityData request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final ArrayList<HourlyForecast> call() throws Exception {
        if (!loader.lacksKey(request)) {
            boolean ret = loader.downloadHourly(!true, request);
            if (!ret) {
                ret = loader.downloadHourly(!false, request);
            }
            if (!ret) {
                WeatherDataApi.collectProxyWeatherUpdate(request.cityName, "Accu.Hourly", false);
            }
        }
        return loader.readCachedHourly(request);
    }
}
