/*
 * Shows daily forecasts from three data sources, numbered 2, 3 and 4, as three lists in cards. The
 * user picks one by tapping its card, radio button or a list row, which stores the number in the
 * host's newDataSource and checks the matching radio. The host must be an
 * ActivitySwitchDatasourceDetailBase: onAttach keeps it, onCreateView builds the binding and asks
 * the host for adapters, and onViewCreated wires the listeners and does the first fill. Later
 * fills come from the host, through showPreviewData after an update and showLoadFailures after a
 * failed one, and both read bundles from the host's weatherData. Scrolling one list is copied to
 * the other two.
 */
package com.fenvaro.weather.base.ui.datasource;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dates.DateFormats;

import com.fenvaro.weather.base.databinding.FragmentDatasourceDailyDetailBinding;

import forecast.weather.live.R;

import weather.DailyForecast;
import weather.ForecastBundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import weather2.WeatherData;

public class DailyDetailFragment extends Fragment {

    public View rootView;
    public FragmentDatasourceDailyDetailBinding binding;

    public ActivitySwitchDatasourceDetailBase<?> activity;
    public RecyclerView.Adapter<?> wwoAdapter;
    public RecyclerView.Adapter<?> wbAdapter;
    public RecyclerView.Adapter<?> owAdapter;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    public final WwoScrollListener wwoScrollListener = new WwoScrollListener();
    public final WbScrollListener wbScrollListener = new WbScrollListener();
    public final OwScrollListener owScrollListener = new OwScrollListener();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other host, since every later step reads
        // this host's fields and methods.
        this.activity = (ActivitySwitchDatasourceDetailBase<?>) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_datasource_daily_detail, container, false);
        binding = FragmentDatasourceDailyDetailBinding.bind(rootView);

        timeFormat = DateFormats.timeFormat();
        dateFormat = DateFormats.dateFormat();
        // Each card's label is the localized source prefix followed by the source's display name.
        String wwoFormat = getString(R.string.Accu_Source_Colon_SourceName) + " World Weather Online";
        binding.worldWeatherOnline.setText(wwoFormat);
        String wbFormat = getString(R.string.Accu_Source_Colon_SourceName) + " Weather Bit";
        binding.weatherBit.setText(wbFormat);
        String owFormat = getString(R.string.Accu_Source_Colon_SourceName) + " Open Weather";
        binding.openWeather.setText(owFormat);

        binding.wwoCard.setCardBackgroundColor(activity.cardBackgroundColor);
        binding.wbCard.setCardBackgroundColor(activity.cardBackgroundColor);
        binding.owCard.setCardBackgroundColor(activity.cardBackgroundColor);

        // Each adapter is built with its source number, and its row callback selects that same
        // source, so tapping any row of a list acts like tapping its card.
        wwoAdapter = activity.getDailiesAdapter(2, () -> {
            activity.newDataSource = 2;
            checkDataSourceRadio(2);
        });
        binding.wwoList.setLayoutManager(new LinearLayoutManager(getContext(), activity.getDailiesOrientation(), false));
        binding.wwoList.setAdapter(wwoAdapter);

        wbAdapter = activity.getDailiesAdapter(3, () -> {
            activity.newDataSource = 3;
            checkDataSourceRadio(3);
        });
        binding.wbList.setLayoutManager(new LinearLayoutManager(getContext(), activity.getDailiesOrientation(), false));
        binding.wbList.setAdapter(wbAdapter);

        owAdapter = activity.getDailiesAdapter(4, () -> {
            activity.newDataSource = 4;
            checkDataSourceRadio(4);
        });
        binding.owList.setLayoutManager(new LinearLayoutManager(getContext(), activity.getDailiesOrientation(), false));
        binding.owList.setAdapter(owAdapter);

        // Checks the source saved when the screen opened, not newDataSource; onPageSelected later
        // syncs the radios to the picked source.
        checkDataSourceRadio(activity.currentDataSource);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping a source's message either retries failed loads or, if nothing failed, passes the
        // tap on to that source's card.
        binding.wwoDescTv.setOnClickListener(v -> refreshOrClick(binding.wwoLayout));
        binding.wbDescTv.setOnClickListener(v -> refreshOrClick(binding.wbLayout));
        binding.owDescTv.setOnClickListener(v -> refreshOrClick(binding.owLayout));

        binding.wwoList.addOnScrollListener(wwoScrollListener);
        binding.wbList.addOnScrollListener(wbScrollListener);
        binding.owList.addOnScrollListener(owScrollListener);
        // First fill; it returns early if the host has no weatherData yet.
        showPreviewData();
    }

    public final void showPreviewData() {
        // Restores a missing binding from the kept root view, so a call made after view creation
        // can still bind.
        if (binding == null) {
            if (rootView != null) {
                binding = FragmentDatasourceDailyDetailBinding.bind(rootView);
            }
        }
        if (binding == null) {
            return;
        }
        WeatherData weatherData = activity.weatherData;
        if (weatherData == null) {
            return;
        }
        // Both formats follow the city's time zone, so times show in the city's local time rather
        // than the device's.
        dateFormat.setTimeZone(weatherData.cityData.timeZone);
        timeFormat.setTimeZone(activity.weatherData.cityData.timeZone);

        // The array is keyed by source number; a missing key leaves that source's list as it was.
        SparseArray<ForecastBundle> weatherSparseArray = activity.weatherData.getEarthquakeMap();
        ForecastBundle wwoBundle = weatherSparseArray.get(2);
        if (wwoBundle != null) {
            bindWwoData(wwoBundle);
        }
        ForecastBundle wbBundle = weatherSparseArray.get(3);
        if (wbBundle != null) {
            bindWbData(wbBundle);
        }
        ForecastBundle owBundle = weatherSparseArray.get(4);
        if (owBundle != null) {
            bindOwData(owBundle);
        }

        // setOnClickListener replaces any earlier listener, so running this on every refresh does
        // not stack handlers.
        binding.wwoLayout.setOnClickListener(v -> {
            activity.newDataSource = 2;
            checkDataSourceRadio(2);
        });
        binding.wbLayout.setOnClickListener(v -> {
            activity.newDataSource = 3;
            checkDataSourceRadio(3);
        });
        binding.owLayout.setOnClickListener(v -> {
            activity.newDataSource = 4;
            checkDataSourceRadio(4);
        });

        binding.wwoRb.setOnClickListener(v -> {
            activity.newDataSource = 2;
            checkDataSourceRadio(2);
        });
        binding.wbRb.setOnClickListener(v -> {
            activity.newDataSource = 3;
            checkDataSourceRadio(3);
        });
        binding.owRb.setOnClickListener(v -> {
            activity.newDataSource = 4;
            checkDataSourceRadio(4);
        });
    }

    public final void showLoadFailures() {
        // Returns if the view has not been created.
        if (binding == null) {
            return;
        }
        // Shown underlined in each failed source's message view, which a tap then retries through
        // refreshOrClick.
        String failedText = getString(R.string.co_news_load_failed) + ", " + getString(R.string.fenvaro_try_again);
        ForecastBundle wwoBundle;
        ForecastBundle wbBundle;
        ForecastBundle owBundle;
        SparseArray<ForecastBundle> weatherSparseArray = activity.weatherData.getEarthquakeMap();

        wwoBundle = weatherSparseArray.get(2);
        // A source that has data is rebound and its failed flag cleared; only sources without a
        // bundle get the message and the flag. For example, if only key 3 is missing, WB shows the
        // message and isFailedWB becomes true, while 2 and 4 show their lists.
        if (wwoBundle != null) {
            bindWwoData(wwoBundle);
        } else {
            activity.isFailedWWO = true;
            binding.wwoDescTv.setText(failedText);
            binding.wwoDescTv.getPaint().setUnderlineText(true);
            binding.wwoDescTv.setVisibility(View.VISIBLE);
        }

        wbBundle = weatherSparseArray.get(3);
        if (wbBundle != null) {
            bindWbData(wbBundle);
        } else {
            activity.isFailedWB = true;
            binding.wbDescTv.setText(failedText);
            binding.wbDescTv.getPaint().setUnderlineText(true);
            binding.wbDescTv.setVisibility(View.VISIBLE);
        }

        owBundle = weatherSparseArray.get(4);
        if (owBundle != null) {
            bindOwData(owBundle);
        } else {
            activity.isFailedOW = true;
            binding.owDescTv.setText(failedText);
            binding.owDescTv.getPaint().setUnderlineText(true);
            binding.owDescTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * v is the card of the source whose message was tapped. Every failed source's message first
     * turns to the loading text. If any source failed, the host requests data again and v is not
     * clicked, so the pick doesn't change. For example, if WB failed and the user taps OW's
     * message, WB reads loading, data is requested and OW stays unselected. With no failures,
     * v.callOnClick runs the card listener set in showPreviewData.
     */
    public final void refreshOrClick(ViewGroup v) {
        String loading;
        if (activity.isFailedWWO) {
            loading = getString(R.string.loading);
            binding.wwoDescTv.setText(loading);
        }
        if (activity.isFailedWB) {
            loading = getString(R.string.loading);
            binding.wbDescTv.setText(loading);
        }
        if (activity.isFailedOW) {
            loading = getString(R.string.loading);
            binding.owDescTv.setText(loading);
        }

        if (activity.isFailedWWO || activity.isFailedWB || activity.isFailedOW) {
            activity.actionRequestData();
        } else {
            v.callOnClick();
        }
    }

    // 2: World Weather Online, 3: Weather Bit, 4: Open Weather
    public final void checkDataSourceRadio(int dataSource) {
        // Returns if the view does not exist yet. Any value other than 2, 3 or 4 leaves the radios
        // as they are; otherwise exactly one ends up checked.
        if (binding == null) {
            return;
        }
        if (dataSource == 2) {
            binding.wwoRb.setChecked(true);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(false);
        } else if (dataSource == 3) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(true);
            binding.owRb.setChecked(false);
        } else if (dataSource == 4) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(true);
        }
    }

    /**
     * Clears the failed flag and hides the message before handing entries to the host, so a later
     * refreshOrClick no longer treats this source as failed.
     */
    public final void bindWwoData(ForecastBundle wwoBundle) {
        activity.isFailedWWO = false;
        binding.wwoDescTv.setVisibility(View.GONE);
        // The host's limitDailies (10 by default) is passed as the count.
        ArrayList<DailyForecast> wwoData = wwoBundle.getEntries(activity.limitDailies);
        activity.setDailiesData(2, wwoAdapter, wwoData);
    }

    /**
     * Same steps as bindWwoData, for source 3 and the WB views.
     */
    public final void bindWbData(ForecastBundle wbBundle) {
        activity.isFailedWB = false;
        binding.wbDescTv.setVisibility(View.GONE);
        ArrayList<DailyForecast> wbData = wbBundle.getEntries(activity.limitDailies);
        activity.setDailiesData(3, wbAdapter, wbData);
    }

    /**
     * Same steps as bindWwoData, for source 4 and the OW views.
     */
    public final void bindOwData(ForecastBundle owBundle) {
        activity.isFailedOW = false;
        binding.owDescTv.setVisibility(View.GONE);
        ArrayList<DailyForecast> owData = owBundle.getEntries(activity.limitDailies);
        activity.setDailiesData(4, owAdapter, owData);
    }

    // The three lists scroll together; each listener is detached while it moves the others
    class WwoScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // scrollBy on another list fires that list's onScrolled. Detaching its listener first
            // keeps it from scrolling this list back and calling here again without end.
            binding.wbList.removeOnScrollListener(wbScrollListener);
            binding.owList.removeOnScrollListener(owScrollListener);
            binding.wbList.scrollBy(dx, dy);
            binding.owList.scrollBy(dx, dy);
            // Re-attached after both moves, so the next user scroll of those lists is mirrored
            // again.
            binding.wbList.addOnScrollListener(wbScrollListener);
            binding.owList.addOnScrollListener(owScrollListener);
        }
    }

    class WbScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Same pattern, driven by the WB list.
            binding.wwoList.removeOnScrollListener(wwoScrollListener);
            binding.owList.removeOnScrollListener(owScrollListener);
            binding.wwoList.scrollBy(dx, dy);
            binding.owList.scrollBy(dx, dy);
            binding.wwoList.addOnScrollListener(wwoScrollListener);
            binding.owList.addOnScrollListener(owScrollListener);
        }
    }

    class OwScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Same pattern, driven by the OW list.
            binding.wwoList.removeOnScrollListener(wwoScrollListener);
            binding.wbList.removeOnScrollListener(wbScrollListener);
            binding.wwoList.scrollBy(dx, dy);
            binding.wbList.scrollBy(dx, dy);
            binding.wwoList.addOnScrollListener(wwoScrollListener);
            binding.wbList.addOnScrollListener(wbScrollListener);
        }
    }
}
