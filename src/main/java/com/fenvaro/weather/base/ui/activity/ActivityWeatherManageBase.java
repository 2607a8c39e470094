/*
 * Runs the screen where saved cities are listed, reordered by long-press drag, removed in edit
 * mode or picked to return to the caller. initViews builds the spinner animation, calls the
 * subclass hooks, fills the LocationAdapter from getCityList and attaches an ItemTouchHelper,
 * while initData wires the buttons and the row listener. During a drag, onMove swaps rows in the
 * adapter only; clearView then writes the new order into the shared WeatherDataModule.cities under
 * its lock and re-sorts it. The caller learns the outcome from the select, change or nothing
 * result code set before the screen finishes.
 */
package com.fenvaro.weather.base.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.map_select_city.SelectCityFromGoogleMapActivity;

import app.weather.ui.ManageAcceptListener;
import app.weather.ui.ManageDeclineListener;
import app.weather.ui.ManageDismissListener;
import app.weather.ui.ManageRunnable;

import app.lifecycle.tasks.ObserverDispatcher;

import weather.CityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.settings.AppSettings;

import app.weather.adapter2.LocationAdapter;

import app.ui.adapter.BaseItemAdapter;
import app.ui.adapter.ItemLongClickListener;

import weather2.WeatherData;
import weather2.WeatherDataComparator;
import weather2.WeatherDataModule;

import app.widget.remote.BaseWeatherWidget;

import app.appbar.ActivityEventDispatcher;
import app.appbar.ActivityEventListener;

import app.weather.lottie.ListUtils;

import drag.DragListener;

import forecast.weather.live.R;

/**
 * Subclasses supply the layout-specific parts through the abstract hooks, while this class keeps
 * the drag rules, the result codes and the back-press flow.
 */
public abstract class ActivityWeatherManageBase<T extends ActivityWeatherManageBaseBinding> extends BaseActivity<T> {
    /**
     * START_SEARCH is the request code paired with result START_SEARCH + 1 in onActivityResult;
     * the map picker is started with the same 16 and 17.
     */
    public static final int START_MANAGER_REQUEST_CODE = 19;
    public static final int START_SEARCH = 16;
    public static final int MANAGER_SELECT_RESULT_CODE = 20;
    public static final int MANAGER_CHANGE_RESULT_CODE = 21;
    public static final int MANAGER_NOTHING_RESULT_CODE = 22;

