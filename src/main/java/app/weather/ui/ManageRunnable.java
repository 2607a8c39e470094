/*
 * Runs one of two jobs for the city management screen, chosen by the mode given at construction.
 * Mode 0 refreshes the view and scrolls the location list to its last item; any other mode copies
 * the stored cities and gives the copy to the adapter on the UI thread. ManageRefresher posts mode
 * 1 to a background executor, so that path can run off the main thread while only the adapter
 * update is sent to the UI thread.
 */
package app.weather.ui;

import android.app.Activity;


import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import weather2.WeatherData;
import weather2.WeatherDataModule;

import java.util.ArrayList;
import java.util.Objects;

public final class ManageRunnable implements Runnable {

    public final int mode;
    public final ActivityWeatherManageBase activity;


    @Override
    public final void run() {
        ArrayList<WeatherData> list;
        switch (this.mode) {
            case 0:
                ActivityWeatherManageBase activityWeatherManageBase = this.activity;
                String str = ActivityWeatherManageBase.SHARED_VIEW_START;
                Objects.requireNonNull(activityWeatherManageBase);
                try {
                    activityWeatherManageBase.refreshView();
                    ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).locationSwipeRecycler.smoothScrollToPosition(activityWeatherManageBase.adapter.getItemCount() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            default:
                ActivityWeatherManageBase activity = this.activity;
                String str2 = ActivityWeatherManageBase.SHARED_VIEW_START;
                Objects.requireNonNull(activity);
                // The copy is made before the UI thread receives it; there the list shows it.
                list = WeatherDataModule.copyCities();
                // The list is fetched on the calling thread, and only setItems runs on the UI
                // thread.
                activity.runOnUiThread(() -> activity.adapter.setItems(list));
                return;
        }
    }

    public ManageRunnable(ActivityWeatherManageBase activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

}
