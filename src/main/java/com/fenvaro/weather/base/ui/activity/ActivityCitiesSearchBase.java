/*
 * Lets the user pick a city to add. A top-city list fills a RecyclerView, typing filters it
 * locally, searchCities starts a background search, and onResult shows any list it gets back. On a
 * Japanese locale a level-based picker offers another route. The picker calls addCity, which
 * checks the network, a limit of ten cities and duplicate coordinates before starting the add task
 * under a shared loading dialog. The add callbacks then either finish at once with
 * IS_ADD_NEW_LOCATION, or keep the returned WeatherData in updater and wait for onUpdateSucceed or
 * onUpdateFailed. Subclasses supply changeUi and loadCities.
 */
package com.fenvaro.weather.base.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.TaskAction;

import app.ui.adapter.LocationSearchAdapter;

import app.ui.ForwardingCallback;

import city.select.CityItem;
import city.select.CityListAdapter;
import city.select.CityLoadConsumer;
import city.select.CityLoadEmitter;
import city.select.ErrorLogConsumer;

import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import app.settings.AppExecutors;
import app.settings.UiUtils;

import decoration.DividerDecoration;

import app.weather.dialog.LoadingDialog;

import forecast.weather.live.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import app.aqi2.ActionClickListener2;
import app.aqi2.ButtonClickHandler;
import app.aqi2.DialogClickListener;
import app.aqi2.ScreenActionClickListener;
import app.aqi2.ScreenClickListener;

import app.scheduler.MainScheduler;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.db.ActionRunnable;

import app.weather.ui.CitySearchEditorListener;

import app.weather.lottie.ListUtils;

import weather.CityData;
import weather.CityInfo2;

import weather2.SearchCityRunnable;
import weather2.WeatherData;
import weather2.WeatherDataApi;
import weather2.WeatherDataModule;

public abstract class ActivityCitiesSearchBase<T extends ActivityCitiesSearchBaseBinding> extends BaseActivity<T> implements WeatherData.CityUpdateCallback, WeatherDataModule.CityRepository.SearchCallback, WeatherDataModule.UpdateCallback {

    /**
     * Result code passed to setResult on the paths that close the screen after an add: onSucceed,
     * onUpdateSucceed, onUpdateFailed, and a back press once updater is set.
     */
    public static final int IS_ADD_NEW_LOCATION = 17;

    /**
     * cityList is the top-city list loaded by loadCityList; it is the base of the local filter and
     * is restored when the query empties. searchResults is one reused list that is cleared on
     * every text change and refilled with the matches.
     */
    public ArrayList cityList, searchResults;
    public LocationSearchAdapter adapter;
    /**
     * Set in onSucceed from the WeatherData of the added city. While it is non-null, a back press
     * reports IS_ADD_NEW_LOCATION and onDestroy removes this activity as its callback.
     */
    public WeatherData updater;
    /**
     * onBackPressed walks the Japanese picker's levels only while this flag and isJapanLocale are
     * both true; leaving the picker resets it to false.
     */
    public boolean jpListShown = false;
    public boolean isJapanLocale = false;

    @Override
    public void finish() {
        super.finish();
        Log.d("ActivityCitiesSearchBas", "finish: ");
    }

