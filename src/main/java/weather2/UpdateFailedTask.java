/*
 * Reports up to two failed sources for one WeatherData: for each nonzero source it notifies
 * WeatherDataModule and then every registered CityUpdateCallback, the first source with flag true
 * and the second with false. It all runs while holding the model's callbacks lock, with the
 * model's dispatching flag set meanwhile.
 */
package weather2;

public final class UpdateFailedTask implements Runnable {

    public final WeatherData model;
    public final int firstFailedSource;
    public final int secondFailedSource;

    public UpdateFailedTask(WeatherData model, int firstFailedSource, int secondFailedSource) {
        this.model = model;
        this.firstFailedSource = firstFailedSource;
        this.secondFailedSource = secondFailedSource;
    }

    @Override
    public final void run() {
        synchronized (this.model.callbacks) {
            this.model.dispatching = true;

            int firstFailedSource = this.firstFailedSource;
            // Zero means no failure in that slot, so e.g. (model, 3, 0) reports only source 3.
            if (firstFailedSource != 0) {
                WeatherDataModule.notifyUpdateFailed(this.model, firstFailedSource, true);

                for (final WeatherData.CityUpdateCallback callback : this.model.callbacks) {
                    callback.onUpdateFailed(this.firstFailedSource, true);
                }
            }

            int secondFailedSource = this.secondFailedSource;
            if (secondFailedSource != 0) {
                WeatherDataModule.notifyUpdateFailed(this.model, secondFailedSource, false);

                for (final WeatherData.CityUpdateCallback callback : this.model.callbacks) {
                    callback.onUpdateFailed(this.secondFailedSource, false);
                }
            }
            this.model.dispatching = false;
        }
    }
}
