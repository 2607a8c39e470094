/*
 * Shows the moon phase for a place and time in a full-screen activity. onCreate reads the time,
 * zone and coordinates from the launch intent and sets up the moon view, star animation and
 * buttons. It then fills the rise, set, phase and detail views through updateMoonInfo. One second
 * later it wires the calendar overlay through MoonCalendarHelper and loads ads into the shared
 * AdsHelper. onDestroy clears the static listener and ad slots set here, and back presses close
 * the calendar overlay before leaving the screen.
 */
package com.fenvaro.jpweatherinfo.moon_phase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.ForwardingCallback;
import app.ui.FullMoonJumpListener;
import app.ui.FunctionListToggleListener;
import app.ui.MoonAnimationToggleListener;
import app.ui.MoonCalendarHideListener;
import app.ui.MoonPhaseCallback;
import app.ui.MonthPickerListener;
import app.ui.TodayClickListener;
import app.ui.YearPickerListener;

import app.aqi2.ActionClickListener2;
import app.aqi2.ClickRouter;
import app.aqi2.DialogClickListener;
import app.aqi2.ScreenActionClickListener;

import app.settings.UiUtils;

import app.util.MoonPhaseCalculator;

import detail.DetailItem;

import moon.MoonData;

import moonhelper.AdsHelper;

import twinkle.TwinkleUpdateListener;

import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.jpweatherinfo.databinding.BaseCpActivityMoonPhaseBinding;
import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;
import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;

import moonlist.MoonInfoAdapter;

