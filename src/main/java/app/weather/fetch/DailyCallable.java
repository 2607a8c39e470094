/*
 * Wraps OpenWeatherSource.readDailyFromCache as a Callable so that readCached can parse the cached
 * daily forecast on the search executor while other cache reads run.
 */
package app.weather.fetch;

import weather.CityData;

import java.util.concurrent.Callable;

public final class DailyCallable implements Callable {
    public final OpenWeatherSource source;
    public final CityData request;

    public DailyCallable(OpenWeatherSource openWeatherSource, CityData request) {
        this.source = openWeatherSource;
        this.request = request;
    }

    @Override
    public final Object call() throws Exception {
        return OpenWeatherSource.readDailyFromCache(source, request);
    }
}
