/*
 * Makes the clicked row's city the notification city when it is not already. It reaches the manage
 * activity through the adapter's item listener and writes the new id to AppSettings. It then
 * rebinds every row with the REFRESH_NOTICE payload, dispatches a destroy event and reschedules
 * periodic notifications. The position argument is accepted but not stored.
 */
package app.weather.adapter2;

import android.view.View;

import app.appbar.ActivityEventDispatcher;
import app.notify2.WeatherNotifyManager;
import app.settings.AppSettings;
import app.ui.adapter.BaseItemAdapter;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import weather2.WeatherData;

public final class SetCurrentLocationClickListener implements View.OnClickListener {
    public final LocationAdapter.LocationViewHolder holder;
    public final WeatherData item;

    public SetCurrentLocationClickListener(LocationAdapter.LocationViewHolder holder, WeatherData item, int position) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BaseItemAdapter.ItemListener itemListener;
        LocationAdapter.LocationViewHolder itemHolder = this.holder;
        WeatherData weatherData = this.item;
        itemListener = itemHolder.adapter.itemListener;
        if (itemListener != null) {
            ActivityWeatherManageBase activityWeatherManageBase = ((ActivityWeatherManageBase.ManageItemListener) itemListener).activity;

            if (weatherData == null) {
                return;
            }
            int notifyCityId = AppSettings.getNotifyCityId();
            int i = weatherData.cityData.cityId;
            // Clicking the city that is already the notify city does nothing, so no rebind, event
            // or reschedule happens.
            if (notifyCityId != i) {
                AppSettings.setNotifyCityId(i);
                // Update UI
                LocationAdapter layerDialog = activityWeatherManageBase.adapter;
                layerDialog.notifyItemRangeChanged(0, layerDialog.getItemCount(), "REFRESH_NOTICE");
                ActivityEventDispatcher.dispatchDestroy();
                WeatherNotifyManager.schedulePeriodicNotify(activityWeatherManageBase.getApplicationContext());
            }
        }
    }
}
