/*
 * Callable that returns the loader's cached hourly forecasts without any network request, unlike
 * AccuHourlyTask, which tries a download first. Any exception from readCachedHourly propagates to
 * whoever runs the task.
 */
package app.weather.fetch;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import weather.CityData;
import weather.HourlyForecast;

public final class FetchTask implements Callable<ArrayList<HourlyForecast>> {

    public final AccuDailyProvider loader;
    public final CityData request;

    public FetchTask(AccuDailyProvider loader, CityData request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final ArrayList<HourlyForecast> call() throws Exception {
        return loader.readCachedHourly(request);
    }
}
