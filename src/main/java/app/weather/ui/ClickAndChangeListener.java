/*
 * Handles LiveData changes and a retry callback for several screens, with type choosing the branch
 * and target holding the screen or fragment. Each branch casts target to its own class, so a type
 * paired with the wrong target throws ClassCastException. In onChanged, type 0 loads news
 * categories into the news adapter with null ad slots and may ask for more, type 1 reloads
 * astronomy on a true value, and type 2 and all other types set the window background from a
 * resource id.
 */
package app.weather.ui;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityWeatherEarthquake;

import java.util.ArrayList;

import app.ui.adapter.NewsAdapter;

/**
 * Observer and retry callback whose behaviour is selected by {@code type}.
 */
public final class ClickAndChangeListener implements Observer, ActivitySwitchDatasourceDetailBase.Callback2 {

    /**
     * Fixed at construction and read by both callbacks to pick the target's class.
     */
    public final int type;
    public final Object target;

    public ClickAndChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAction() {
        // Type 3 means a daily detail fragment, and every other type is treated as an hourly one;
        // both run their wbLayout's click listener as if tapped.
        if (type == 3) {
            DailyDetailFragment frag = (DailyDetailFragment) target;
            frag.binding.wbLayout.callOnClick();
            return;
        }
        HourlyDetailFragment frag = (HourlyDetailFragment) target;
        frag.binding.wbLayout.callOnClick();
    }

    @Override
    public final void onChanged(Object value) {
        if (type == 0) {
            ActivityMsnNewsBase<?> act = (ActivityMsnNewsBase<?>) target;
            ArrayList newsCategories = (ArrayList) value;
            NewsAdapter adapter = act.newsAdapter;
            // The values are copied into a new list so the null slots go into that copy, not into
            // the list the LiveData holds.
            ArrayList dataSource = new ArrayList(newsCategories);
            adapter.dataLoaded = true;
            adapter.items.clear();
            // Insert a null placeholder after every adInterval items, shifted by adOffset
            int slots = dataSource.size() / adapter.adInterval;
            for (int i = 0; i < slots; i++) {
                int offset = adapter.adOffset + i;
                // With adInterval 5, adOffset 2 and 12 items, slots is 2: i=0 inserts at 2 and the
                // list grows to 13, then i=1 inserts at 5+2+1 = 8. Each insert shifts the later
                // items, and a position at or past the current size is skipped. An adInterval of 0
                // makes the slot division throw ArithmeticException.
                int position = adapter.adInterval * i + offset;
                if (position < dataSource.size()) {
                    dataSource.add(position, null);
                }
            }
            // The adapter's own items list is cleared and refilled rather than replaced, and
            // notifyDataSetChanged then rebinds every row.
            adapter.items.addAll(dataSource);
            adapter.notifyDataSetChanged();
            // Runs 1500 ms after the adapter is refreshed: a list that does not fill the screen
            // (or is still empty) asks for more news, as pulling up would.
            Runnable r = () -> {
                if (!act.viewBinding.recyclerNews.canScrollVertically(1)) act.viewBinding.refreshLayout.autoLoadMore();
            };
            act.viewBinding.recyclerNews.postDelayed(r, 1500);
            return;
        }
        if (type == 1) {
            ActivityTodayAstronomicalBase act = (ActivityTodayAstronomicalBase) target;
            // A null or false value does nothing; only true starts a new astronomy load.
            Boolean onBack = (Boolean) value;
            if (onBack != null && onBack.booleanValue()) {
                act.loadAstronomy();
            }
            return;
        }
        if (type == 2) {
            // The value is applied as a drawable resource id with no -1 check.
            Activity act = (ActivityWeatherWindyRadarBase) target;
            Integer radioCode = (Integer) value;
            act.getWindow().setBackgroundDrawableResource(radioCode);
            return;
        }
        // any other type: ActivityWeatherEarthquake
        {
            Activity act = (ActivityWeatherEarthquake) target;
            Integer radioCode = (Integer) value;
            // -1 means keep the current window background.
            if (radioCode != -1) {
                act.getWindow().setBackgroundDrawableResource(radioCode);
            }
        }
    }
}
