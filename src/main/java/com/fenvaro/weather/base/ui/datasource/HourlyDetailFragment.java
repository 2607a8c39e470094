/*
 * Shows the hourly forecasts of three weather sources side by side in three RecyclerViews that
 * scroll together, and lets the user choose one source through radio buttons. It takes its host
 * activity, the data and any custom adapters from the activity it is attached to. onCreateView
 * picks the adapters, onViewCreated wires the scroll listeners and calls showPreviewData, which
 * fills each list from the activity's bundle map. showLoadFailures and requestDataIfReady work
 * through the activity's isFailedWWO, isFailedWB and isFailedOW flags, which the bind methods
 * clear and showLoadFailures sets.
 */
package com.fenvaro.weather.base.ui.datasource;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.FragmentDatasourceHourlyDetailBinding;

import app.aqi2.ActionClickDispatcher;
import app.aqi2.ActionClickListener;
import app.aqi2.ActionClickListener2;
import app.aqi2.ClickDispatcher;
import app.aqi2.ClickRouter;
import app.aqi2.MapClickListener;
import app.aqi2.NavClickHandler;
import app.aqi2.SecondaryClickDispatcher;

import app.weather.adapter2.MultiCallback;

import app.weather.ui.ClickAndChangeListener;
import app.weather.ui.DispatchClickListener;
import app.weather.ui.TaggedListener;
import app.weather.ui.TaskRunnable;
import app.weather.ui.WeatherCallback;

import app.db.CallbackRunnable;

import app.settings.AppExecutors;

import dates.DateFormats;

import forecast.weather.live.R;

import weather2.WeatherData;

import app.promotion.UiUpdateTask;

import app.lifecycle.tasks.ObserverDispatcher;

import weather.ForecastBundle;
import weather.HourlyForecast;

