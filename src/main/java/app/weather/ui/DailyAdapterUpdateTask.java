package app.weather.ui;

import app.chart.curve.CurveLayout;
import app.ui.adapter.HomePagerAdapter;
import app.ui.adapter.WeatherDailyAdapter;
import com.fenvaro.weather.base.databinding.ActivityWeatherDailyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Posted to the UI thread by DailyDataPreparer after selectedTab and the chart layout are
 * computed, so it only binds prepared data.
 */
public final class DailyAdapterUpdateTask implements Runnable {
    public final SimpleDateFormat dateFormat;
    public final List dailyItems;
    public final CurveLayout chartData;
    public final ActivityWeatherDailyBase activity;
    public final SimpleDateFormat timeFormat;

    public DailyAdapterUpdateTask(ActivityWeatherDailyBase activityWeatherDailyBase, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2,
                                  List list, CurveLayout curveData) {
        this.activity = activityWeatherDailyBase;
        this.dateFormat = simpleDateFormat;
        this.timeFormat = simpleDateFormat2;
        this.dailyItems = list;
        this.chartData = curveData;
    }

    @Override
    public final void run() {
        ActivityWeatherDailyBase a = activity;
        SimpleDateFormat b = dateFormat;
        SimpleDateFormat c = timeFormat;
        List d = dailyItems;
        CurveLayout e = chartData;
        WeatherDailyAdapter adapter = a.dailyAdapter;
        a.updateViews();
        adapter.setData(b, c, d, e, false);

        // Once refilled, the pager receives the selectedTab set by the preparer. The app bar is
        // then shown and the loading bar hidden.
        // A new adapter holds exactly the daily items, so every page is made for a day of this
        // list. An empty list leaves it empty.
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(a.getSupportFragmentManager(), a.getLifecycle(), a.switchStyle(), a.defaultPage);
        a.pagerAdapter = pagerAdapter;
        pagerAdapter.fragments.addAll(d);
        ((ActivityWeatherDailyBaseBinding) a.viewBinding).dailyPager.setAdapter(pagerAdapter);
        ((ActivityWeatherDailyBaseBinding) a.viewBinding).dailyRv.setupViewPager(((ActivityWeatherDailyBaseBinding) a.viewBinding).dailyPager);

        ((ActivityWeatherDailyBaseBinding) a.viewBinding).dailyPager.setCurrentItem(a.selectedTab, false);
        ((ActivityWeatherDailyBaseBinding) a.viewBinding).appBar.setVisibility(0);
        ((ActivityWeatherDailyBaseBinding) a.viewBinding).loadingBar.setVisibility(8);
    }
}
