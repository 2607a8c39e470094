/*
 * Hands the clicked row's city and its current index in the adapter to the manage activity's
 * removeCity, doing nothing when no item listener is set.
 */
package app.weather.adapter2;

import android.view.View;

import app.ui.adapter.BaseItemAdapter;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import weather2.WeatherData;

public final class WeatherItemClickListener implements View.OnClickListener {
    public final LocationAdapter.LocationViewHolder holder;
    public final WeatherData item;

    public WeatherItemClickListener(LocationAdapter.LocationViewHolder holder, WeatherData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BaseItemAdapter baseItemAdapter;
        LocationAdapter.LocationViewHolder itemHolder = this.holder;
        WeatherData weatherData = this.item;
        baseItemAdapter = itemHolder.adapter;
        if (baseItemAdapter.itemListener != null) {
            // The index is found by a linear search on city id over the live items, not taken from
            // binding time, and null rows are skipped. For example, ids [7, null, 12] with 12
            // clicked give index 2, and an id that is absent gives -1.
            int i = weatherData.cityData.cityId;
            int size = baseItemAdapter.items.size();
            int i4 = -1;
            int i3 = 0;
            while (true) {
                if (i3 >= size) {
                    break;
                }
                WeatherData weatherData2 = (WeatherData) baseItemAdapter.items.get(i3);
                if (weatherData2 == null || weatherData2.cityData.cityId != i) {
                    i3++;
                } else {
                    i4 = i3;
                    break;
                }
            }
            ((ActivityWeatherManageBase.ManageItemListener) baseItemAdapter.itemListener).activity.removeCity(weatherData, i4);
        }
    }
}
