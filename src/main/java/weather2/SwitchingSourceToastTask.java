/*
 * Shows a fixed long toast about switching the data source, using the application context.
 */
package weather2;

import android.widget.Toast;

public final class SwitchingSourceToastTask implements Runnable {
    @Override
    public final void run() {
        Toast.makeText(WeatherDataApi.application, "正在切换数据源", Toast.LENGTH_LONG)
                .show();
    }
}
