/*
 * Daily-forecast screen: a horizontal ViewPager2 of day pages (HomePagerAdapter) linked to a tab
 * strip, dailyRv, inside a collapsing app bar. initViews builds the pager and strip, colours the
 * divider and indicator paint with getPrimaryColor, and sets the strip's minimum height from the
 * font scale. initData adds listeners that, whenever the app bar moves or the strip scrolls, shift
 * each visible tab down and fade its curve view. verticalOffset and alphaFactor are the state
 * these two listeners share, and selectedTab holds the page index read when a report arrives.
 * onDestroy empties two static collections.
 */
package com.fenvaro.weather.base.ui.activity;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.base.databinding.ActivityWeatherDailyBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;

import app.settings.AppExecutors;

import app.settings.AppSettings;

import app.appbar.AppBarStateListener;

import app.ui.adapter.HomePagerAdapter;
import app.ui.adapter.WeatherDailyAdapter;

import promo.AdsDisplayHelper;

import events.ReportHelper;

import forecast.weather.live.R;

import app.daily.DailyForecastFragment;
import app.daily.PageCacheB;

import app.settings.UiUtils;

public abstract class ActivityWeatherDailyBase<T extends ActivityWeatherDailyBaseBinding> extends BaseActivity<T> {

    /**
     * Last app-bar offset, which AppBarLayout reports as zero or negative; both listeners use its
     * absolute value as each tab's translation.
     */
    public int verticalOffset;

    public int selectedTab = 0;
    public int uiStyle;
    public int defaultPage = 2;
    public HomePagerAdapter pagerAdapter;
    public WeatherDailyAdapter dailyAdapter;
    public float alphaFactor;
    public static final int DEFAULT_FLAG = 0;

    public abstract void prepareIconAnim();
    public abstract void prepareContentBg();

    public abstract void prepareSwitchStyle();

    public abstract int getPrimaryColor();

    /** The forecastKey of the day to open, or null. */
    public abstract String getDailyId();

    public abstract void changeUi();
    public abstract void updateViews();

    public final AppBarStateListener appBarListener = new AppBarStateListener() {
        @Override
        public final void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.AppBarState state, int verticalOffset) {
            ActivityWeatherDailyBase.this.verticalOffset = verticalOffset;
            // Fades from 0.85 as the bar collapses, floored at 0: with a scroll range of 200 px,
            // offset -100 gives 0.85 - 0.5 = 0.35, and offset -200 gives -0.15, clamped to 0.
            // Multiplying by 1.0f makes the division float.
            alphaFactor = Math.max(.85f - Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() * 1.0f), 0f);
            if (state == AppBarStateListener.AppBarState.EXPANDED) {
                for (int i = 0; i < viewBinding.dailyRv.getChildCount(); i++) {
                    viewBinding.dailyRv.getChildAt(i).findViewById(R.id.daily_item_curve_temp).setAlpha(1f);
                }
            }
            // Only attached children are moved and faded here; tabs that scroll in later are
            // handled by the scroll listener added in initData.
            for (int i = 0; i < viewBinding.dailyRv.getChildCount(); i++) {
                viewBinding.dailyRv.getChildAt(i).setTranslationY(Math.abs(verticalOffset));
                viewBinding.dailyRv.getChildAt(i).findViewById(R.id.daily_item_curve_temp).setAlpha(alphaFactor);
            }
        }
    };

    @Override
    public final void initViews() {

        AdsDisplayHelper.enabled = Boolean.TRUE;

        changeUi();

        viewBinding.titleView.tvTitle.setText(getString(R.string.daily));
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
        // switchStyle() runs the subclass hook prepareSwitchStyle, then passes false to the
        // adapter.
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), getLifecycle(), switchStyle(), defaultPage);
        viewBinding.dailyPager.setAdapter(pagerAdapter);
        viewBinding.dailyPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Passing false jumps straight to selectedTab without a smooth-scroll animation.
        AppExecutors.getInstance().mainExecutor.execute(() -> viewBinding.dailyPager.setCurrentItem(selectedTab,
                false));

        // The round-joined, round-capped, anti-aliased paint in the primary colour is handed to
        // the strip through IndicatorPaintListener.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(getPrimaryColor());
        viewBinding.dividerView.setBackgroundColor(getPrimaryColor());
        dailyAdapter = new WeatherDailyAdapter(this);
        viewBinding.dailyRv.setScrollPageAnim(true);
        viewBinding.dailyRv.setupViewPager(viewBinding.dailyPager);
        viewBinding.dailyRv.setTabAdapter(dailyAdapter);
        viewBinding.dailyRv.setupAppBarLayout(viewBinding.appBar);
        viewBinding.dailyRv.indicators.add(new IndicatorPaintListener(paint));
        float fontScale = AppSettings.getFontScale();
        // Exact float comparisons against the preset scales: 1.3 gives 108 dp and 0.85 gives 90
        // dp, and any scale not listed gets the same 95 dp as 1.0.
        if (fontScale == 1.45f) {
            viewBinding.dailyRv.setMinimumHeight((int) UiUtils.dpToPx(114f));
        } else if (fontScale == 1.3f) {
            viewBinding.dailyRv.setMinimumHeight((int) UiUtils.dpToPx(108f));
        } else if (fontScale == 1.15f) {
            viewBinding.dailyRv.setMinimumHeight((int) UiUtils.dpToPx(104f));
        } else if (fontScale == 1.0f) {
            viewBinding.dailyRv.setMinimumHeight((int) UiUtils.dpToPx(95f));
        } else if (fontScale == 0.85f) {
            viewBinding.dailyRv.setMinimumHeight((int) UiUtils.dpToPx(90f));
        } else {
            viewBinding.dailyRv.setMinimumHeight((int) UiUtils.dpToPx(95f));
        }
        // A report's days are put in by DailyAdapterUpdateTask, on pages made anew; it returns to
        // the day shown until then, unless the preparer picks the day the screen was opened for.
        ReportHelper.liveData.observe(this, bool -> {
            if (bool != null) {
                // Remembers which day page was showing when the report arrived.
                selectedTab = viewBinding.dailyPager.getCurrentItem();
            }
        });
    }

    /**
     * isAnimIcon, switchStyle and getPageContentBg each run their subclass hook and then return a
     * fixed value: false, false and 0.
     */
    public boolean isAnimIcon() {
        prepareIconAnim();
        return false;
    }

    public boolean switchStyle() {
        prepareSwitchStyle();
        return false;
    }

    public int getPageContentBg() {
        prepareContentBg();
        return 0;
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
        viewBinding.appBar.addOnOffsetChangedListener(appBarListener);
        // Reapplies the current offset and alpha on every scroll, so tabs that become attached
        // match those already moved by the app-bar listener.
        viewBinding.dailyRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for (int i = 0; i < viewBinding.dailyRv.getChildCount(); i++) {

                    viewBinding.dailyRv.getChildAt(i).setTranslationY(Math.abs(verticalOffset));
                    viewBinding.dailyRv.getChildAt(i).findViewById(R.id.daily_item_curve_temp).setAlpha(alphaFactor);
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Both are static collections that outlive this activity; they are emptied after
        // super.onDestroy().
        DailyForecastFragment.recycledViews.clear();
        PageCacheB.cachedDetailViews.clear();
    }
}
