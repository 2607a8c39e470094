/*
 * Runnable that runs the model's life-index updater through WeatherData.UpdateHelper.runUpdate,
 * passing on whether the update is a foreground one.
 */
package weather2;

public final class LifeIndexUpdateTask implements Runnable {

    public final WeatherData model;
    public final boolean isForeground;

    public LifeIndexUpdateTask(WeatherData model, boolean isForeground) {
        this.model = model;
        this.isForeground = isForeground;
    }

    @Override
    public final void run() {
        WeatherData.UpdateHelper.runUpdate(this.model.lifeIndexUpdater, this.isForeground);
    }
}
