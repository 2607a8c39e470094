/*
 * Opens the daily detail screen for one forecast row. It reaches the context through the holder's
 * adapter and passes the item's forecastKey to ActivityLauncher.
 */
package app.weather.adapter2;

import android.view.View;

import com.fenvaro.weather.ui.activity.ActivityWeatherDaily;

import app.navigation.ActivityLauncher;
import weather.DailyForecast;

public final class DailyItemClickListener implements View.OnClickListener {
    /**
     * Holder and item are fixed when the row is bound, and DailyAdapter makes a new listener on
     * each bind, so a recycled row gets its current item.
     */
    public final DailyAdapter.DailyViewHolder holder;
    public final DailyForecast dailyItem;

    public DailyItemClickListener(DailyAdapter.DailyViewHolder holder, DailyForecast dailyItem) {
        this.holder = holder;
        this.dailyItem = dailyItem;
    }

    @Override
    public final void onClick(View view) {
        DailyAdapter.DailyViewHolder vh = holder;
        DailyForecast item = dailyItem;
        ActivityLauncher.openScreenWithKey(vh.getAdapter().context, ActivityWeatherDaily.class, item.forecastKey);
    }
}
