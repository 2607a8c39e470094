/*
 * Base screen for a zodiac horoscope view. It picks a sign from the intent, a saved preference or
 * at random, loads horoscope data through background tasks, and fills a header and a tabbed pager
 * from that data. initViews and initData wire the views, and onStart calls loadHoroscope, which
 * either reuses the static bean lists or queues a LoadTask on the shared fixed executor.
 * parseHoroscope turns one month's raw response into a bean per sign per day, and showContent
 * draws the header for today's bean of the chosen sign. Subclasses supply the pager adapter, and
 * switchConstellation changes the sign and reloads.
 */
package com.fenvaro.weather.base.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import adapter.PageAdapter;
import app.appbar.AppBarStateListener;
import app.aqi2.ClickRouter;
import app.aqi2.DialogClickListener;
import app.aqi2.ScreenActionClickListener;
import app.settings.AppExecutors;
import app.settings.AppSettings;
import app.settings.UiUtils;
import app.weather.lottie.ListUtils;
import app.weather.util.WeatherHelper;
import repository.AstronomyRepository;
import tasks.LoadTask;
import app.weather.ui.TaggedListener;
import app.weather.ui.ThemeObserver;
import app.weather.ui.TripleSumComparator;

import com.fenvaro.weather.base.bean.ConstellationBean;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;
import com.fenvaro.weather.view.widget.view.MainViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ActivityConstellationBase<T extends ActivityConstellationBaseBinding> extends BaseActivity<T> {
    public static final String URL_DAILY_HOROSCOPE = "http://api.jugemkey.jp/api/horoscope/free/";
    /**
     * Intent extra key for the sign index; initViews reads it, and showContent reads it again when
     * no sign is set.
     */
    public static final String CURRENT_CONSTELLATION_TYPE = "currentConstellationType";
    /**
     * Static sign index, 0 to 11 once chosen and -1 before that; it outlives any one activity
     * instance.
     */
    public static int currentConstellationType = -1;
    public static int matchConstellationType = -1;
    /**
     * Set by loadHoroscope just before it queues a full load and cleared only in showContent, so
     * calls made while a load is pending return early.
     */
    public boolean isLoading = false;
    public String todayDate, currentMonth;
    /**
     * True when fewer than 7 days remain in the month; loadHoroscope then also wants the next
     * month's list.
     */
    public boolean showNextMonth = false;
    /**
     * Static, so parsed beans stay across instances of the screen; loadHoroscope reuses them when
     * the first dated bean belongs to the current year/MM.
     */
    public static final CopyOnWriteArrayList<ConstellationBean> constellationBeanList = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<ConstellationBean> constellationNextMonthBeanList = new CopyOnWriteArrayList<>();

    @Override
    public final void initViews() {
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_horoscope_zodiac));
        currentMonth = getCurrentMonthString();
        // The intent extra wins, then the saved "constellation_type" preference, then a random
        // index from 0 to 11.
        currentConstellationType = getIntent().getIntExtra(CURRENT_CONSTELLATION_TYPE, WeatherHelper.getIntPreference(AppSettings.app, "constellation_type", new Random().nextInt(12)));
        getPageAdapter();
        // Example: on day 25 of a 30-day month 5 days remain, so the next month is wanted too; on
        // day 20, 10 remain and it is not.
        showNextMonth = getMonthSurplusDay() < 7;

        // Static setting, shared by every TrendLineChartView that reads it and not reset when this
        // screen closes.
        TrendLineChartView.curveTension = 0.15f;
        UiUtils.setNavigationBarPadding(this, new TaggedListener(this, 0));
        viewBinding.appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.AppBarState state, int verticalOffset) {
                // Moves the title opposite to the collapse offset, so it stays put while the app
                // bar scrolls.
                viewBinding.titleView.layoutViewTitle.setTranslationY(Math.abs(verticalOffset));
                // verticalOffset runs from 0 when fully expanded to minus the total scroll range,
                // so alpha falls from 1 to 0; at offset -100 in a 200 px range the header items
                // sit at 0.5.
                float alphaValue = 1 - Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() * 1.0f);
                viewBinding.itemConstellationIcon.setAlpha(alphaValue);
                viewBinding.itemConstellationNameTv.setAlpha(alphaValue);
                viewBinding.itemConstellationDateTv.setAlpha(alphaValue);
                viewBinding.itemChangeBtn.setAlpha(alphaValue);
            }
        });
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ScreenActionClickListener(this, 4));
        viewBinding.itemChangeBtn.setOnClickListener(new DialogClickListener(this, 5));
        viewBinding.refreshBtn.setOnClickListener(new ClickRouter(this, 6));

        AstronomyRepository.liveData.observe(this, new ThemeObserver(this, 0));

        viewBinding.constellationPage.addPageListeners(new MainViewPager.PageListener() {
            @Override
            public void onPageSelected(int position) {
                // The banner shows only on pages at positions 4 and 5; bannerLayout comes from the
                // base class and may be null.
                int show = (position == 5 || position == 4) ? View.VISIBLE : View.GONE;
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(show);
                }
            }

            @Override
            public void onScrolled() {
            }
        });
    }

    /**
     * showContent calls this each time it rebuilds the pager, and initViews calls it once.
     */
    public abstract PageAdapter getPageAdapter();

    @Override
    public final void onStart() {
        super.onStart();
        // Each start re-runs the cache check, so coming back after the month has changed starts a
        // fresh load.
        loadHoroscope();
    }

    /**
     * Returns year/MM with the month zero-padded, so month 3 becomes "03"; isCachedMonth matches
     * bean dates against this prefix.
     */
    public String getCurrentMonthString() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return currentYear + "/" + (currentMonth < 10 ? "0" + currentMonth : currentMonth);
    }

    /**
     * Days left after today in the current month, 0 on the last day.
     */
    public int getMonthSurplusDay() {
        int maxDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return maxDay - todayDay;
    }

    public String getNextMonthString() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 2 gives next month; December yields 13, which rolls
        // over to January of the next year.
        int nextMonth = Calendar.getInstance().get(Calendar.MONTH) + 2;
        if (nextMonth == 13) {
            return (currentYear + 1) + "/01";
        }
        return currentYear + "/" + (nextMonth < 10 ? "0" + nextMonth : nextMonth);
    }

    /**
     * Zero-padded year/MM/dd; showContent compares it with bean dates by plain equals, so both
     * must use this exact form.
     */
    public String getTodayDateString() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return currentYear + "/" + (currentMonth < 10 ? "0" + currentMonth : currentMonth) + "/" + (currentDay < 10 ? "0" + currentDay : currentDay);
    }

    public final void loadHoroscope() {
        // Without a network only the error view is shown, even when cached data exists.
        if (!ListUtils.isNetworkAvailable(this)) {
            viewBinding.errorTextTv.setText(getString(R.string.network_connection_error));
            viewBinding.loadingErrorLayout.setVisibility(View.VISIBLE);
            viewBinding.progressCircular.setVisibility(View.GONE);
            return;
        }

        String currentMonth = getCurrentMonthString();
        // Cache path: the month this screen was set up for is still current, the static list is
        // not empty, and its first dated bean belongs to this month.
        if (this.currentMonth.equals(currentMonth)
                && !UiUtils.isListEmpty(constellationBeanList)
                && isCachedMonth(currentMonth)) {
            // Near month end, a LoadTask with code 2 is queued to fill the missing next-month
            // list; otherwise the cached data is shown at once.
            if (showNextMonth && ListUtils.isEmpty(constellationNextMonthBeanList)) {
                viewBinding.loadingErrorLayout.setVisibility(View.GONE);
                viewBinding.progressCircular.setVisibility(View.VISIBLE);
                AppExecutors.getInstance()
                        .fixedExecutor
                        .execute(new LoadTask(this, 2));
            } else {
                showContent();
            }
            return;
        }

        // Stops a second full load from being queued before showContent clears the flag.
        if (isLoading) {
            return;
        }
        isLoading = true;

        // Today's date and the month are refreshed before the task runs, so later cache checks and
        // the header use the new values.
        todayDate = getTodayDateString();
        this.currentMonth = currentMonth;
        viewBinding.loadingErrorLayout.setVisibility(View.GONE);
        viewBinding.progressCircular.setVisibility(View.VISIBLE);

        AppExecutors.getInstance().fixedExecutor.execute(new LoadTask(this, 1));
    }

    /**
     * Decides from the first bean that has a date and ignores the rest; an empty list, or one with
     * only undated beans, gives false. The added slash makes the test match a whole year/MM
     * segment.
     */
    private boolean isCachedMonth(String month) {
        for (ConstellationBean bean : constellationBeanList) {
            if (bean != null && bean.getDate() != null) {
                return bean.getDate().startsWith(month + "/");
            }
        }
        return false;
    }

    /**
     * Example: a response with two days of twelve entries each yields two day chunks and then 24
     * beans. Each bean is tagged with its day key without quotes, its index in that day's array as
     * the sign type, and the birth month text for that index.
     */
    public final List<ConstellationBean> parseHoroscope(String currentMonthJson) {
        // The response is cut by hand into one "date==entries" chunk per day before each entry is parsed
        currentMonthJson = currentMonthJson.replace("{\"horoscope\":{", "");
        // Each day's array opener becomes "==", so a day key and its entries can be split apart at
        // that marker.
        currentMonthJson = currentMonthJson.replace(":[", "==");
        // An array closer followed by a comma ends a day, and it becomes the day separator "##".
        currentMonthJson = currentMonthJson.replace("],", "##");
        // Removes the outer closing braces; the last day keeps a trailing "]", which is stripped
        // from each entry below.
        currentMonthJson = currentMonthJson.replace("}}", "");
        String[] split = currentMonthJson.split("##");
        List<String> resultList = new ArrayList<>(Arrays.asList(split));
        if (resultList.size() > 1) {
            // Day chunks are ordered with TripleSumComparator when there are at least two.
            Collections.sort(resultList, TripleSumComparator.INSTANCE);
        }

        Gson gson = new Gson();
        List<ConstellationBean> beanList = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            String[] splits = resultList.get(i).split("==");

            // Chunks without a "==" marker are skipped.
            if (splits.length > 1) {
                String date = splits[0].replace("\"", "");
                // Commas between entry objects become "##", so each object can be parsed on its
                // own.
                String temp = splits[1].replace("},", "}##");
                String[] entries = temp.split("##");
                for (int subI = 0; subI < entries.length; subI++) {
                    ConstellationBean bean = gson.fromJson(entries[subI].replace("}]", "}"), ConstellationBean.class);
                    if (bean != null) {
                        bean.setDate(date);
                        // The position in the day's array is taken as the sign index, so the order
                        // of the response decides which sign each entry belongs to.
                        bean.setType(subI);
                        bean.setBirthMonth(ConstellationBean.getBirthMonth(subI));
                    }

                    beanList.add(bean);
                }
            }
        }

        return beanList;
    }

    /**
     * Clears the loading flag, reads a sign only if none is chosen, fills the header from today's bean for
     * that sign, then shows the tabs and pager.
     */
    public final void showContent() {
        isLoading = false;
        if (todayDate == null) {
            todayDate = getTodayDateString();
        }
        if (getIntent() != null && currentConstellationType == -1) {
            currentConstellationType = getIntent().getIntExtra(CURRENT_CONSTELLATION_TYPE, WeatherHelper.getIntPreference(AppSettings.app, "constellation_type", new Random().nextInt(12)));
        }
        // If no bean matches both the sign and today's date, the header keeps whatever it showed
        // before.
        for (ConstellationBean constellationBean : constellationBeanList) {
            if (currentConstellationType == constellationBean.getType()) {
                if (todayDate.equals(constellationBean.getDate())) {
                    viewBinding.itemConstellationNameTv.setText(getString(ConstellationBean.getSignName(constellationBean.getType())));
                    viewBinding.itemConstellationDateTv.setText(constellationBean.getBirthMonth());
                    viewBinding.itemConstellationIcon.setImageResource(ConstellationBean.getIconRes(currentConstellationType));
                    viewBinding.currentConstellationHeaderLayout.setBackgroundResource(ConstellationBean.getBgRes(currentConstellationType));
                    break;
                }
            }
        }

        String todayStr = getString(R.string.today);
        String tomorrowStr = getString(R.string.Accu_Tomorrow);
        String thisWeekStr = getString(R.string.co_horoscope_this_week);
        String thisMonthStr = getString(R.string.co_horoscope_this_month);
        String trend = getString(R.string.co_trend);
        String ranking = getString(R.string.co_horoscope_ranking_list);

        // Detaching the old adapter first makes the pager drop its pages before the new adapter
        // from getPageAdapter is attached.
        viewBinding.constellationPage.setAdapter(null);
        // Keeps up to six pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        viewBinding.constellationPage.setOffscreenPageLimit(6);
        viewBinding.constellationPage.setAdapter(getPageAdapter());

        int defaultColor = Color.parseColor("#000926");
        viewBinding.appBar.setBackgroundColor(defaultColor);
        viewBinding.constellationHeaderLayout.setVisibility(View.VISIBLE);
        viewBinding.constellationTabLayout.setVisibility(View.VISIBLE);
        viewBinding.progressCircular.setVisibility(View.GONE);
        viewBinding.constellationPage.setVisibility(View.VISIBLE);
        // Tabs are linked after the adapter is set, so they are built from the new adapter.
        viewBinding.constellationTabLayout.setupWithViewPager(viewBinding.constellationPage);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void switchConstellation(ConstellationBean constellationBean) {
        // Choosing the sign already shown does nothing.
        if (currentConstellationType == constellationBean.getType()) {
            return;
        }
        currentConstellationType = constellationBean.getType();
        // Saved, so a later screen opened without the intent extra starts on this sign.
        WeatherHelper.setIntPreference(AppSettings.app, "constellation_type", currentConstellationType);

        viewBinding.itemConstellationNameTv.setText(ConstellationBean.getSignName(currentConstellationType));
        viewBinding.itemConstellationDateTv.setText(constellationBean.getBirthMonth());
        viewBinding.itemConstellationIcon.setImageResource(ConstellationBean.getIconRes(currentConstellationType));
        viewBinding.currentConstellationHeaderLayout.setBackgroundResource(ConstellationBean.getBgRes(currentConstellationType));
        // Reloads half a second later through the root view's queue; loadHoroscope then reuses or
        // refetches data under the new sign.
        viewBinding.activityRoot.postDelayed(this::loadHoroscope, 500);
    }
}
