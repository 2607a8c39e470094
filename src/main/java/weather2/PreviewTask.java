/*
 * Runnable that performs one update pass of the owner's previewUpdater (flag 512), with
 * forceRefresh passed as the force argument of UpdateHelper.runUpdate.
 */
package weather2;

public final class PreviewTask implements Runnable {
    public final WeatherData weatherData;
    public final boolean forceRefresh;

    public PreviewTask(WeatherData weatherData, boolean forceRefresh) {
        this.weatherData = weatherData;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        WeatherData.UpdateHelper.runUpdate(weatherData.previewUpdater, forceRefresh);
    }
}
