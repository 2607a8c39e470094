/*
 * Base screen for weather alerts: a vertical list of alerts and a detail panel that replaces it.
 * initViews sets up the list, connects its AlarmAdapter to an AlarmItemListener bound to this
 * activity, and builds dateFormat from the user's date pattern and 12/24-hour setting. It then
 * calls the subclass hooks loadData and changeUiStyle, in that order. showingDetail records
 * whether the detail panel is open, so the back key closes the panel first and leaves the screen
 * only after that.
 */
package com.fenvaro.weather.base.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.settings.AppSettings;

import app.ui.adapter.AlarmAdapter;

import com.fenvaro.weather.base.databinding.ActivityWeatherAlarmBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import forecast.weather.live.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class ActivityWeatherAlarmBase<T extends ActivityWeatherAlarmBaseBinding> extends BaseActivity<T> {


    public static final int DEFAULT_VALUE = 0;

    public SimpleDateFormat dateFormat;
    public boolean showingDetail = false;

    public abstract void loadData();

    public abstract void changeUiStyle();

    @Override
    public final void initViews() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.alert));
        viewBinding.alarmRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        AlarmAdapter alarmAdapter = new AlarmAdapter(this);
        alarmAdapter.listener = new AlarmItemListener(this);
        viewBinding.alarmRecycler.setAdapter(alarmAdapter);
        boolean is24 = AppSettings.isTimeFormat24();
        // The stored date pattern gets "  HH:mm" in 24-hour mode or "  h a" otherwise, so a 14:05
        // time ends in "14:05" or "2 PM".
        dateFormat = new SimpleDateFormat(AppSettings.getDateFormat() + (is24 ? "  HH:mm" : "  h a"),
                Locale.getDefault());
        // loadData runs after dateFormat is built, so alert times can be formatted; dateFormat is
        // null before this point.
        loadData();

        changeUiStyle();
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        // While the detail panel is open, back hides nestedScrollView and shows the list again
        // instead of finishing.
        if (showingDetail) {


            viewBinding.nestedScrollView .setVisibility(View.GONE);

            viewBinding.alarmRecycler.setVisibility(View.VISIBLE);
            showingDetail = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The alert list's listener: a tapped alert fills the detail panel of this screen.
     */
    public static final class AlarmItemListener implements AlarmAdapter.AlarmListener {
        /**
         * The activity whose detail panel a tapped alert fills; the listener holds it for as long
         * as the adapter keeps the listener.
         */
        public final ActivityWeatherAlarmBase<?> owner;

        public AlarmItemListener(ActivityWeatherAlarmBase<?> owner) {
            this.owner = owner;
        }
    }
}
