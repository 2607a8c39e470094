/*
 * Shows a news list screen that subclasses restyle through changeUi. initViews sets the title,
 * gives the list a vertical layout and a NewsAdapter, turns off pull-to-refresh, and observes the
 * list and state of the application-wide news loader with this activity as owner. initData then
 * attaches the back and load-more handlers. onDestroy releases the native ad views the adapter
 * holds and empties its lists.
 */
package com.fenvaro.weather.base.ui.activity;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityMsnNewsBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import app.ui.adapter.NewsAdapter;
import app.aqi2.ViewClickHandler;
import app.weather.ui.ClickAndChangeListener;
import app.promotion.UiUpdateTask;
import app.lifecycle.tasks.ObserverDispatcher;

import forecast.weather.live.R;

import news.NewsLoader;

public abstract class ActivityMsnNewsBase<T extends ActivityMsnNewsBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_VALUE = 0;
    public NewsAdapter newsAdapter;
    public boolean pendingRefresh = false;
    public NewsLoader msnNewsDataHelper;

    @Override
    public final void initViews() {
        // Runs before the title and list are set, so a title a subclass sets here is replaced by
        // the next line.
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_news_title));
        viewBinding.recyclerNews.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsAdapter(this);
        viewBinding.recyclerNews.setAdapter(newsAdapter);
        // Only pulling to refresh is turned off; paging still works through the load-more listener
        // set in initData.
        viewBinding.refreshLayout.setEnableRefresh(false);
        // The loader is taken from the application object, so this screen observes data that
        // outlives it.
        msnNewsDataHelper = ApplicationWeatherBase.getInstance().getMsnNewsDataHelper();
        msnNewsDataHelper.newsList.observe(this, new ClickAndChangeListener(this, 0));
        msnNewsDataHelper.state.observe(this, new ObserverDispatcher(this, 4));
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ViewClickHandler(this, 3));
        viewBinding.refreshLayout.setOnLoadMoreListener(new UiUpdateTask(this, 1));
    }

    public abstract void changeUi();

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (newsAdapter != null) {
            // Release the ad views held by the adapter
            for (ViewGroup adView : newsAdapter.adViews) {
                // Null entries in the ad list are skipped rather than passed to the ad helper.
                if (adView != null) {
                    AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).destroyNativeAd(202, adView);
                }
            }
            // Cleared after every ad is destroyed, so the adapter keeps no released views.
            newsAdapter.adViews.clear();
            // The item list can be null here, so it is checked before clearing.
            if (newsAdapter.items != null) {
                newsAdapter.items.clear();
            }
        }

    }
}
