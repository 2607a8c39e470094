/*
 * Runs WeatherBitSource.readFromCache for one city as a Callable, so the read can go to an
 * executor. It returns exactly what that method returns.
 */
package app.weather.fetch;

import weather.CityData;

import java.util.concurrent.Callable;

public final class WeatherBitCallTask implements Callable {
    public final WeatherBitSource provider;
    public final CityData request;

    public WeatherBitCallTask(WeatherBitSource provider, CityData request) {
        this.provider = provider;
        this.request = request;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return provider.readFromCache(request);
    }
}
