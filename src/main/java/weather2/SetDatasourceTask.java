/*
 * Applies a data-source change under WeatherDataModule.lock: a different source is saved to
 * preferences under "datasource" and the weather data list is renewed. When the source is
 * unchanged, it clears the module's updating flag and wakes every thread waiting on the lock.
 */
package weather2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class SetDatasourceTask implements Runnable {

    public final int datasource;

    public SetDatasourceTask(int datasource) {
        this.datasource = datasource;
    }

    @Override
    public final void run() {
        int datasource = this.datasource;
        Log.d("WeatherDataModule", "setDatasource: " + datasource);
        Object lock = WeatherDataModule.lock;

        synchronized (lock) {
            int mSource = WeatherDataModule.getDataSource();
            if (datasource != mSource) {
                // The debug toast is posted to the main looper rather than shown from this thread.
                if (WeatherDataApi.debug) {
                    (new Handler(Looper.getMainLooper()))
                            .post(new SwitchingSourceToastTask());
                }

                WeatherDataApi.getPreferences().edit()
                        .putInt("datasource", datasource)
                        .apply();
                WeatherDataModule.renewWeatherDataList(false);
            } else {
                WeatherDataModule.updating = false;
                lock.notifyAll();
            }
        }
    }
}
