/*
 * Handles a choice in a list dialog: the CityInfo2 at position which becomes the new data for city
 * owner.cityId through WeatherDataModule.UpdateStarter.updateCity, which also receives the whole
 * list and true. A cancel or a failure refreshes the manage screen. A success instead queues a
 * ManageRunnable with code 1 for that screen's activity on the app's single executor. All three
 * branches cast the callback to ManageRefresher, so a non-null callback must have that type.
 */
package app.dialog;

import android.content.DialogInterface;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import app.settings.AppExecutors;
import app.weather.ui.ManageRefresher;
import app.weather.ui.ManageRunnable;
import weather.CityData;
import weather.CityInfo2;
import weather2.WeatherData;
import weather2.WeatherDataModule;

import java.util.ArrayList;

public final class ItemClickListener implements DialogInterface.OnClickListener {
    public final CityData owner;
    /**
     * A raw list whose element at the clicked index must be a CityInfo2, because onClick casts it.
     */
    public final ArrayList items;
    public final DialogCloseCallback callback;

    public ItemClickListener(CityData owner, ArrayList items, DialogCloseCallback callback) {
        this.owner = owner;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // When the callback is null, all three outcomes are ignored, although the update itself
        // still starts.
        WeatherDataModule.UpdateStarter.updateCity(owner.cityId, (CityInfo2) items.get(which), this.items, true, new WeatherDataModule.UpdateCallback() {
            @Override
            public void onCancel(CityInfo2 cityInfo2) {
                if (callback != null) ((ManageRefresher) callback).refresh();
            }

            @Override
            public void onFailed(CityInfo2 cityInfo2) {
                if (callback != null) ((ManageRefresher) callback).refresh();
            }

            @Override
            public void onSucceed(CityInfo2 cityInfo2, WeatherData weatherData) {
                if (callback != null) {
                    ActivityWeatherManageBase activity = ((ManageRefresher) callback).activity;
                    AppExecutors.getInstance().singleExecutor.execute(new ManageRunnable(activity, 1));
                }
            }
        });
    }
}