import work.ListRunnable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HourlyDetailFragment extends Fragment {
    public static final int DEFAULT_SOURCE_ID;

    /**
     * Null until onCreateView runs; checkDataSourceRadio, showLoadFailures and showPreviewData
     * return early while it is null.
     */
    public FragmentDatasourceHourlyDetailBinding binding;
    public View rootView;
    public ActivitySwitchDatasourceDetailBase<?> activity;
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;
    /**
     * Either a PreviewHourliesAdapter made here or an adapter supplied by the activity; the bind
     * methods check which kind it is to choose how data is delivered.
     */
    public RecyclerView.Adapter<?> wwoAdapter;
    public RecyclerView.Adapter<?> wbAdapter;
    public RecyclerView.Adapter<?> owAdapter;

    // The three hourly lists scroll together: each listener mirrors its scroll onto the other two lists,
    // detaching their listeners meanwhile so the mirrored scroll is not echoed back.
    public final RecyclerView.OnScrollListener wwoScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            binding.wbList.removeOnScrollListener(wbScrollListener);
            binding.owList.removeOnScrollListener(owScrollListener);
            binding.wbList.scrollBy(dx, dy);
            binding.owList.scrollBy(dx, dy);
            binding.wbList.addOnScrollListener(wbScrollListener);
            binding.owList.addOnScrollListener(owScrollListener);
        }
    };

    public final RecyclerView.OnScrollListener wbScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            binding.wwoList.removeOnScrollListener(wwoScrollListener);
            binding.owList.removeOnScrollListener(owScrollListener);
            binding.wwoList.scrollBy(dx, dy);
            binding.owList.scrollBy(dx, dy);
            binding.wwoList.addOnScrollListener(wwoScrollListener);
            binding.owList.addOnScrollListener(owScrollListener);
        }
    };

    public final RecyclerView.OnScrollListener owScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            binding.wwoList.removeOnScrollListener(wwoScrollListener);
            binding.wbList.removeOnScrollListener(wbScrollListener);
            binding.wwoList.scrollBy(dx, dy);
            binding.wbList.scrollBy(dx, dy);
            binding.wwoList.addOnScrollListener(wwoScrollListener);
            binding.wbList.addOnScrollListener(wbScrollListener);
        }
    };

    static {
        DEFAULT_SOURCE_ID = 0;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActivitySwitchDatasourceDetailBase, or this cast throws
        // ClassCastException.
        activity = (ActivitySwitchDatasourceDetailBase<?>) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_datasource_hourly_detail, container, false);
        binding = FragmentDatasourceHourlyDetailBinding.bind(rootView);

        timeFormat = DateFormats.timeFormat();
        dateFormat = DateFormats.dateFormat();

        // Each title is the localized source label followed by a fixed English source name.
        binding.worldWeatherOnline.setText(getString(R.string.Accu_Source_Colon_SourceName) + " World Weather Online");
        binding.weatherBit.setText(getString(R.string.Accu_Source_Colon_SourceName) + " Weather Bit");
        binding.openWeather.setText(getString(R.string.Accu_Source_Colon_SourceName) + " Open Weather");

        binding.wwoCard.setCardBackgroundColor(activity.cardBackgroundColor);
        binding.wbCard.setCardBackgroundColor(activity.cardBackgroundColor);
        binding.owCard.setCardBackgroundColor(activity.cardBackgroundColor);

        // Source ids: 2 = World Weather Online, 3 = Weather Bit, 4 = Open Weather
        if (activity.getHourliesAdapter(2, () -> {
        }) == null) {
            // Fallback path: all three lists get preview adapters laid out horizontally, whatever
            // orientation the activity uses.
            wwoAdapter = new PreviewHourliesAdapter(new MultiCallback(this, 5));
            binding.wwoList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            binding.wwoList.setAdapter(wwoAdapter);
            wbAdapter = new PreviewHourliesAdapter(new TaggedListener(this, 2));
            binding.wbList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            binding.wbList.setAdapter(wbAdapter);
            owAdapter = new PreviewHourliesAdapter(new WeatherCallback(this, 2));
            binding.owList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            binding.owList.setAdapter(owAdapter);
        } else {
            wwoAdapter = activity.getHourliesAdapter(2, new UiUpdateTask(this, 3));
            // Activity-supplied adapters use the activity's orientation instead of the fixed
            // horizontal one.
            binding.wwoList.setLayoutManager(new LinearLayoutManager(getContext(), activity.getHourliesOrientation(), false));
            binding.wwoList.setAdapter(wwoAdapter);
            wbAdapter = activity.getHourliesAdapter(3, new ClickAndChangeListener(this, 4));
            binding.wbList.setLayoutManager(new LinearLayoutManager(getContext(), activity.getHourliesOrientation(), false));
            binding.wbList.setAdapter(wbAdapter);
            owAdapter = activity.getHourliesAdapter(4, new ObserverDispatcher(this, 9));
            binding.owList.setLayoutManager(new LinearLayoutManager(getContext(), activity.getHourliesOrientation(), false));
            binding.owList.setAdapter(owAdapter);
        }

        // Marks the activity's current source; a value other than 2, 3 or 4 leaves every radio
        // button unchanged.
        checkDataSourceRadio(activity.currentDataSource);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.wwoDescTv.setOnClickListener(new ClickRouter(this, 11));
        binding.wbDescTv.setOnClickListener(new ActionClickListener2(this, 8));
        binding.owDescTv.setOnClickListener(new MapClickListener(this, 10));

        binding.wwoList.addOnScrollListener(wwoScrollListener);
        binding.wbList.addOnScrollListener(wbScrollListener);
        binding.owList.addOnScrollListener(owScrollListener);

        // Fills the lists only after the scroll listeners are attached.
        showPreviewData();
    }

    public final void checkDataSourceRadio(int useDataSource) {
        if (binding == null) {
            return;
        }
        if (useDataSource == 2) {
            binding.wwoRb.setChecked(true);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(false);
        } else if (useDataSource == 3) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(true);
            binding.owRb.setChecked(false);
        } else if (useDataSource == 4) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(true);
        }
    }

    public final void showLoadFailures() {
        if (binding == null) {
            return;
        }

        // One message, "load failed, try again", shared by all three sources.
        String loadFailed = getString(R.string.co_news_load_failed) + ", "
                + getString(R.string.fenvaro_try_again);

        SparseArray<ForecastBundle> earthquakeMap = activity.weatherData.getEarthquakeMap();

        ForecastBundle wwoData = earthquakeMap.get(2);
        // A source with data is bound, which clears its failure flag. A missing source sets the
        // flag and shows the message underlined, so it reads like a link.
        if (wwoData != null) {
            bindWwoData(wwoData);
        } else {
            activity.isFailedWWO = true;
            binding.wwoDescTv.setText(loadFailed);
            binding.wwoDescTv.getPaint().setUnderlineText(true);
            binding.wwoDescTv.setVisibility(View.VISIBLE);
        }

        ForecastBundle wbData = earthquakeMap.get(3);
        if (wbData != null) {
            bindWbData(wbData);
        } else {
            activity.isFailedWB = true;
            binding.wbDescTv.setText(loadFailed);
            binding.wbDescTv.getPaint().setUnderlineText(true);
            binding.wbDescTv.setVisibility(View.VISIBLE);
        }

        ForecastBundle owData = earthquakeMap.get(4);
        if (owData != null) {
            bindOwData(owData);
        } else {
            activity.isFailedOW = true;
            binding.owDescTv.setText(loadFailed);
            binding.owDescTv.getPaint().setUnderlineText(true);
            binding.owDescTv.setVisibility(View.VISIBLE);
        }
    }

    public final void requestDataIfReady(ViewGroup viewGroup) {
        // Only sources marked as failed switch their message to the loading text. For example, if
        // only WWO failed, wwoDescTv shows loading and the other two are untouched.
        if (activity.isFailedWWO) {
            String loading = getString(R.string.loading);
            binding.wwoDescTv.setText(loading);
        }
        if (activity.isFailedWB) {
            String loading = getString(R.string.loading);
            binding.wbDescTv.setText(loading);
        }
        if (activity.isFailedOW) {
            String loading = getString(R.string.loading);
            binding.owDescTv.setText(loading);
        }

        // With no failures the passed view's own click listener is fired; with any failure the
        // activity is asked to fetch the data again.
        if (!activity.isFailedWWO && !activity.isFailedWB && !activity.isFailedOW) {
            viewGroup.callOnClick();
        } else {
            activity.actionRequestData();
        }
    }

    public final void showPreviewData() {
        Log.d("FragmentDatasourceHourl", "showPreviewData: ");
        // Rebuilds the binding from rootView if it was dropped but the view still exists; without
        // either there is nothing to fill.
        if (binding == null) {
            if (rootView == null) {
                return;
            }
            binding = FragmentDatasourceHourlyDetailBinding.bind(rootView);
        }
        if (binding != null) {

            WeatherData weatherData = activity.weatherData;
            if (weatherData != null) {
                // Both formatters take the city's time zone before any list is bound, so the hours
                // shown match the city and not the device.
                dateFormat.setTimeZone(weatherData.cityData.timeZone);
                timeFormat.setTimeZone(activity.weatherData.cityData.timeZone);

                SparseArray<ForecastBundle> earthquakeMap = activity.weatherData.getEarthquakeMap();

                // Each source is bound only if its bundle is present; absent sources keep whatever
                // the lists showed before.
                ForecastBundle wwoBundle = earthquakeMap.get(2);
                if (wwoBundle != null) {
                    bindWwoData(wwoBundle);
                }

                ForecastBundle wbData = earthquakeMap.get(3);
                if (wbData != null) {
                    bindWbData(wbData);
                }

                ForecastBundle owData = earthquakeMap.get(4);
                if (owData != null) {
                    bindOwData(owData);
                }
                // Click handlers are set only when weatherData exists, so without data the rows
                // and radio buttons stay inert.
                binding.wwoLayout.setOnClickListener(new ActionClickListener(this, 8));
                binding.wbLayout.setOnClickListener(new SecondaryClickDispatcher(this, 9));
                binding.owLayout.setOnClickListener(new ClickDispatcher(this, 8));
                binding.wwoRb.setOnClickListener(new DispatchClickListener(this, 6));
                binding.wbRb.setOnClickListener(new ActionClickDispatcher(this, 6));
                binding.owRb.setOnClickListener(new NavClickHandler(this, 10));
            }
        }
    }

    public final void bindOwData(ForecastBundle bundle) {
        // Clears the failure flag that showLoadFailures and requestDataIfReady read.
        activity.isFailedOW = false;
        binding.owDescTv.setVisibility(View.GONE);
        // The number of hourly items is capped by the activity's limitHourlies.
        ArrayList<HourlyForecast> hourlyItems = bundle.getItems(activity.limitHourlies);
        // Preview adapters get the list through a task on the shared scheduled executor, off the
        // calling thread. Activity adapters are filled by the activity under source id 4.
        if (owAdapter instanceof PreviewHourliesAdapter) {
            AppExecutors.getInstance().scheduledExecutor.execute(new TaskRunnable(this, hourlyItems, 1));
        } else {
            activity.setHourliesData(4, owAdapter, hourlyItems);
        }
    }

    public final void bindWbData(ForecastBundle bundle) {
        activity.isFailedWB = false;
        binding.wbDescTv.setVisibility(View.GONE);
        ArrayList<HourlyForecast> hourlyItems = bundle.getItems(activity.limitHourlies);
        // Same split as bindOwData, using source id 3 for the activity path.
        if (wbAdapter instanceof PreviewHourliesAdapter) {
            AppExecutors.getInstance().scheduledExecutor.execute(new ListRunnable(this, hourlyItems, 2));
        } else {
            activity.setHourliesData(3, wbAdapter, hourlyItems);
        }
    }

    public final void bindWwoData(ForecastBundle bundle) {
        activity.isFailedWWO = false;
        binding.wwoDescTv.setVisibility(View.GONE);
        ArrayList<HourlyForecast> hourlyItems = bundle.getItems(activity.limitHourlies);
        // Same split as bindOwData, using source id 2 for the activity path.
        if (wwoAdapter instanceof PreviewHourliesAdapter) {
            AppExecutors.getInstance().scheduledExecutor.execute(new CallbackRunnable(this, hourlyItems, 3));
        } else {
            activity.setHourliesData(2, wwoAdapter, hourlyItems);
        }
    }
}