    public boolean isLocationRequested;
    /**
     * Highest adapter position that can't be dragged or dropped on: 0 when a location city id is
     * set, so row 0 stays fixed, and -1 otherwise, which frees every row with a real position.
     */
    public int pinnedCount;
    public LocationAdapter adapter;
    /**
     * Drives long-press reordering of the swipe recycler; its callback checks pinnedCount and the
     * adapter's drag flags before letting a row move.
     */
    public final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            View foreground = viewHolder.itemView;
            Object tag = foreground.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag instanceof Float) {
                ViewCompat.setElevation(foreground, (Float) tag);
            }
            foreground.setTag(R.id.item_touch_helper_previous_elevation, null);
            foreground.setTranslationX(0.0f);
            foreground.setTranslationY(0.0f);

            // Both values are set in initViews, so the order is only saved once long-press
            // dragging has been wired up.
            if (adapter.itemTouchHelper != null && adapter.longClickEnabled) {
                int toPos = viewHolder.getBindingAdapterPosition();
                // targetPosition is the index recorded in getMovementFlags() when the drag began.
                // -1 means the holder has no position, so nothing is saved.
                if (adapter != null && targetPosition != toPos && toPos != -1 && toPos < adapter.getItemCount() && targetPosition <= adapter.getItemCount()) {
                    // Store the new city order after a drag
                    List<WeatherData> mX = new ArrayList<>(adapter.items);
                    // Keeps the current city selected after the move by storing its new index as
                    // the last location position; null rows are skipped.
                    for (int i = 0; i < mX.size(); i++) {
                        if (mX.get(i) != null) {
                            final CityData city = mX.get(i).cityData;
                            if (AppSettings.getCurrentCityId() == city.cityId) {
                                AppSettings.setLastLocationPosition(i);
                            }
                        }
                    }
                    // Each city still in the shared list gets its new index through updateFlags,
                    // and the next block re-sorts the list with WeatherDataComparator under the
                    // same lock.
                    synchronized (WeatherDataModule.cities) {
                        int size = mX.size();
                        for (int i = 0; i < size; i++) {
                            WeatherData weatherData = mX.get(i);
                            if (WeatherDataModule.cities.contains(weatherData)) {
                                weatherData.earthquakeTask.updateFlags(i);
                            }
                        }
                    }

                    synchronized (WeatherDataModule.cities) {
                        Collections.sort(WeatherDataModule.cities, new WeatherDataComparator());
                    }
                    // Tells observers of updateState that the city data changed.
                    WeatherDataModule.updateState.postValue(new WeatherDataModule.DataChange(5));
                    // The payload lets rows rebind only the part tied to that key, not redraw
                    // fully.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "REFRESH_MANAGE_LISTENER");
                    // Tells the starting screen the city order changed, even if the user then
                    // backs out.
                    setResult(MANAGER_CHANGE_RESULT_CODE);
                    ActivityEventDispatcher.dispatchStart();
                }
            }
        }

        @Override
        public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // The dragged row trades places with the row under it in the adapter's list; clearView
            // stores the order once the drag ends. The pinned location row is no place to drop on.
            int from = viewHolder.getBindingAdapterPosition();
            int to = target.getBindingAdapterPosition();
            if (to <= pinnedCount) {
                return false;
            }
            Collections.swap(adapter.items, from, to);
            // Animates the swap without rebinding the two rows.
            adapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Rows are never swiped away: getMovementFlags gives no swipe directions.
        }

        @Override
        public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (viewHolder.getBindingAdapterPosition() <= pinnedCount) {
                return 0;
            }
            View view = viewHolder.itemView.findViewById(adapter.viewId);
            boolean hasAdapterViewHolder = (view != null && view.getVisibility() == View.VISIBLE);
            if (!hasAdapterViewHolder) {
                return 0;
            } else {
                if (adapter.itemTouchHelper != null && adapter.longClickEnabled) {
                    int toPos = viewHolder.getBindingAdapterPosition();
                    if (toPos < adapter.getItemCount())
                        targetPosition = toPos;
                }
                // Drag up and down, no swipe
                return 196611;
            }
        }
    });
    /**
     * Empty listener whose only job here is being non-null: initViews stores it in
     * adapter.itemTouchHelper, which the drag checks test.
     */
    public final DragListener dragListener = new DragListener() {
    };
    public boolean isEnabled;
    /**
     * Start index of the current drag, written by getMovementFlags and compared in clearView.
     */
    public int targetPosition;
    public boolean showSearch = true;
    public static final String SHARED_VIEW_START = "sharedViewStart";
    public static final String IS_LOCATION_FAILED_COME = "IS_LOCATION_FAILED_COME";
    public boolean isDirty = false;
    /**
     * Created with the activity on the main thread, so posted runnables run there.
     */
    public final Handler handler = new Handler();

    /**
     * Spins locationBtn endlessly while a location lookup runs.
     */
    public RotateAnimation rotateAnimation;

    @Override
    public final void initViews() {
        // Pivot type 1 is relative to the view itself, so 0.5f and 0.5f turn it about its center;
        // -1 repeats for good, one turn each 3 seconds.
        rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(3000L);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);

        // Runs before adapter is read just below; adapter must already be set by then, since
        // initAdapter only runs later.
        initData3();

        pinnedCount = AppSettings.getLocationCityId() != -1 ? 0 : -1;
        changeUi();

        // The empty view is only shown here, never hidden; onActivityResult toggles it after a
        // search.
        if (ListUtils.isEmpty(getCityList())) {
            viewBinding.locationEmptyView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(getCityList());

        // A failure while counting cities is printed and leaves the stored flag unchanged.
        try {
            AppSettings.setHasSavedCities(WeatherDataModule.cityCount() > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppSettings.hasSavedCities()) {
            viewBinding.viewTempUnit.setVisibility(View.VISIBLE);
        }

        if (!showSearch) viewBinding.searchView.setVisibility(View.GONE);
        // Unit 0 is the one buttonTempC sets, so C is shown full size and F dimmed; otherwise only
        // C is dimmed, and F keeps its layout look.
        if (AppSettings.getTemperatureUnit() == 0) {
            viewBinding.buttonTempC.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            viewBinding.buttonTempF.animate().alpha(0.65f).scaleX(0.85f).scaleY(0.85f).setDuration(200).start();
        } else {
            viewBinding.buttonTempC.setAlpha(0.65f);
            viewBinding.buttonTempC.animate().alpha(0.65f).scaleX(0.85f).scaleY(0.85f).setDuration(200).start();
        }
        refreshView();

        // Switches to the swipe recycler and shows the location and map buttons; the plain
        // recycler and locate button stay hidden.
        viewBinding.locateBtn.clearAnimation();
        viewBinding.locateBtn.setVisibility(View.GONE);
        viewBinding.editBtn.setVisibility(View.GONE);
        viewBinding.locationRecycler.setVisibility(View.GONE);
        viewBinding.locationSwipeRecycler.setVisibility(View.VISIBLE);
        viewBinding.dividerSearch.setVisibility(View.VISIBLE);
        viewBinding.locationBtn.setVisibility(View.VISIBLE);
        viewBinding.locationSwipeRecycler.setAdapter(adapter);
        viewBinding.locationSwipeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The animation is attached, then cancelled below, so the button only spins after a tap.
        viewBinding.locationBtn.setAnimation(rotateAnimation);
        viewBinding.adSwitchView.setVisibility(View.GONE);
        viewBinding.ivSelectCityFromMap.setVisibility(View.VISIBLE);
        refreshView();

        // Attached before the adapter hooks run, so the helper is in place when rows are first
        // bound.
        itemTouchHelper.attachToRecyclerView(viewBinding.locationSwipeRecycler);
        // Local copies taken before initAdapter and initRecycler run; the settings below use these
        // references.
        LocationAdapter adapter = this.adapter;
        ItemTouchHelper touchHelper = this.itemTouchHelper;

        initAdapter();
        initRecycler();

        // Enables long-press drag: the helper is the long-click callback, and viewId names the
        // view getMovementFlags needs visible.
        adapter.longClickEnabled = true;
        adapter.longClickCallback = touchHelper;
        adapter.viewId = R.id.view_content;
        adapter.useLongClick = true;
        adapter.touchListener = null;
        adapter.longClickListener = new ItemLongClickListener(adapter);
        this.adapter.itemTouchHelper = this.dragListener;
        final View btnStyle = viewBinding.btnStyle;
        initStyle();
        btnStyle.setVisibility(View.GONE);
        rotateAnimation.cancel();

        // Turns the back arrow to point the right way in right-to-left layouts.
        if (rtl) {
            viewBinding.backBtn.setRotation(180);
        }
    }

    @Override
    public final void initData() {
        viewBinding.backBtn.setOnClickListener(v -> onBackPressed());

        viewBinding.searchView.setOnClickListener(v -> startSearch());
        // The locate button reuses the location button's click logic.
        viewBinding.locateBtn.setOnClickListener(v -> viewBinding.locationBtn.performClick());
        // A running animated drawable means a lookup is in progress, so further taps are ignored.
        viewBinding.locationBtn.setOnClickListener(v -> {
            if (viewBinding.locationBtn.getDrawable() instanceof Animatable) {
                Animatable animatable = (Animatable) viewBinding.locationBtn.getDrawable();
                if (animatable.isRunning()) return;
            }
            if (viewBinding.locationBtn.getAnimation() == null) {
                viewBinding.locationBtn.setAnimation(rotateAnimation);
            }
            isLocationRequested = true;
            // Only starts the spin if it isn't already running and the activity is alive.
            if (!viewBinding.locationBtn.getAnimation().hasStarted() && !isDestroyed()) {
                viewBinding.locationBtn.startAnimation(viewBinding.locationBtn.getAnimation());
            }
            // The located city comes back through the load status observed in initData.
            startLocation(true);
        });
        // Toggles edit mode; the SWITCH_MODE payload lets rows change look, and search and the
        // unit switch are hidden while editing.
        viewBinding.editBtn.setOnClickListener(v -> {
            if (adapter.isEditMode) exitEditMode();
            else {
                adapter.isEditMode = true;
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "SWITCH_MODE");
                if (showSearch) viewBinding.searchView.setVisibility(View.GONE);
                viewBinding.editBtn.setVisibility(View.VISIBLE);
                viewBinding.viewTempUnit.setVisibility(View.GONE);
            }
        });
        // A tap outside the list's bounds is ignored.
        adapter.itemListener = new ManageItemListener(this) {
            @Override
            public void onItemClick(int position) {
                if (position < 0 || position >= adapter.getItemCount()) {
                    return;
                }
                final WeatherData weatherData = (WeatherData) adapter.items.get(position);
                if (adapter.isEditMode) {
                    // On first open, the last remaining city can't be removed; any other tap in
                    // edit mode removes the city and closes the screen.
                    if (AppSettings.isFirstOpenApp() && adapter.getItemCount() == 1) {
                        return;
                    } else {
                        removeCity(weatherData, position);
                    }
                } else {
                    // Outside edit mode a tap picks the city: its index is saved and the caller
                    // gets MANAGER_SELECT_RESULT_CODE.
                    AppSettings.setLastLocationPosition(position);
                    setResult(MANAGER_SELECT_RESULT_CODE);
                    finish();
                }
            }
        };
        viewBinding.btnStyle.setOnClickListener(v -> {
        });

        viewBinding.buttonTempC.setOnClickListener(v -> {
            AppSettings.setTemperatureUnit(0);
            viewBinding.buttonTempC.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            viewBinding.buttonTempF.animate().alpha(0.65f).scaleX(0.85f).scaleY(0.85f).setDuration(200).start();
            // The rows show their temperatures again in the new unit.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "REFRESH_TEMP");
        });

        viewBinding.buttonTempF.setOnClickListener(v -> {
            AppSettings.setTemperatureUnit(1);
            viewBinding.buttonTempF.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            viewBinding.buttonTempC.animate().alpha(0.65f).scaleX(0.85f).scaleY(0.85f).setDuration(200).start();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "REFRESH_TEMP");
        });

        // Opens the map picker with request 16 and result 17, the pair onActivityResult handles
        // like a search result.
        viewBinding.ivSelectCityFromMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectCityFromGoogleMapActivity.startAction(ActivityWeatherManageBase.this, 16, 17);
            }
        });
        viewBinding.ivSelectCityFromMapInSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.ivSelectCityFromMap.callOnClick();
            }
        });

        // The observer is tied to this activity's lifecycle, so it stops when the screen is
        // destroyed.
        WeatherDataModule.LoadStatus.status.observe(this, new ObserverDispatcher(this, 6));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_SEARCH && resultCode == START_SEARCH + 1) {
            adapter.setItems(WeatherDataModule.copyCities());
            setTitleText();
            setResult(MANAGER_CHANGE_RESULT_CODE);

            if (adapter.getItemCount() == 0)
                viewBinding.locationEmptyView.setVisibility(View.VISIBLE);
            else
                viewBinding.locationEmptyView.setVisibility(View.GONE);
            refreshView();

            setCityNotification(WeatherDataModule.copyCities());
            // Runs the follow-up step 100 ms later on the main thread.
            handler.postDelayed(new ManageRunnable(this, 0), 100);
            AppSettings.setHasSavedCities(WeatherDataModule.cityCount() > 0);
            if (AppSettings.hasSavedCities()) {
                viewBinding.viewTempUnit.setVisibility(View.VISIBLE);
            }
            ActivityEventDispatcher.dispatchStart();
            BaseWeatherWidget.updateAllWidgets();
        }
    }

    @Override
    public void onBackPressed() {
        if (adapter.isEditMode)
            exitEditMode();
        else {
            if (AppSettings.hasSavedCities() && WeatherDataModule.cityCount() != 0) {
                // On first open, or with one city left, the first row is passed to removeCity,
                // which finishes the screen with MANAGER_NOTHING_RESULT_CODE.
                if (WeatherDataModule.cityCount() > 0 && !ListUtils.isEmpty(adapter.items) && (AppSettings.isFirstOpenApp() || adapter.getItemCount() == 1)) {
                    removeCity((WeatherData) adapter.items.get(0), 0);
                }
                super.onBackPressed();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog).setMessage(getString(R.string.co_no_cities)).setCancelable(true).setPositiveButton(R.string.co_ok, new ManageAcceptListener(this)).setNegativeButton(R.string.co_cancel, new ManageDeclineListener(this)).setOnDismissListener(new ManageDismissListener(this));
                AlertDialog an = builder.show();
                an.setCanceledOnTouchOutside(false);
                // -1 and -2 are the dialog's positive and negative buttons, recolored once it is
                // shown.
                Button positiveButton = an.getButton(-1);
                positiveButton.setTextColor(getResources().getColor(R.color.blue));
                Button negativeButton = an.getButton(-2);
                negativeButton.setTextColor(getResources().getColor(R.color.color_2d2d2d));
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        refreshView();
    }

    /**
     * Leaves edit mode and rebinds rows only when there are any, then restores the search bar,
     * back icon and, with saved cities, the unit switch.
     */
    public final void exitEditMode() {
        adapter.isEditMode = false;
        if (adapter.getItemCount() > 0) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "SWITCH_MODE");
        }
        if (showSearch) viewBinding.searchView.setVisibility(View.VISIBLE);
        viewBinding.backBtn.setImageResource(R.drawable.ic_baseline_arrow_back_24);
        refreshView();
        if (AppSettings.hasSavedCities()) {
            viewBinding.viewTempUnit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null city does nothing. Otherwise it stores the row index, sets
     * MANAGER_NOTHING_RESULT_CODE, passes the city id to every registered listener and closes the
     * screen.
     */
    public final void removeCity(WeatherData weatherData, int i) {
        if (weatherData == null) {
            return;
        }
        AppSettings.setLastLocationPosition(i);
        setResult(MANAGER_NOTHING_RESULT_CODE);
        final int cityId = weatherData.cityData.cityId;
        for (ActivityEventListener listener : ActivityEventDispatcher.listeners) {
            listener.onStatusChanged(cityId);
        }
        finish();
    }

    /**
     * Called once from initViews, after pinnedCount is set and before the adapter gets its items.
     */
    public abstract void changeUi();

    /**
     * Called from initViews, onStart, exitEditMode and after a search result, so it must be fine
     * to call repeatedly.
     */
    public abstract void refreshView();

    public abstract void initData3();

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reset after a search result returns.
     */
    public final void setTitleText() {
        viewBinding.titleTv.setText(getString(R.string.manage_location));
    }

    public abstract void initStyle();

    public abstract void startSearch();

    public abstract void initLocation();

    public abstract void initAdapter();

    public abstract void initRecycler();

    /**
     * Read twice in initViews, once to check emptiness and once to fill the adapter.
     */
    public abstract List<WeatherData> getCityList();

    /**
     * The adapter's item listener: row taps reach the screen through it.
     */
    public abstract static class ManageItemListener implements BaseItemAdapter.ItemListener {
        /**
         * Lets the anonymous subclass in initData reach the activity it was built with.
         */
        public final ActivityWeatherManageBase activity;

        public ManageItemListener(ActivityWeatherManageBase activity) {
            this.activity = activity;
        }
    }
}
