/*
 * Hosts a three-page pager for choosing a weather data source: a simple source page, an hourly
 * detail page and a daily detail page. It holds the state those pages share: the source saved when
 * the screen opened, the source the user is picking, per-source failure flags, list limits and the
 * current WeatherData. When a page is selected, newDataSource is pushed into that page.
 * WeatherUpdateListener passes update results on to all three pages. Subclasses supply the list
 * adapters, orientations and icons, and the step that loads forecast items into an adapter.
 */
package com.fenvaro.weather.base.ui.datasource;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.weather.ui.ObserverDispatcher;

import app.weather.datasource.CallbackAdapter;
import app.weather.datasource.SimpleDatasourceFragment;

import events.ReportHelper;
import app.weather.bus.WeatherUpdateBus;

import app.aqi2.ActionClickListener;

import app.util.AppHelper;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchDetailBaseBinding;
import com.fenvaro.weather.base.databinding.FragmentDatasourceDailyDetailBinding;
import com.fenvaro.weather.base.databinding.FragmentDatasourceHourlyDetailBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import forecast.weather.live.R;

import weather.DailyForecast;
import weather.HourlyForecast;

import java.util.ArrayList;
import java.util.HashMap;

import weather2.WeatherData;
import weather2.WeatherDataModule;

public abstract class ActivitySwitchDatasourceDetailBase<T extends ActivityDatasourceSwitchDetailBaseBinding> extends BaseActivity<T> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Read once, when the activity object is built, so later changes through WeatherDataModule
     * don't move it. DailyDetailFragment uses it to check its starting radio button.
     */
    public final int currentDataSource = WeatherDataModule.getDataSource();
    /**
     * The source the user is picking. It starts equal to currentDataSource in initViews and is
     * overwritten by taps in the detail pages (2, 3 or 4 in DailyDetailFragment). onPageSelected
     * pushes it into each page as that page comes on screen.
     */
    public int newDataSource;

    /**
     * Background colour applied to every source card in DailyDetailFragment.
     */
    public int cardBackgroundColor = 0x22eeeeee;
    public int limitHourlies = 48;
    /**
     * Count passed to ForecastBundle.getEntries for each daily list.
     */
    public int limitDailies = 10;
    /**
     * A page's showLoadFailures sets these true when a source has no bundle, and binding that
     * source's data sets them false again. While any of the three is true, tapping a source's
     * message requests data again instead of selecting the source.
     */
    public boolean isFailedWWO = false;
    public boolean isFailedWB = false;
    public boolean isFailedOW = false;
    /**
     * Pages read each source's bundle from here; showPreviewData does nothing while it is null.
     */
    public WeatherData weatherData;
    /**
     * Created lazily by actionRequestData and then reused. onDestroy unregisters it only if it was
     * ever created.
     */
    public WeatherUpdateListener weatherUpdateListener;
    /**
     * Keys 0, 1 and 2 are both the pager position and the index into tabTitles.
     * WeatherUpdateListener walks them with a counting loop, so the keys must stay contiguous from
     * 0.
     */
    public final HashMap<Integer, Fragment> fragments = new HashMap<>();

    /**
     * One title per page, in page order. getPageTitle indexes it directly, so it needs an entry
     * for every key in fragments.
     */
    public final int[] tabTitles = {R.string.co_current, R.string.Accu_HourlyForecast, R.string.Accu_DailyForecast_Abbr20,};

    @Override
    public final void initViews() {

        // Reset here so the picker starts on the saved source each time the views are built.
        newDataSource = currentDataSource;

        AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).attachActivity(this);
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_weather_datasource));

        WeatherUpdateBus.INSTANCE.observe(this, new ObserverDispatcher(this, 3));

        // Each page is created once here and kept in the map; the adapter hands out these same
        // instances instead of building new ones.
        SimpleDatasourceFragment simpleFragment = new SimpleDatasourceFragment();
        fragments.put(0,simpleFragment);
        HourlyDetailFragment hourlyFragment = new HourlyDetailFragment();
        fragments.put(1,hourlyFragment);
        DailyDetailFragment dailyFragment = new DailyDetailFragment();
        fragments.put(2,dailyFragment);
        viewBinding.layoutDatasourcePager.setAdapter(new DatasourcePagerAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 3 keeps every page's view alive, so the page bindings that
        // onPageSelected and WeatherUpdateListener reach into stay in place when a page goes off
        // screen.
        viewBinding.layoutDatasourcePager.setOffscreenPageLimit(3);
        // Passing false stops the tab layout from rebuilding its tabs when the adapter changes.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.layoutDatasourcePager, false);
        ReportHelper.INSTANCE.observe(this, new CallbackAdapter(this, 0));
        // Under a right-to-left layout the back arrow is turned to point the other way.
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180f);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
        viewBinding.tabLayout.addOnTabSelectedListener(new TabSelectedListener());

        viewBinding.layoutDatasourcePager.addOnPageChangeListener(pageChangeListener);
        viewBinding.btnConfirm.setOnClickListener(new ActionClickListener(this, 6));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The listener exists only after actionRequestData found pending flags, so there may be
        // nothing to unregister.
        if (weatherUpdateListener != null) {
            weatherData.removeCallback(weatherUpdateListener);
        }
        viewBinding.layoutDatasourcePager.removeOnPageChangeListener(pageChangeListener);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            AppHelper.logDebug("onPageSelected-datasource: ", position, "ActivitySwitchDatasourc");
            // The position doubles as the map key, so the page just selected is looked up
            // directly.
            Fragment fragment = fragments.get(position);
            if (fragment instanceof SimpleDatasourceFragment) {
                SimpleDatasourceFragment tab = (SimpleDatasourceFragment) fragment;
                // Pushing the pick into the page as it appears keeps a choice made on one page
                // visible on the others.
                tab.selectDataSource(newDataSource);
            } else if (fragment instanceof HourlyDetailFragment) {
                HourlyDetailFragment tab = (HourlyDetailFragment) fragment;
                tab.checkDataSourceRadio(newDataSource);
                int dataSource = newDataSource;
                FragmentDatasourceHourlyDetailBinding binding = tab.binding;
                // The page's view may not exist yet; in that case the radio check has already
                // returned and there is nothing to scroll.
                if (binding == null) {
                    return;
                }
                // Scroll to the card of the selected data source
                if (dataSource == 2) {
                    // Source 2 scrolls to the very top, while 3 and 4 scroll to the top of their
                    // own card; for example, a pick of 3 brings wbCard into view. Any other value
                    // leaves the scroll position unchanged.
                    binding.nestedScrollView.scrollTo(0, 0);
                } else if (dataSource == 3) {
                    binding.nestedScrollView.scrollTo(0, binding.wbCard.getTop());
                } else if (dataSource == 4) {
                    binding.nestedScrollView.scrollTo(0, binding.owCard.getTop());
                }
            } else if (fragment instanceof DailyDetailFragment) {
                DailyDetailFragment tab = (DailyDetailFragment) fragment;
                tab.checkDataSourceRadio(newDataSource);
                int dataSource = newDataSource;
                FragmentDatasourceDailyDetailBinding binding = tab.binding;
                if (binding == null) {
                    return;
                }
                // Same card scrolling as the hourly page.
                if (dataSource == 2) {
                    binding.nestedScrollView.scrollTo(0, 0);
                } else if (dataSource == 3) {
                    binding.nestedScrollView.scrollTo(0, binding.wbCard.getTop());
                } else if (dataSource == 4) {
                    binding.nestedScrollView.scrollTo(0, binding.owCard.getTop());
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            
        }
    };

    public void actionRequestData() {
        // Reads the value for key 512. A zero result means there is nothing to request, and no
        // listener is registered.
        int pendingFlags = weatherData.getValueFor(512);
        if (pendingFlags != 0) {
            if (weatherUpdateListener == null) {
                weatherUpdateListener = new WeatherUpdateListener();
            }
            // The same listener instance is added on each call that finds pending flags, and
            // setOptions is then given those flags.
            weatherData.addCallback(weatherUpdateListener);
            weatherData.setOptions(pendingFlags);
        }
    }

    public final class WeatherUpdateListener implements WeatherData.CityUpdateCallback {

        @Override
        public void onUpdateFailed(int type, boolean isCurrentCity) {
            // Callbacks can arrive after the activity is destroyed; they are dropped then, so no
            // page view is touched.
            if (isDestroyed()) return;
            try {
                // Counting from 0 to size works because the map keys are 0, 1 and 2. The simple
                // page rebinds, while the detail pages show failures for each source without a
                // bundle.
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof SimpleDatasourceFragment) {
                        SimpleDatasourceFragment tab = (SimpleDatasourceFragment) fragment;
                        tab.bindWeatherData();
                    } else if (fragment instanceof HourlyDetailFragment) {
                        HourlyDetailFragment tab = (HourlyDetailFragment) fragment;
                        tab.showLoadFailures();
                    } else if (fragment instanceof DailyDetailFragment) {
                        DailyDetailFragment tab = (DailyDetailFragment) fragment;
                        tab.showLoadFailures();
                    }
                }
            } catch (Throwable t) {
                // Any exception from the pages is printed and swallowed, so it does not propagate
                // to the caller of onUpdateFailed.
                t.printStackTrace();
            }
        }

        @Override
        public void onUpdateSucceed(int type) {
            if (isDestroyed()) return;
            // Only updates whose type has bit 0x200 set refresh the pages; 0x200 is 512, the same
            // key actionRequestData reads. For example, type 0x201 refreshes and type 0x001 is
            // ignored.
            if ((type & 0x200) != 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof SimpleDatasourceFragment) {
                        SimpleDatasourceFragment tab = (SimpleDatasourceFragment) fragment;
                        tab.refreshViews();
                    } else if (fragment instanceof HourlyDetailFragment) {
                        HourlyDetailFragment tab = (HourlyDetailFragment) fragment;
                        tab.showPreviewData();
                    } else if (fragment instanceof DailyDetailFragment) {
                        DailyDetailFragment tab = (DailyDetailFragment) fragment;
                        tab.showPreviewData();
                    }
                }
            }
        }
    }

    /**
     * Pager adapter over the fragments map: getCount() is the page count and getPageTitle() the
     * tab title for a position.
     */
    public final class DatasourcePagerAdapter extends FragmentPagerAdapter {

        public DatasourcePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initViews for that key.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabTitles[position]);
        }
    }

    /**
     * Called when a row of a source's list is tapped; DailyDetailFragment passes callbacks that
     * select that list's source.
     */
    public interface Callback2 {
        void onAction();
    }

    public abstract Object getWeatherIcon(int kind);

    /**
     * callFrom is the number of the source whose list the adapter serves (2, 3 or 4 in
     * DailyDetailFragment).
     */
    public abstract RecyclerView.Adapter<?> getHourliesAdapter(int callFrom, Callback2 callback);

    public abstract RecyclerView.Adapter<?> getDailiesAdapter(int callFrom, Callback2 callback);

    public abstract int getHourliesOrientation();

    /**
     * Used as the LinearLayoutManager orientation of each daily list.
     */
    public abstract int getDailiesOrientation();

    public abstract void setHourliesData(int from, RecyclerView.Adapter<?> adapter, ArrayList<HourlyForecast> items);

    /**
     * Called with the source number, that source's adapter and the entries taken from its bundle.
     */
    public abstract void setDailiesData(int from, RecyclerView.Adapter<?> adapter, ArrayList<DailyForecast> items);
}
