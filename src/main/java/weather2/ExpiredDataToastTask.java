/*
 * Shows a long toast whose text is a fixed prefix followed by the model's city name, using the
 * shared application context held by WeatherDataApi.
 */
package weather2;

import android.widget.Toast;

public final class ExpiredDataToastTask implements Runnable {

    public final WeatherData model;

    public ExpiredDataToastTask(WeatherData model) {
        this.model = model;
    }

    @Override
    public final void run() {
        Toast.makeText(WeatherDataApi.application,
                new StringBuilder("正在更新失效WeatherData的数据：")
                        .append(this.model.cityData.cityName)
                        .toString(), Toast.LENGTH_LONG)
                .show();
    }
}
