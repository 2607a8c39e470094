/*
 * Builds the hourly forecast screen, where a horizontal ViewPager2 is paired with a tab-style
 * RecyclerView (hourlyRv) that also reacts to the app bar. initViews runs the subclass hooks, then
 * builds both adapters, links hourlyRv to the pager and the app bar, and adds HourlyItemDecoration
 * as its indicator, tinted with getThemeColor. initData registers the app bar listener and a
 * scroll listener. Both apply the same per-item transforms from the shared fields verticalOffset,
 * collapseProgress and collapsed. The listener writes those fields on each app bar change, and the
 * scroll listener re-applies them to items that scroll into view.
 */
package com.fenvaro.weather.base.ui.activity;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.HourlyAdapter;
import app.ui.adapter.HourlyAdapter2;
import app.appbar.AppBarStateListener;
import app.weather.ui.DispatchClickListener;
import app.settings.AppSettings;
import app.db.ActionRunnable;
import app.db.ActivityDelayedRunnable;

import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;

import forecast.weather.live.R;

import app.settings.UiUtils;

public abstract class ActivityWeatherHourlyBase<T extends ActivityWeatherHourlyBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_INDEX = 0;
    public HourlyAdapter pagerAdapter;
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    public int pendingIndex = -1;
    public boolean expanded, collapsed;
    public int verticalOffset;
    public float collapseProgress;
    public HourlyAdapter2 hourlyAdapter;
    public int selectedTab;

    @Override
    public final void initViews() {
        // These hooks run before pagerAdapter and hourlyAdapter are assigned, so overrides such as
        // initPager see both as null.
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.hourly));
        initToolbar();
        initAppBar();
        initPager();
        initData2();


        pagerAdapter = new HourlyAdapter(
                this,
                true,
                3,
                false,
                0
        );
        viewBinding.hourlyPager.setAdapter(pagerAdapter);
        viewBinding.hourlyPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // This paint goes only to the indicator decoration below; anti-aliasing and round joins
        // and caps smooth its rounded rectangle.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(getThemeColor());
        viewBinding.dividerView.setBackgroundColor(getThemeColor());
        // SRC_IN recolours the background's drawn pixels with the theme colour and keeps its
        // shape; the alpha is reset to fully opaque.
        Drawable background = viewBinding.dateTv.getBackground();
        if (background != null) {
            background.setColorFilter(new PorterDuffColorFilter(getThemeColor(), PorterDuff.Mode.SRC_IN));
            background.setAlpha(255);
        }
        hourlyAdapter = new HourlyAdapter2(this, getThemeColor());
        // The tab list is bound to the pager first, then given its adapter and the app bar it
        // tracks.
        viewBinding.hourlyRv.setupViewPager(viewBinding.hourlyPager);
        viewBinding.hourlyRv.setTabAdapter(hourlyAdapter);
        viewBinding.hourlyRv.setupAppBarLayout(viewBinding.appBar);

        if (rtl)
            viewBinding.titleView.btnBack.setRotation(180.0f);
        viewBinding.tempTv.post(new ActivityDelayedRunnable(this, 3));

        // The 18 dp becomes the decoration's offset, which it subtracts, plus 5, from the
        // indicator's bottom.
        int indicatorWidth = (int) UiUtils.dpToPx(18);
        viewBinding.hourlyRv.indicators.add(new HourlyItemDecoration(indicatorWidth, paint));

        // Title bar height follows the font scale setting
        float fontScale = AppSettings.getFontScale();
        // Only exact matches with these scale constants pick a height; any other value, for
        // example 1.2, gets the 130 dp default.
        if (fontScale == 1.45f) {
            int appBarMinHeight = (int) UiUtils.dpToPx(142);
            viewBinding.contentTitleBar.setMinimumHeight(appBarMinHeight);
        } else if (fontScale == 1.3f) {
            int appBarMinHeight = (int) UiUtils.dpToPx(136);
            viewBinding.contentTitleBar.setMinimumHeight(appBarMinHeight);
        } else if (fontScale == 1.15f) {
            int appBarMinHeight = (int) UiUtils.dpToPx(132);
            viewBinding.contentTitleBar.setMinimumHeight(appBarMinHeight);
        } else if (fontScale == 1.0f) {
            int appBarMinHeight = (int) UiUtils.dpToPx(128);
            viewBinding.contentTitleBar.setMinimumHeight(appBarMinHeight);
        } else if (fontScale == 0.85f) {
            int appBarMinHeight = (int) UiUtils.dpToPx(120);
            viewBinding.contentTitleBar.setMinimumHeight(appBarMinHeight);
        } else {
            int appBarMinHeight = (int) UiUtils.dpToPx(130);
            viewBinding.contentTitleBar.setMinimumHeight(appBarMinHeight);
        }

        // new Handler() posts to the current thread's looper, so the runnable runs on this thread
        // after 600 ms.
        new Handler().postDelayed(new ActionRunnable(this, 4), 600);
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new DispatchClickListener(this, 1));
        viewBinding.appBar.addOnOffsetChangedListener(offsetChangedListener);

        // Views that scroll in horizontally get the current collapse transforms here; otherwise
        // they would keep whatever state they had when laid out.
        viewBinding.hourlyRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for (int i = 0; i < viewBinding.hourlyRv.getChildCount(); i++) {
                    // The app bar offset is zero or negative, so the item moves down by its size
                    // while its date label moves up by the same amount, leaving the date in place
                    // on screen.
                    viewBinding.hourlyRv.getChildAt(i).setTranslationY(Math.abs(verticalOffset));
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_curve_temp).setAlpha(collapseProgress);
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_tv_date).setTranslationY(verticalOffset);
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_temp_tv).setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
                }

            }
        });
    }

    public abstract void changeUi();

    public abstract void initPager();

    public abstract void initData2();

    public abstract void refreshData();

    public abstract void initToolbar();

    public abstract void initAppBar();

    public abstract int getThemeColor();

    public final AppBarStateListener offsetChangedListener = new AppBarStateListener() {

        @Override
        public void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int verticalOffset) {
            ActivityWeatherHourlyBase.this.verticalOffset = verticalOffset;
            // Fades from 0.85 toward 0 as the bar collapses: with a scroll range of 400 and an
            // offset of -100, 0.85 - 0.25 = 0.6; from an offset of -340 onward the result is
            // clamped to 0.
            collapseProgress = Math.max(0.85f - Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() * 1.0f), 0.0f);
            if (state == AppBarState.EXPANDED) {
                expanded = true;
                collapsed = false;
                for (int i = 0; i < viewBinding.hourlyRv.getChildCount(); i++) {
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_curve_temp).setAlpha(1.0f);
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_tv_date).setTranslationY(0);
                }
                viewBinding.tempTv.setAlpha(1.0f);
                viewBinding.feelLikeTempTv.setAlpha(1.0f);
            } else {
                expanded = false;
                // Both flags are false in intermediate states, so the per-item temperature text is
                // visible only when the bar is fully collapsed.
                collapsed = state == AppBarState.COLLAPSED;
            }
            hourlyAdapter.showOverlay = expanded;
            // While the adapter reports its overlay visible, a one-pixel smooth scroll makes the
            // list scroll and redraw after the showOverlay change.
            if (hourlyAdapter.overlayVisible) {
                viewBinding.hourlyRv.smoothScrollBy(1, 0);
            }
            for (int i = 0; i < viewBinding.hourlyRv.getChildCount(); i++) {
                viewBinding.hourlyRv.getChildAt(i).setTranslationY(Math.abs(verticalOffset));
                viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_curve_temp).setAlpha(collapseProgress);
                viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_tv_date).setTranslationY(verticalOffset);
                viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_temp_tv).setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
            }

            // The header temperature views follow the same downward shift and fade as the list
            // items.
            viewBinding.tempTv.setTranslationY(Math.abs(verticalOffset));
            viewBinding.feelLikeTempTv.setTranslationY(Math.abs(verticalOffset));
            viewBinding.tempTv.setAlpha(collapseProgress);
            viewBinding.feelLikeTempTv.setAlpha(collapseProgress);
        }
    };


}
