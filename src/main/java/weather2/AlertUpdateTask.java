/*
 * Runnable that runs the model's alert updater through WeatherData.UpdateHelper.runUpdate, passing
 * on whether the update is a foreground one.
 */
package weather2;

public final class AlertUpdateTask implements Runnable {

    public final WeatherData model;
    public final boolean isForeground;

    public AlertUpdateTask(WeatherData model, boolean isForeground) {
        this.model = model;
        this.isForeground = isForeground;
    }

    @Override
    public final void run() {
        WeatherData.UpdateHelper.runUpdate(this.model.alertUpdater, this.isForeground);
    }
}
