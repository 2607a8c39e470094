/*
 * Runnable that performs one update pass of the owner's earthquakeUpdater (flag 256), passing
 * forceRefresh on as the force argument of UpdateHelper.runUpdate.
 */
package weather2;

public final class EarthquakeTask implements Runnable {
    public final WeatherData weatherData;
    public final boolean forceRefresh;

    public EarthquakeTask(WeatherData weatherData, boolean forceRefresh) {
        this.weatherData = weatherData;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        WeatherData.UpdateHelper.runUpdate(weatherData.earthquakeUpdater, forceRefresh);
    }
}
