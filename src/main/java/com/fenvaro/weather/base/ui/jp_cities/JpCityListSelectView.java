/*
 * Lets the user drill down a region tree in one RecyclerView: provinces, then cities, then an
 * expanded region. The view reports a pick through CitySelectListener. A single adapter is reused,
 * and each level replaces its data and its click listener while level records where the view is.
 * The back callback steps one level up. It is registered with the host FragmentActivity when the
 * view is attached and removed when the view is detached. It is enabled only after leaving the
 * province level, and only if backEnabled is set.
 */
package com.fenvaro.weather.base.ui.jp_cities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import weather.CityInfo2;

import city.select.CityItem;
import city.select.CityItemClickListener;
import city.select.CityListAdapter;
import city.select.CityScrollListener;

import weather2.PlaceNode;

import adapter.BaseBindingAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class JpCityListSelectView extends LinearLayout {
    /**
     * Must be set before showProvinces; its children are the provinces.
     */
    public PlaceNode rootRegion;
    public CityListAdapter adapter = new CityListAdapter();
    public RecyclerView recyclerView;
    public CitySelectListener selectListener;

    /**
     * 0 until the first show call, then 1 for provinces, 2 for cities and 3 for an expanded
     * region.
     */
    public int level;

    public static final int INITIAL_LEVEL;

    public boolean backEnabled;
    /**
     * The province whose cities are shown. It is kept at level 3, so back from an expanded region
     * returns to this province's cities.
     */
    public CityItem parentItem;
    public CityItem expandedItem;

    // Back steps up one level (expanded region -> cities -> provinces); nothing to do at the province level
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public final void handleOnBackPressed() {
            int currentLevel = level;
            // Level 0, before any list is shown, falls through to showProvinces like level 2.
            if (currentLevel != 1) {
                if (currentLevel == 3) {
                    showCities(parentItem);
                } else {
                    showProvinces();
                }
            }
        }
    };

    static {
        INITIAL_LEVEL = 0;
    }

    public JpCityListSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The RecyclerView is built in code and fills the whole layout.
        LayoutParams recyclerViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext(), null);
        addView(recyclerView, recyclerViewLayoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public final void showProvinces() {
        // The level is set even when rootRegion is null, and the method then returns without
        // showing anything.
        level = 1;
        if (rootRegion == null) {
            return;
        }

        List<CityItem> cities = toListItems(rootRegion.getChildren());

        adapter.data = cities;
        if (recyclerView != null) {
            // Only this method attaches the adapter. showCities and the level-3 step just notify
            // it, so they show nothing unless this ran first with a non-null rootRegion.
            recyclerView.setAdapter(adapter);
        }

        adapter.onItemClickListener = new BaseBindingAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(int pos) {
                CityItem provinceSelected = adapter.getItem(pos);
                showCities(provinceSelected);
            }
        };
        backPressedCallback.setEnabled(false);
    }

    public final void showCities(CityItem provinceSelected) {
        level = 2;
        parentItem = provinceSelected;
        if (backEnabled) {
            backPressedCallback.setEnabled(true);
        }
        // A province without city info leaves the adapter with null data.
        List<CityItem> cities = provinceSelected.hasCityInfo() ? toListItems(provinceSelected.cityInfo.getChildren()) : null;
        adapter.data = cities;
        adapter.notifyDataSetChanged();

        adapter.onItemClickListener = new BaseBindingAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(int pos) {
                CityItem citySelected = adapter.getItem(pos);
                // Items with child info expand to level 3, and items without it count as
                // selectable cities.
                if (citySelected.hasCityInfo()) {
                    CityItem expandItem = adapter.getItem(pos);
                    level = 3;
                    expandedItem = expandItem;
                    List<CityItem> cityList = toListItems(expandItem.cityInfo.getChildren());
                    ArrayList<CityItem> finalList = new ArrayList<>();
                    for (CityItem city : cityList) {
                        // Regions that still have children stay as expandable items; the rest are
                        // flattened into a header and their entries.
                        if (city.hasCityInfo() && !city.cityInfo.children.isEmpty()) {
                            finalList.add(city);
                        } else {
                            // A region without children is listed as a "[name]" header followed by its cities
                            CityItem header = new CityItem();
                            header.name = "[" + city.name + "]";
                            finalList.add(header);

                            PlaceNode placeNode = city.cityInfo;
                            // This branch is also reached when hasCityInfo() is false, and a null
                            // cityInfo fails here with a NullPointerException.
                            Objects.requireNonNull(placeNode);
                            for (CityInfo2 cityInfo : new ArrayList<>(placeNode.entries)) {
                                CityItem item = new CityItem();
                                item.name = cityInfo.cityName;
                                item.weatherInfo = cityInfo;
                                finalList.add(item);
                            }
                        }
                    }
                    adapter.data = finalList;
                    adapter.notifyDataSetChanged();
                    adapter.onItemClickListener = new CityItemClickListener(JpCityListSelectView.this);
                } else if (selectListener != null) {
                    CityItem cityItem = citySelected;
                    // Only cities carrying weather are reported, together with the name of the
                    // province; other taps are ignored.
                    if (cityItem.hasWeather()) {
                        selectListener.onCitySelected(parentItem.name, adapter.getItem(pos));
                    }
                }
            }
        };
    }

    /**
     * Makes one item per node, with its name and node, in the same order; an empty input gives an
     * empty list.
     */
    public final List<CityItem> toListItems(ArrayList<PlaceNode> cityInfos) {
        ArrayList<CityItem> cityItems = new ArrayList<>();
        for (PlaceNode info : cityInfos) {
            CityItem item = new CityItem();
            item.name = info.name;
            item.cityInfo = info;
            cityItems.add(item);
        }
        return cityItems;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The layout preview has no activity to register with, so setup is skipped there.
        if (isInEditMode()) {
            return;
        }

        if (getContext() != null) {
            // The context must be a FragmentActivity; the callback is tied to that activity's
            // lifecycle.
            FragmentActivity activity = (FragmentActivity) getContext();
            activity.getOnBackPressedDispatcher().addCallback(activity, backPressedCallback);
        }

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new CityScrollListener(this));
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        backPressedCallback.remove();

        if (recyclerView != null) {
            // Clearing every scroll listener keeps a later attach, which adds a new
            // CityScrollListener, from stacking duplicates.
            recyclerView.clearOnScrollListeners();
        }

    }

    /**
     * Receives the province name and the chosen city item.
     */
    public static abstract class CitySelectListener {
        public abstract void onCitySelected(String regionName, CityItem item);
    }
}