    @Override
    public final void initViews() {
        // The adapter and searchResults are created first because loadCityList, at the end of this
        // method, fills the adapter, and the text watcher writes into searchResults.
        adapter = new LocationSearchAdapter();
        searchResults = new ArrayList();
        viewBinding.searchRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        viewBinding.searchRecycler.setAdapter(adapter);
        viewBinding.searchRecycler.addItemDecoration(new DividerDecoration(Color.parseColor("#50AdAdAd"),
                (int) UiUtils.dpToPx(20.0F)));
        loadCities();
        String country = Locale.getDefault().getCountry();
        // Only the default locale's country decides whether the Japanese picker is offered; the
        // language setting plays no part.
        isJapanLocale = country.equals("JP");
        if (isJapanLocale) {
            viewBinding.jpCitiesButton.setVisibility(View.VISIBLE);
            JpCityListSelectView jpCitySelectView = viewBinding.jpCitySelectView;
            JpCityListSelectView.CitySelectListener listener = new JpCityListSelectView.CitySelectListener() {
                @Override
                public void onCitySelected(String value, CityItem item) {
                    Log.d("ActivityCitiesSearchBas", "onItemSelectResultFinish: " + value + "   " + item.toString());
                    addCity(item.weatherInfo);
                }
            };
            // The picker's adapter is restyled with white text at size 15 and the divider colour,
            // then refreshed so the new values take effect.
            CityListAdapter listAdapter = jpCitySelectView.adapter;
            int textColor = jpCitySelectView.getResources().getColor(R.color.white);
            int dividerColor = jpCitySelectView.getResources().getColor(R.color.color_search_location_item_divider);
            listAdapter.textColor = textColor;
            listAdapter.textSize = 15;
            listAdapter.dividerColor = dividerColor;
            listAdapter.refresh();
            jpCitySelectView.selectListener = listener;
            // If the region tree is already loaded, the provinces show at once; otherwise the
            // asynchronous load below fills the picker.
            if (jpCitySelectView.rootRegion != null) {
                jpCitySelectView.showProvinces();
            } else {
                // Load the city list in the background and deliver it on the main thread
                CityLoadEmitter emitter = new CityLoadEmitter(jpCitySelectView);
                CityLoadConsumer onLoaded = new CityLoadConsumer(jpCitySelectView);
                ErrorLogConsumer onError = new ErrorLogConsumer();
                Observable.create(emitter)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainScheduler.MAIN_SCHEDULER)
                        .subscribe(onLoaded, onError);
            }
            // The picker's own back handling stays off: onBackPressed below steps back through its
            // levels.
            jpCitySelectView.backEnabled = false;
            // Padding on the search list is cleared only in the Japanese case.
            viewBinding.searchRecycler.setPadding(0, 0, 0, 0);
        }
        changeUi();
        loadCityList();
        // In right-to-left layouts the back arrow is turned 180 degrees. initData does the same,
        // and doing it twice still leaves 180 because setRotation sets the angle rather than
        // adding to it.
        if (rtl) {
            viewBinding.btnBack.setRotation(180.f);
        }
    }

    public abstract void changeUi();

    public abstract void loadCities();

    @Override
    public final void initData() {
        viewBinding.btnBack.setOnClickListener(new ButtonClickHandler(this, 3));
        if (rtl) {
            viewBinding.btnBack.setRotation(180.f);
        }
        viewBinding.jpCitiesButton.setOnClickListener(new ScreenClickListener(this,1));

        viewBinding.viewSearchTv.setOnClickListener(new ScreenActionClickListener(this,3));
        viewBinding.viewSearchTv.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Filtering only runs once the top-city list is loaded; before that, typing leaves
                // the list unchanged.
                if (!ListUtils.isEmpty(cityList)) {
                    String contactKey2 = editable.toString();
                    searchResults.clear();
                    // The query is lowercased and all whitespace is removed: "New York" becomes
                    // "newyork". It is matched against searchName, the name in that same form. The
                    // country code is lowercased first, so "jp" matches "JP".
                    String str = contactKey2.toLowerCase().replaceAll("\\s", "");
                    for (Iterator it = cityList.iterator(); it.hasNext(); ) {
                        CityInfo2 cityInfo2 = (CityInfo2) it.next();
                        if (cityInfo2 != null) {
                            // Either test is enough: the query "to" keeps a city whose searchName
                            // contains "to" even if its country code does not. An empty query
                            // matches every city, since every string contains the empty string.
                            if (!cityInfo2.searchName.contains(str)) {
                                if (TextUtils.isEmpty(cityInfo2.countryCode) || !cityInfo2.countryCode.toLowerCase().contains(str.toLowerCase())) {
                                    continue;
                                }
                            }
                            // contains uses CityInfo2 equality, which keeps a city from being
                            // listed twice.
                            if (!searchResults.contains(cityInfo2)) {
                                searchResults.add(cityInfo2);
                            }
                        }
                    }
                    // When nothing matches, the adapter keeps showing its previous items; only
                    // onResult shows the empty view.
                    if (!ListUtils.isEmpty(searchResults)) {
                        adapter.setItems(searchResults);
                    }
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The clear button shows only while there is text. An emptied field hides the
                // empty view and restores the full top-city list. Any exception here is printed
                // and dropped.
                try {
                    viewBinding.btnClear.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
                    if (charSequence.length() == 0) {
                        viewBinding.viewSearchResultEmpty.setVisibility(View.GONE);
                        adapter.setItems(cityList);
                        viewBinding.searchRecycler.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewBinding.btnClear.setOnClickListener(new DialogClickListener(this,4));
        viewBinding.searchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // State 2 is RecyclerView.SCROLL_STATE_SETTLING, so the keyboard closes once a
                // fling is under way.
                if (i == 2) {
                    ListUtils.hideKeyboard(ActivityCitiesSearchBase.this);
                }
            }
        });
        viewBinding.viewSearchTv.setOnEditorActionListener(new CitySearchEditorListener(this));
        viewBinding.btnSearch.setOnClickListener(new ActionClickListener2(this,3));
        adapter.listener = new ForwardingCallback(this,2);
    }

    @Override
    public final void loadBannerAd() {
        adManager.showBanner(this, viewBinding.layoutBanner);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBackPressed() {
        // Every back press first hides the empty view and calls the subclass's loadCities,
        // whichever branch follows.
        viewBinding.viewSearchResultEmpty.setVisibility(View.GONE);
        loadCities();
        if (jpListShown && isJapanLocale) {
            JpCityListSelectView jpCitySelectView = viewBinding.jpCitySelectView;
            int level = jpCitySelectView.level;
            int backRes;
            // Level 1 is the picker's top level, so back leaves the picker. Level 3 returns to the
            // cities of parentItem, and any other level returns to the provinces while the picker
            // stays open.
            if (level == 1) {
                backRes = 0;
            } else {
                if (level == 3) {
                    jpCitySelectView.showCities(jpCitySelectView.parentItem);
                } else {
                    jpCitySelectView.showProvinces();
                }
                backRes = 1;
            }
            // Only leave the Japanese city picker once it is back at its first level
            if (backRes == 0) {
                viewBinding.jpCitiesButton.setClickable(true);
                viewBinding.jpCitiesButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_baseline_navigate_next_24), null);
                viewBinding.searchView.setVisibility(View.VISIBLE);
                viewBinding.searchRecycler.setVisibility(View.VISIBLE);
                viewBinding.jpCitySelectView.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.jpCitiesButton.getLayoutParams();
                // -1 is ConstraintLayout's UNSET and 0 its PARENT_ID: the button drops its top and
                // bottom anchors, spans the parent horizontally and sits below the back button
                // again.
                layoutParams.topToTop = -1;
                layoutParams.bottomToBottom = -1;
                layoutParams.startToStart = 0;
                layoutParams.endToEnd = 0;
                layoutParams.topToBottom = R.id.btn_back;
                viewBinding.jpCitiesButton.setLayoutParams(layoutParams);
                jpListShown = false;
            }
        } else {
            // Outside the picker, a normal back press closes the screen and reports
            // IS_ADD_NEW_LOCATION only if an add already produced a WeatherData.
            if (updater != null) {
                setResult(this.IS_ADD_NEW_LOCATION);
            }
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // The callback is removed so updater stops reporting to this destroyed activity, and the
        // shared loading dialog is closed.
        super.onDestroy();
        ListUtils.hideKeyboard(this);
        if (updater != null) {
            updater.removeCallback(this);
        }
        LoadingDialog.dismissCurrent();
    }

    @Override
    public void onCancel(CityInfo2 cityInfo2) {
        LoadingDialog.dismissCurrent();
    }

    @Override
    public void onFailed(CityInfo2 cityInfo2) {
        LoadingDialog.dismissCurrent();
        try {
            // Duration 1 is Toast.LENGTH_LONG. Showing the toast is wrapped so that a failure to
            // display it is only printed.
            Toast.makeText(this, getString(R.string.updating_failed), 1).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String str, ArrayList<CityInfo2> arrayList) {
        // An empty result hides the list as INVISIBLE and shows the empty view; a non-empty one
        // replaces the adapter's items. The loading dialog closes in both cases.
        if (ListUtils.isEmpty(arrayList)) {
            viewBinding.viewSearchResultEmpty.setVisibility(View.VISIBLE);
            viewBinding.searchRecycler.setVisibility(View.INVISIBLE);
        } else {
            viewBinding.viewSearchResultEmpty.setVisibility(View.GONE);
            viewBinding.searchRecycler.setVisibility(View.VISIBLE);
            adapter.setItems(arrayList);
        }
        LoadingDialog.dismissCurrent();
    }

    @Override
    public void onSucceed(CityInfo2 cityInfo2, WeatherData weatherData) {
        // A success with no WeatherData is handled like onFailed: the dialog closes and a failure
        // toast shows.
        if (weatherData == null) {
            LoadingDialog.dismissCurrent();
            try {
                Toast.makeText(this, getString(R.string.updating_failed), 1).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            updater = weatherData;
            // The value read for key 8 chooses the path. Zero finishes at once with the result
            // code. Any other value is handed to setOptions, and the screen stays open until
            // onUpdateSucceed or onUpdateFailed.
            int flags = weatherData.getValueFor(8);
            if (flags == 0) {
                setResult(this.IS_ADD_NEW_LOCATION);
                finish();
                return;
            }
            // Missing network here only warns with a short toast (duration 0, LENGTH_SHORT); the
            // update is still started.
            if (!ListUtils.isNetworkAvailable(this)) {
                try {
                    Toast.makeText(this, getString(R.string.network_connection_error), 0).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updater.addCallback(this);
            updater.setOptions(flags);
        }
    }

    @Override
    public void onUpdateFailed(int cityId, boolean b) {
        // A failed update closes the screen with the same result code as a successful one.
        setResult(ActivityCitiesSearchBase.this.IS_ADD_NEW_LOCATION);
        finish();
    }

    @Override
    public void onUpdateSucceed(int i) {
        setResult(this.IS_ADD_NEW_LOCATION);
        finish();
    }

    /**
     * Checks run in order, and each failure shows a toast and stops: no network, ten or more saved
     * cities, or a saved city with exactly equal latitude and longitude. With nine cities saved
     * the add goes ahead; with ten it is refused.
     */
    public final void addCity(CityInfo2 weatherInfo) {
        if (!ListUtils.isNetworkAvailable(this)) {
            try {
                Toast.makeText(this, getString(R.string.network_connection_error), 0).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (WeatherDataModule.copyCities().size() >= 10) {
                try {
                    Toast.makeText(this, getString(R.string.location_limit), 1).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                for (WeatherData weatherData : WeatherDataModule.copyCities()) {
                    CityData cityData = weatherData.cityData;
                    // Coordinates are compared with ==, so only an exact match counts as the same
                    // city; 35.6895 and 35.68950001 are treated as different.
                    if (weatherInfo.latitude == cityData.latitude && weatherInfo.longitude == cityData.longitude) {
                        try {
                            Toast.makeText(this, getString(R.string.city_exists), 1).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
                WeatherDataModule.UpdateFuture task = WeatherDataModule.UpdateStarter.addCity(weatherInfo, null, false, this);
                WeakReference reference = new WeakReference<>(this);
                TaskAction action = new TaskAction(task, 1);
                // The shared dialog is created if none exists and otherwise reshown, so
                // LoadingDialog.current is set before setMessage runs below.
                Dialog current = LoadingDialog.current;
                if (current == null) {
                    LoadingDialog.current = LoadingDialog.create(reference, false);
                } else {
                    current.show();
                }
                // new Handler() binds to the calling thread's Looper, here the main thread; the
                // action built around the task runs after 4000 ms.
                new Handler().postDelayed(new ActionRunnable(action, 5), 4000L);
                LoadingDialog.current.setMessage(getString(R.string.Wech_updatingData));
            }
        }
    }

    public final void loadCityList() {
        if (ListUtils.isEmpty(cityList)) {
            // When no list is loaded yet, getTopCityList2 runs on the scheduled executor, and
            // cityList is assigned on the UI thread, where the text watcher reads it. Otherwise
            // the loaded list is shown again directly.
            AppExecutors.getInstance().scheduledExecutor.execute(() -> {
                // The bundled top-city list is read off the main thread and shown on it.
                ArrayList<CityInfo2> topCities = WeatherDataModule.CityRepository.getTopCityList2();
                runOnUiThread(() -> {
                    cityList = topCities;
                    adapter.setItems(cityList);
                    viewBinding.searchRecycler.setVisibility(View.VISIBLE);
                });
            });
        } else {
            adapter.setItems(cityList);
            viewBinding.searchRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After the clear button emptied the search field: the full top-city list shows again.
     */
    public final void onSearchTextCleared() {
        loadCityList();
    }

    /**
     * Without network, a short toast shows and nothing starts. Otherwise the loading dialog shows
     * the searching message and the search runs on searchExecutor. The runnable holds only a weak
     * reference, so it does not keep a closed activity from being garbage collected.
     */
    public final void searchCities(String str) {
        try {
            if (!ListUtils.isNetworkAvailable(this)) {
                try {
                    Toast.makeText(this, getString(R.string.network_connection_error), 0).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LoadingDialog.show(new WeakReference<>(this)).setMessage(getString(R.string.co_searching));
                HashMap<String, ArrayList<CityInfo2>> searchCache = WeatherDataModule.CityRepository.cityCache;
                WeakReference reference = new WeakReference<>(this);
                WeatherDataApi.searchExecutor.execute(new SearchCityRunnable(str, reference));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
