/*
 * Current-conditions screen whose subclasses supply styling (changeUi), the header (setupHeader)
 * and content refresh (loadWeather). initViews calls changeUi first, then sets the title and
 * header and attaches a CurrentWeatherLinearAdapter. It then asks ReportHelper to report the
 * current city and calls loadWeather each time ReportHelper.liveData carries a non-null value.
 * adapter is public so that subclasses can reach the list's adapter.
 */
package com.fenvaro.weather.base.ui.activity;

import events.ReportHelper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.ActivityWeatherCurrentBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import forecast.weather.live.R;

import app.ui.adapter.CurrentWeatherLinearAdapter;

import app.settings.AppSettings;

public abstract class ActivityWeatherCurrentBase<T extends ActivityWeatherCurrentBaseBinding> extends BaseActivity<T> {

    public static final int DEFAULT_VALUE = 0;
    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;

    public abstract void setupHeader();
    public abstract void loadWeather();
    public abstract void changeUi();

    @Override
    public final void initViews() {
        changeUi();

        viewBinding.titleView.tvTitle.setText(getString(R.string.current));
        setupHeader();
        viewBinding.layoutItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CurrentWeatherLinearAdapter(this);
        viewBinding.layoutItems.setAdapter(adapter);
        // The current city's data is reported again, so this screen receives it.
        ReportHelper.report(AppSettings.getCurrentCityId());
        // LiveData hands its latest value to a newly active observer, so a report already posted
        // by the call above still reaches loadWeather once this activity starts.
        ReportHelper.liveData.observe(this, bool -> {
            if (bool != null) {
                loadWeather();
            }
        });
        // In right-to-left layouts the back arrow is turned 180 degrees so it points the other
        // way.
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
    }



}
