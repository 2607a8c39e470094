/*
 * Announces a successful update of one WeatherData from a given source: first to each module-wide
 * DataUpdateListener, then to each of the model's CityUpdateCallbacks under the callbacks lock
 * with the dispatching flag set.
 */
package weather2;

import java.util.HashSet;

public final class UpdateSucceededTask implements Runnable {

    public final WeatherData model;
    public final int datasource;

    public UpdateSucceededTask(WeatherData model, int datasource) {
        this.model = model;
        this.datasource = datasource;
    }

    @Override
    public final void run() {
        WeatherData model = this.model;
        int datasource = this.datasource;
        HashSet<WeatherDataModule.DataUpdateListener> listeners = WeatherDataModule.listeners;
        HashSet<WeatherDataModule.DataUpdateListener> snapshot;
        // Iterate over a copy so listeners may unregister while being notified
        synchronized (listeners) {
            snapshot = new HashSet<>(listeners);
        }
        // The listeners lock is released before these calls, so it is held only while copying.
        for (final WeatherDataModule.DataUpdateListener listener : snapshot) {
            listener.onUpdateDataSucceed(model, datasource);
        }

        synchronized (this.model.callbacks) {
            this.model.dispatching = true;
            for (final WeatherData.CityUpdateCallback callback : this.model.callbacks) {
                callback.onUpdateSucceed(this.datasource);
            }
            this.model.dispatching = false;
        }
    }
}
