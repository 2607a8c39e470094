/*
 * Dispatches a tap according to kind, casting target and data to the types each branch expects. A
 * mismatch shows up as a ClassCastException only when the view is clicked.
 */
package app.weather.adapter2;

import android.app.Activity;
import android.view.View;

import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourly;

import net.fenvaro.android.xmlparser.utils.LinkUtils;

import app.navigation.ActivityLauncher;
import app.ui.ForwardingCallback;
import app.ui.adapter.LocationSearchAdapter;
import config.AppConfig;
import xmlparser.XmlEntry;
import weather.CityInfo2;
import weather.HourlyForecast;

/**
 * Click listener shared by hourly items (kind 0), city search results (kind 1)
 * and promoted app entries (other kinds).
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public final Object data;

    public ActionClickListener(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HourlyAdapter.HourlyViewHolder holder = (HourlyAdapter.HourlyViewHolder) target;
                HourlyForecast hourly = (HourlyForecast) data;
                // The hourly detail screen opens with the adapter's context and is keyed by the
                // forecast's forecastKey.
                ActivityLauncher.openScreenWithKey(holder.getAdapter().context, ActivityWeatherHourly.class, hourly.forecastKey);
                return;
            }
            case 1: {
                LocationSearchAdapter.LocationViewHolder holder = (LocationSearchAdapter.LocationViewHolder) target;
                CityInfo2 city = (CityInfo2) data;
                // The activity is reached through the holder's bound adapter, its listener wrapped
                // in a ForwardingCallback, and that callback's target. getBindingAdapter is read
                // at click time.
                ActivityCitiesSearchBase activity =
                        (ActivityCitiesSearchBase) ((ForwardingCallback) ((LocationSearchAdapter) holder.getBindingAdapter()).listener).target;
                activity.addCity(city);
                return;
            }
            default: {
                // The suffix starts with '&' and is URL-encoded, so it decodes to
                // utm_source=examplevendor_exit_rate_ad_ plus the app tag, followed by
                // &utm_medium=click_download.
                LinkUtils.openLink((Activity) target,
                        ((XmlEntry) data).link + "&referrer=utm_source%3Dexamplevendor_exit_rate_ad_" + AppConfig.getAppTag()
                        + "%26utm_medium%3Dclick_download");
                return;
            }
        }
    }
}
