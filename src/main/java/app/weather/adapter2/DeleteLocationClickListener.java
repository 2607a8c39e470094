/*
 * Deletes the city of a location row when its delete control is clicked. The city is removed from
 * the manage list, from the shared city store and from storage. The click then resyncs the notify
 * city, empty state, edit mode, title, notifications and widgets. Holder, item and position are
 * captured when the listener is created, and the position is used directly as the row index to
 * remove. All work goes through the activity reached from the adapter's item listener, so nothing
 * happens when that listener is null.
 */
package app.weather.adapter2;

import android.view.View;

import androidx.preference.PreferenceManager;

import app.appbar.ActivityEventDispatcher;
import app.appbar.ActivityEventListener;
import app.notify2.WeatherNotifyManager;
import app.settings.AppSettings;
import app.settings.PrefsCache;
import app.ui.adapter.BaseItemAdapter;
import app.util.StateHelper;
import app.widget.remote.BaseWeatherWidget;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import weather2.WeatherData;
import weather2.WeatherDataModule;

public final class DeleteLocationClickListener implements View.OnClickListener {
    public final LocationAdapter.LocationViewHolder holder;
    public final WeatherData item;
    public final int position;

    public DeleteLocationClickListener(LocationAdapter.LocationViewHolder holder, WeatherData item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BaseItemAdapter.ItemListener itemListener;
        boolean isPrimary;
        LocationAdapter.LocationViewHolder itemHolder = this.holder;
        WeatherData weatherData = this.item;
        int i = this.position;
        // The item listener must be an ActivityWeatherManageBase.ManageItemListener; the cast
        // below yields the hosting activity whose adapter and flags are changed.
        itemListener = itemHolder.adapter.itemListener;
        if (itemListener != null) {
            ActivityWeatherManageBase activityWeatherManageBase = ((ActivityWeatherManageBase.ManageItemListener) itemListener).activity;
            // isDirty is set before any work and cleared 500 ms after the deletion, so a second
            // click such as a double tap returns at once.
            if (activityWeatherManageBase.isDirty || weatherData == null) {
                return;
            }
            activityWeatherManageBase.isDirty = true;
            int i4 = weatherData.cityData.cityId;
            // Every registered activity listener receives the city id via onMemoryWarning before
            // anything is removed.
            for (ActivityEventListener activityEventListener : ActivityEventDispatcher.listeners) {
                activityEventListener.onMemoryWarning(i4);
            }
            // When the captured position is past the end of the list, the row removal is skipped
            // but the rest of the deletion still runs.
            if (activityWeatherManageBase.adapter.items.size() > i) {
                activityWeatherManageBase.adapter.items.remove(i);
                activityWeatherManageBase.adapter.notifyItemRangeRemoved(i, 1);
            }
            // Read before the city is deleted, so the notify city can be moved to another row
            // afterwards if it was this one.
            isPrimary = weatherData.cityData.cityId == AppSettings.getNotifyCityId();
            // drop the stored "close warning" flag of this city from preferences and from the cache
            String closeWarningKey = StateHelper.concatWithIndex("close_warning", weatherData.cityData.cityId);
            PrefsCache prefsCache = PrefsCache.SingletonHolder.INSTANCE;
            PreferenceManager.getDefaultSharedPreferences(AppSettings.app).edit().remove(closeWarningKey).apply();
            prefsCache.cache.remove(closeWarningKey);
            // Removal from the shared cities list happens under its lock; only a real removal
            // marks the entry removed and posts DataChange(4) to updateState observers.
            WeatherData find = WeatherDataModule.findCity(weatherData.cityData.cityId);
            if (find != null) {
                boolean removed;
                synchronized (WeatherDataModule.cities) {
                    removed = WeatherDataModule.cities.remove(find);
                }
                if (removed) {
                    find.markRemoved();
                    WeatherDataModule.updateState.postValue(new WeatherDataModule.DataChange(4));
                }
            }
            // Runs even when findCity found no entry, so the stored city is deleted either way.
            WeatherDataModule.deleteCity(weatherData.cityData);
            boolean hasItems = activityWeatherManageBase.adapter.hasItems();
            ActivityWeatherManageBaseBinding activityWeatherManageBaseBinding = (ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding;
            if (hasItems) {
                // If the deleted city was the notify city, the new first row becomes the notify
                // city and a destroy event is dispatched; a null first row leaves the setting as
                // is.
                if (isPrimary && ((WeatherData) activityWeatherManageBase.adapter.items.get(0)) != null) {
                    AppSettings.setNotifyCityId(((WeatherData) activityWeatherManageBase.adapter.items.get(0)).cityData.cityId);
                    ActivityEventDispatcher.dispatchDestroy();
                }
                AppSettings.setHasSavedCities(true);
                activityWeatherManageBaseBinding.locationEmptyView.setVisibility(8);
            } else {
                // With no rows left, the temperature unit view is hidden, the notify city reset to
                // -1, the saved-cities flag cleared and the empty view shown (8 is GONE, 0 is
                // VISIBLE).
                activityWeatherManageBaseBinding.viewTempUnit.setVisibility(8);
                AppSettings.setNotifyCityId(-1);
                AppSettings.setHasSavedCities(false);
                ActivityEventDispatcher.dispatchDestroy();
                activityWeatherManageBaseBinding.locationEmptyView.setVisibility(0);
            }
            // All remaining rows are rebound because their positions and the notify marker may
            // have shifted.
            activityWeatherManageBase.adapter.notifyItemRangeChanged(0, activityWeatherManageBase.adapter.getItemCount());
            // Edit mode ends when a single row remains or the store holds no cities.
            if (activityWeatherManageBase.adapter.hasSingleItem() || WeatherDataModule.cityCount() == 0) {
                activityWeatherManageBase.exitEditMode();
            }
            activityWeatherManageBase.setTitleText();
            // Notifications and widgets are refreshed only after the notify city is settled, then
            // a start event is dispatched.
            WeatherNotifyManager.schedulePeriodicNotify(activityWeatherManageBase.getApplicationContext());
            BaseWeatherWidget.updateAllWidgets();
            ActivityEventDispatcher.dispatchStart();
            // Deleting is allowed again 500 ms later.
            activityWeatherManageBase.handler.postDelayed(() -> activityWeatherManageBase.isDirty = false, 500L);
        }
    }
}