import forecast.weather.live.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class MoonPhaseActivity extends AppCompatActivity {
    public static final String KEY_TIME = "key_time";
    public static final String KEY_TIME_ZONE = "key_zone";
    public static final String KEY_LAT = "key_lat";
    public static final String KEY_LONGITUDE = "key_lon";
    public CityInfo cityInfo;
    public BaseCpActivityMoonPhaseBinding binding;
    /**
     * Static, so a zone resolved in one launch carries over to later launches whose intent has no
     * zone.
     */
    public static TimeZone sTimeZone;
    /**
     * The date format uses Locale.US, while the time and weekday formats use the default locale;
     * onCreate gives all three the resolved zone.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");
    public final MoonData problemSet = new MoonData();
    public final MoonInfoAdapter moonInfoAdapter = new MoonInfoAdapter();
    public MoonCalendarHelper calendarHelper = new MoonCalendarHelper();
    /**
     * -1 matches no phase, so the first updateMoonInfo call always sets the phase label.
     */
    public int lastPhaseIndex = -1;

    /**
     * Builds the intent that onCreate reads. A null zone is stored as a null ID, which onCreate
     * treats as no zone given.
     */
    public static Intent getActionIntent(Context context, double lat, double lon, long time, TimeZone timeZone) {
        Intent intent = new Intent(context, MoonPhaseActivity.class);
        intent.putExtra(KEY_TIME, time);
        intent.putExtra(KEY_TIME_ZONE, timeZone == null ? null : timeZone.getID());
        intent.putExtra(KEY_LAT, lat);
        intent.putExtra(KEY_LONGITUDE, lon);
        return intent;
    }

    /**
     * Shows the pressed icon while the moon view is auto scrolling, and the normal icon otherwise.
     */
    public static void updateAutoScrollIcon(MoonPhaseActivity activity) {
        BaseCpActivityMoonPhaseBinding binding = activity.binding;
        if (binding.divMoon.autoScrolling) {
            binding.ivAutoScroll.setImageResource(R.drawable.ic_library_auto_rotate_btn_pressed);
        } else {
            binding.ivAutoScroll.setImageResource(R.drawable.ic_library_auto_rotate_btn);
        }
    }

    /**
     * Recomputes MoonData for the city at localTime and refreshes the views from it. A rise or set
     * time of 0 shows "-:-"; any other time is formatted as HH:mm in the city's zone.
     */
    public final void updateMoonInfo(long localTime) {
        problemSet.setLocalTime(cityInfo, localTime);
        cityInfo = cityInfo;
        problemSet.update(this, cityInfo);
        MoonData data = problemSet;
        long riseTime = data.moonrise;
        long setTime = data.moonset;
        binding.tvMoonRise.setText(riseTime == 0 ? "-:-" : timeFormat.format(riseTime));
        binding.tvMoonSet.setText(setTime == 0 ? "-:-" : timeFormat.format(setTime));
        ArrayList<DetailItem> newList = problemSet.items;
        // When the adapter has no rows yet, the layout manager and adapter are attached. Later
        // calls swap in the new list and notify each position as changed, one at a time, so
        // existing rows are kept.
        if (moonInfoAdapter.items == null || moonInfoAdapter.items.size() == 0) {
            moonInfoAdapter.items = newList;
            binding.rvMoonInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.rvMoonInfo.setAdapter(moonInfoAdapter);
        } else {
            moonInfoAdapter.items = newList;
            for (int i = 0; i < newList.size(); i++) {
                moonInfoAdapter.notifyItemRangeChanged(i, 1);
            }
        }
        int phaseIndex = problemSet.moonPhase;
        if (lastPhaseIndex != phaseIndex) {
            lastPhaseIndex = phaseIndex;
            // The returned int goes to setText(int), so it is used as a string resource ID.
            int phaseText = MoonPhaseCalculator.getPhaseName(phaseIndex);
            binding.tvMoonPhase.setText(phaseText);
        }
    }

    @Override
    public void onBackPressed() {
        // The calendar overlay closes first; back leaves the activity only when the overlay is not
        // visible.
        if (binding.divCalendar.getRoot().getVisibility() == View.VISIBLE) {
            binding.divCalendar.getRoot().setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        long s = System.currentTimeMillis();
        // A transparent status bar with LAYOUT_FULLSCREEN draws content under the status bar,
        // which is why the title bar is pushed down by the status bar height below.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.base_cp_moon_page_bg));
        binding = BaseCpActivityMoonPhaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        int statusBarHeight = UiUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams costraintParamsStatusBar = (ConstraintLayout.LayoutParams) binding.titleBar.getLayoutParams();
        costraintParamsStatusBar.setMargins(0, statusBarHeight, 0, 0);
        binding.titleBar.setLayoutParams(costraintParamsStatusBar);

        cityInfo = new CityInfo();
        long time = getIntent().getLongExtra(KEY_TIME, System.currentTimeMillis());
        String timeZone = getIntent().getStringExtra(KEY_TIME_ZONE);
        // Zones are resolved in this order: the intent's zone ID, then a zone kept from an earlier
        // launch, then the device default. TimeZone.getTimeZone returns GMT, not null, for an
        // unknown ID.
        if (timeZone != null) {
            sTimeZone = TimeZone.getTimeZone(timeZone);
        }
        if (sTimeZone == null) {
            sTimeZone = TimeZone.getDefault();
        }
        cityInfo.mTimeZone = sTimeZone;
        dateFormat.setTimeZone(cityInfo.mTimeZone);
        weekdayFormat.setTimeZone(sTimeZone);
        timeFormat.setTimeZone(sTimeZone);
        double lat = getIntent().getDoubleExtra(KEY_LAT, 51.15);
        double lon = getIntent().getDoubleExtra(KEY_LONGITUDE, -1.81);
        cityInfo.mLatitude = lat;
        cityInfo.mLongitude = lon;
        CityInfo city = cityInfo;
        // Coordinates are clamped into range; for example, a longitude of 200 becomes 180 and a
        // latitude of -95 becomes -90.
        if (city.mLongitude < -180) {
            city.mLongitude = -180;
        } else if (city.mLongitude > 180) {
            city.mLongitude = 180;
        }
        if (city.mLatitude < -90) {
            city.mLatitude = -90;
        } else if (city.mLatitude > 90) {
            city.mLatitude = 90;
        }
        binding.divMoon.setBackground(true);
        binding.divMoon.setMoonTime(time, true, true);
        StarsTwinkledView startsTwinkView = binding.startsTwinkView;
        startsTwinkView.animator.setInterpolator(new LinearInterpolator());
        startsTwinkView.animator.addUpdateListener(new TwinkleUpdateListener(startsTwinkView));
        startsTwinkView.animator.setDuration(4000);
        // -1 is ValueAnimator.INFINITE, so the four-second linear twinkle loops until it is
        // stopped.
        startsTwinkView.animator.setRepeatCount(-1);
        startsTwinkView.animator.start();
        binding.divMoon.setMoonDayChangeListener(new MoonPhaseCallback(this));
        updateMoonInfo(time);
        MoonCalendarHelper.listener = new ForwardingCallback(this, 0);

        binding.ivBack.setOnClickListener(new ScreenActionClickListener(this, 1));
        binding.icReset.setOnClickListener(new TodayClickListener(this));
        binding.ivMoonFunList.setOnClickListener(new FunctionListToggleListener(this));
        binding.ivNextFullMoon.setOnClickListener(new FullMoonJumpListener(this));
        binding.ivNextNewMoon.setOnClickListener(new DialogClickListener(this, 1));
        binding.ivAutoScroll.setOnClickListener(new MoonAnimationToggleListener(this));
        binding.tvDay.setOnClickListener(new ClickRouter(this, 2));
        binding.ivMenuMore.setOnClickListener(new ActionClickListener2(this, 2));
        // Calendar and ad setup runs one second after onCreate, and the check skips it if the
        // activity was finished or destroyed in the meantime.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isDestroyed() && !isFinishing()) {
                    MoonCalendarHelper helper = calendarHelper;
                    BaseCpMoonCalendarLayoutBinding divCalendar = binding.divCalendar;
                    // Calendar setup errors are printed and swallowed, so the ad loading below
                    // still runs.
                    try {
                        divCalendar.ivClose.setOnClickListener(new MoonCalendarHideListener(divCalendar));
                        divCalendar.tvDateMonth.setOnClickListener(new MonthPickerListener(helper, divCalendar));
                        divCalendar.tvDateYear.setOnClickListener(new YearPickerListener(helper, divCalendar));
                        helper.buildMonthList();
                        helper.setupWeekList(MoonPhaseActivity.this, divCalendar);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // AdsHelper is one shared static instance, so the five loaded ads outlive this
                    // activity until onDestroy clears them.
                    AdsHelper adsHelper = AdsHelper.Holder.INSTANCE;
                    adsHelper.firstAd = adsHelper.loadAd(MoonPhaseActivity.this);
                    adsHelper.secondAd = adsHelper.loadAd(MoonPhaseActivity.this);
                    adsHelper.thirdAd = adsHelper.loadAd(MoonPhaseActivity.this);
                    adsHelper.fourthAd = adsHelper.loadAd(MoonPhaseActivity.this);
                    adsHelper.fifthAd = adsHelper.loadAd(MoonPhaseActivity.this);
                    adsHelper.loaded = true;
                }
            }
        }, 1000);
        long e = System.currentTimeMillis();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops the moon view's auto scroll whenever the activity stops being visible.
        binding.divMoon.stopAutoScroll();
    }

    @Override
    public final void onDestroy() {
        // Clears the static listener set in onCreate and the five ad slots filled by the delayed
        // task, because both live beyond this activity.
        MoonCalendarHelper.listener = null;
        BaseCpMoonCalendarLayoutBinding calendarBinding = calendarHelper.binding;
        if (calendarBinding != null) {
            calendarBinding.llAds.getChildCount();
        }
        AdsHelper adsHelper = AdsHelper.Holder.INSTANCE;
        adsHelper.firstAd = null;
        adsHelper.secondAd = null;
        adsHelper.thirdAd = null;
        adsHelper.fourthAd = null;
        adsHelper.fifthAd = null;
        super.onDestroy();
    }
}
