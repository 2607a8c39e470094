/*
 * Runnable that runs the model's air-quality updater through WeatherData.UpdateHelper.runUpdate,
 * passing on whether the update was started in the foreground.
 */
package weather2;

public final class AirQualityUpdateTask implements Runnable {

    public final WeatherData model;
    public final boolean isForeground;

    public AirQualityUpdateTask(WeatherData model, boolean isForeground) {
        this.model = model;
        this.isForeground = isForeground;
    }

    @Override
    public final void run() {
        WeatherData.UpdateHelper.runUpdate(this.model.airQualityUpdater, this.isForeground);
    }
}
