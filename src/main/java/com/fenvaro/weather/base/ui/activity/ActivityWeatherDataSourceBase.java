/*
 * Settings screen for the weather data source. The constructor reads the stored source code from
 * WeatherDataModule, and initViews maps that code to a radio position. It labels the radio buttons
 * from the datasource_entries array and checks the matching one. Both the back button and the OK
 * button finish the activity.
 */
package com.fenvaro.weather.base.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.fenvaro.weather.base.databinding.ActivityWeatherDataSourceBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import forecast.weather.live.R;

import weather2.WeatherDataModule;

public abstract class ActivityWeatherDataSourceBase<T extends ActivityWeatherDataSourceBinding> extends BaseActivity<T> {

    public static final int DEFAULT_VALUE = 0;
    public int dataSource;

    public int selectedIndex;

    public ActivityWeatherDataSourceBase() {
        // Read in the constructor, before onCreate, so the value is the setting at the moment this
        // instance is created.
        dataSource = WeatherDataModule.getDataSource();
    }

    @Override
    public void initViews() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_weather_datasource));
        // position of the stored data source in the radio group
        switch (dataSource) {
            case 2 -> selectedIndex = 0;

            case 3 -> selectedIndex = 1;

            case 4 -> selectedIndex = 2;

            case 1 -> selectedIndex = 3;
        }
        String[] entries = getResources().getStringArray(R.array.datasource_entries);
        // Buttons past the end of the array are hidden; with three entries and four buttons, the
        // fourth is gone, and a selectedIndex of 3 then checks nothing.
        for (int i = 0; i < viewBinding.settingRadioGroup.getChildCount(); i++) {
            if (i < entries.length) {
                RadioButton temp = (RadioButton) viewBinding.settingRadioGroup.getChildAt(i);
                temp.setText(entries[i]);
                temp.setVisibility(View.VISIBLE);
                // Text is white whatever the theme.
                temp.setTextColor(Color.WHITE);
                if (i == selectedIndex) {
                    temp.setChecked(true);
                }
            } else {
                viewBinding.settingRadioGroup.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
        viewBinding.settingOkayButton.setOnClickListener(v -> finish());
    }
}
