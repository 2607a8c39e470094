/*
 * Shows the sun's daily times for one place. startAction packs a city name, latitude, longitude,
 * instant and optional time-zone ID into intent extras, and onCreate reads them back. initCityInfo
 * builds the CityInfo and sets both formatters to the resolved zone; refreshSunInfo then computes
 * SunTimes once and fills the path view and the text rows. The two must run in that order, because
 * refreshSunInfo returns early while cityInfo is null and formats with whatever zone the
 * formatters hold.
 */
package com.fenvaro.jpweatherinfo.sun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.aqi2.NavClickHandler;

import app.settings.UiUtils;

import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.jpweatherinfo.databinding.BaseCpActivityLibrarySunInfoBinding;
import com.fenvaro.jpweatherinfo.databinding.BaseCpFragmentSunInfoBinding;

import forecast.weather.live.R;

import suninfo.SunDatePickerClickListener;
import suninfo.SunPathClickListener;
import suninfo.SunTimes;
import suninfo.SunTimesCalculator;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class SunInfoActivity extends AppCompatActivity {

    /**
     * Intent extra keys shared by startAction and the reads in onCreate and initCityInfo; changing
     * one side alone makes the reads fall back to their defaults.
     */
    public static final String KEY_TIME = "key_time";
    public static final String KEY_TIME_ZONE = "key_zone";
    public static final String KEY_LAT = "key_lat";
    public static final String KEY_LONGITUDE = "key_lon";
    public static final String KEY_CITY_NAME = "city_name";
    public BaseCpActivityLibrarySunInfoBinding binding;

    /**
     * Produces 12-hour times with the AM/PM marker first, so 19:05 renders as "PM: 07:05" in an
     * English locale; the zone is set in initCityInfo.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("a: hh:mm", Locale.getDefault());
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault());
    public CityInfo cityInfo;

    public static void startAction(Context content, String cityName, double lat, double lon, long milliseconds, @Nullable TimeZone zone) {
        Intent intent = new Intent(content, SunInfoActivity.class);
        intent.putExtra(KEY_TIME, milliseconds);
        // Only the zone ID travels; a null zone leaves the extra null, so initCityInfo uses the
        // device default.
        intent.putExtra(KEY_TIME_ZONE, zone == null ? null : zone.getID());
        intent.putExtra(KEY_LAT, lat);
        intent.putExtra(KEY_LONGITUDE, lon);
        intent.putExtra(KEY_CITY_NAME, cityName);
        content.startActivity(intent);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why it precedes the
        // binding inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // A transparent status bar plus LAYOUT_FULLSCREEN lets content draw under the status bar,
        // so the title bar is pushed down by the status-bar height below.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setNavigationBarColor(getResources().getColor(android.R.color.black));
        binding = BaseCpActivityLibrarySunInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        int top = UiUtils.getStatusBarHeight(this);
        // The cast assumes the title bar's parent is a ConstraintLayout; any other parent would
        // throw ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.titleBar.getLayoutParams();
        layoutParams.setMargins(0, top, 0, 0);
        binding.titleBar.setLayoutParams(layoutParams);
        binding.ivBack.setOnClickListener(new NavClickHandler(this, 2));
        binding.includeInfoLayout.sunMovePathView.setOnClickListener(new SunPathClickListener(this));
        binding.ivCaledarSelect.setOnClickListener(new SunDatePickerClickListener(this));
        // Without a time extra, the screen shows the current moment.
        long time = getIntent().getLongExtra(KEY_TIME, System.currentTimeMillis());
        String cityName = getIntent().getStringExtra(KEY_CITY_NAME);
        if (!TextUtils.isEmpty(cityName)) {
            binding.tvTitle.setText(cityName);
            binding.tvTitle.setSelected(true);
        }
        initCityInfo(time);
        refreshSunInfo();
        binding.divAdLayout.getChildCount();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears any views placed in the ad container when the activity is destroyed.
        if (binding.divAdLayout.getChildCount() != 0) {
            binding.divAdLayout.removeAllViews();
        }
    }

    public final void initCityInfo(long time) {
        cityInfo = new CityInfo();
        String zoneStr = getIntent().getStringExtra(KEY_TIME_ZONE);
        // An absent zone extra falls back to TimeZone.getDefault() on the next line.
        TimeZone zone = zoneStr != null ? TimeZone.getTimeZone(zoneStr) : null;
        zone = zone == null ? TimeZone.getDefault() : zone;
        timeFormat.setTimeZone(zone);
        dateFormat.setTimeZone(zone);
        cityInfo.mLatitude = getIntent().getDoubleExtra(KEY_LAT, 51.15);
        cityInfo.mLongitude = getIntent().getDoubleExtra(KEY_LONGITUDE, -1.81);
        // Missing coordinates default to latitude 51.15 and longitude -1.81.
        cityInfo = CityInfo.createCityInfo(getIntent().getDoubleExtra(KEY_LAT, 51.15),
                getIntent().getDoubleExtra(KEY_LONGITUDE, -1.81), time, zone);
    }

    public final void refreshSunInfo() {
        if (cityInfo == null) {
            return;
        }
        // Sun times are computed once per call; the path view and every text row below read from
        // this same SunTimes.
        SunTimes sunTimes = new SunTimesCalculator().computeSunTimes(cityInfo);
        binding.includeInfoLayout.sunMovePathView.bindSunInfo(sunTimes);
        BaseCpFragmentSunInfoBinding layout = binding.includeInfoLayout;
        layout.tvCurTime.setText(dateFormat.format(sunTimes.cityInfo.localTime));
        layout.tvSunriseTime.setText(getTime(sunTimes.sunrise));
        layout.tvSunsetTime.setText(getTime(sunTimes.sunset));
        // Dawn row: the civil band runs from civilDawn to sunrise and the nautical band from
        // nauticalDawn to civilDawn, each labelled by a string resource.
        layout.tvCivilTime.setText(getString(R.string.co_sun_moon_Onshore) + ": " + getTime(sunTimes.civilDawn) + " - " + getTime(sunTimes.sunrise) + "\n"
                + getString(R.string.co_sun_moon_Maritime) + ": " + getTime(sunTimes.nauticalDawn) + " - " + getTime(sunTimes.civilDawn));

        // The dusk row mirrors dawn: sunset to civilDusk, then civilDusk to nauticalDusk.
        layout.tvTwilightTime.setText(getString(R.string.co_sun_moon_Onshore) + ": " + getTime(sunTimes.sunset) + " - " + getTime(sunTimes.civilDusk) + "\n"
                + getString(R.string.co_sun_moon_Maritime) + ": " + getTime(sunTimes.civilDusk) + " - " + getTime(sunTimes.nauticalDusk));

        // Golden hour on two lines: sunrise to goldMorningEnd, and goldEveningStart to sunset.
        layout.tvGoldTime.setText(getTime(sunTimes.sunrise) + " - " + getTime(sunTimes.goldMorningEnd) + "\n"
                + getTime(sunTimes.goldEveningStart) + " - " + getTime(sunTimes.sunset));
        // Blue hour: morning from nauticalDawn to blueHourMorningEnd, and evening from
        // blueHourEveningStart to blueHourEveningEnd.
        layout.tvBlueTime.setText(getTime(sunTimes.nauticalDawn) + " - " + getTime(sunTimes.blueHourMorningEnd) + "\n"
                + getTime(sunTimes.blueHourEveningStart) + " - " + getTime(sunTimes.blueHourEveningEnd));
    }


    /**
     * Formats an epoch-millis value with timeFormat, but treats 0 and -1 as no time, so those
     * values show "--" rather than a formatted clock reading.
     */
    public String getTime(long time) {
        if (time != 0 && time != -1) {
            return timeFormat.format(time);
        }
        return "--";
    }

}
