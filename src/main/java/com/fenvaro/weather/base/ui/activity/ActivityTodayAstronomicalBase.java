/*
 * Shows today's sunrise, sunset, moonrise and moonset times and the moon phase, fetched as JSON
 * over HTTP and kept in the static cachedData that AstronomicalDataCallback writes. initViews
 * starts the first load, and initData wires the back and refresh buttons and re-renders from
 * cachedData whenever AstronomyRepository.liveData changes. loadAstronomy shows an error panel
 * when offline and reuses cachedData when its date equals today's year-month-day string. Otherwise
 * it enqueues a request on a background executor, and the callback stores the parsed result and
 * calls updateUI on the UI thread.
 */
package com.fenvaro.weather.base.ui.activity;

import android.view.View;

import astronomy.AstronomyData;
import astronomy.Moon;
import astronomy.Sun;

import com.fenvaro.weather.base.databinding.ActivityTodayAstronomicalBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import forecast.weather.live.R;

import java.util.Calendar;

import app.weather.lottie.ListUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import repository.AstronomyRepository;

import app.settings.AppExecutors;

public abstract class ActivityTodayAstronomicalBase<T extends ActivityTodayAstronomicalBinding> extends BaseActivity<T> {
    /**
     * Static, so it is kept across instances of this screen; it is checked by date in
     * loadAstronomy, so data from another day leads to a new request.
     */
    public static AstronomyData cachedData = null;

    @Override
    public final void initViews() {
        viewBinding.titleView.tvTitle.setText("Today Astronomical");
        loadAstronomy();
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
        viewBinding.refreshBtn.setOnClickListener(v -> loadAstronomy());

        AstronomyRepository.liveData
                .observe(this, updated -> {
                    if (cachedData != null) {
                        // Re-renders only from the cached result; if no fetch has succeeded yet,
                        // nothing is drawn.
                        runOnUiThread(() -> updateUI(cachedData));
                    }
                });
    }


    public String getTodayDateString() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), so 1 is added.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Month and day are zero-padded to two digits: month 3 and day 7 become "03" and "07",
        // giving year-03-07.
        return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
    }


    public final void loadAstronomy() {
        // When offline, the error panel is shown and neither the cache nor the network is used,
        // even if cachedData already holds today's values.
        if (!ListUtils.isNetworkAvailable(this)) {
            viewBinding.errorTextTv.setText(getString(R.string.network_connection_error));
            viewBinding.loadingErrorLayout.setVisibility(View.VISIBLE);
            viewBinding.loadingPb.setVisibility(View.GONE);
            return;
        }
        viewBinding.loadingPb.setVisibility(View.VISIBLE);
        viewBinding.loadingErrorLayout.setVisibility(View.GONE);
        // A cache hit needs the stored date string to match exactly, so the server's date must use
        // the same zero-padded year-month-day form.
        if (cachedData != null && getTodayDateString().equals(cachedData.getDate())) {
            AstronomyData data = cachedData;
            if (data != null) {
                runOnUiThread(() -> updateUI(data));
            }
            return;
        }
        // enqueue is itself asynchronous, so the response arrives later in
        // AstronomicalDataCallback on OkHttp's thread, not on this executor.
        AppExecutors.getInstance().singleExecutor.execute(() -> {

            Request request = new Request.Builder()
                    .url("http://203.0.113.10:5000/api/today")
                    .get()
                    .build();
            OkHttpClient client = new OkHttpClient();
            client.newCall(request).enqueue(new AstronomicalDataCallback(this));
        });
    }

    void updateUI(AstronomyData data) {
        if (data == null) return;

        // today info
        if (data.getCurrent() != null) {
            Sun sun = data.getCurrent().getSun();
            Moon moon = data.getCurrent().getMoon();

            // The eight time fields and the phase are set only when both sun and moon are present;
            // otherwise they keep their old text, but the loading views below are still hidden.
            if (sun != null && moon != null) {
                // sunrise
                viewBinding.todaySunriseTime.setText(ListUtils.formatTimestamp(Long.parseLong(sun.getSunrise(), 10)));
                viewBinding.todaySunsetTime.setText(ListUtils.formatTimestamp(Long.parseLong(sun.getSunset(), 10)));
                viewBinding.todaySunriseAopTime.setText(ListUtils.formatTimestamp(Long.parseLong(sun.getAop_sunrise(), 10)));
                viewBinding.todaySunsetAopTime.setText(ListUtils.formatTimestamp(Long.parseLong(sun.getAop_sunset(), 10)));
                // moon
                viewBinding.todayMoonriseTime.setText(ListUtils.formatTimestamp(Long.parseLong(moon.getMoonrise(), 10)));
                viewBinding.todayMoonsetTime.setText(ListUtils.formatTimestamp(Long.parseLong(moon.getMoonset(), 10)));
                viewBinding.todayMoonriseAopTime.setText(ListUtils.formatTimestamp(Long.parseLong(moon.getAop_moonrise(), 10)));
                viewBinding.todayMoonsetAopTime.setText(ListUtils.formatTimestamp(Long.parseLong(moon.getAop_moonset(), 10)));
                // The same phase text fills the label and picks the icon through
                // ListUtils.getMoonPhaseIcon.
                viewBinding.todayMoonPhaseText.setText(moon.getPhaseChinese());
                viewBinding.todayMoonImage.setImageResource(ListUtils.getMoonPhaseIcon(moon.getPhaseChinese()));
            }
        }

        // loading completed..
        viewBinding.loadingPb.setVisibility(View.GONE);
        viewBinding.loadingErrorLayout.setVisibility(View.GONE);
    }
}
