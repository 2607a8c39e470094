/*
 * Binds the location-management layout, whose root is a ConstraintLayout, to typed fields for its
 * toolbar buttons, search area, temperature-unit switch, banner slot and location lists. inflate
 * builds the layout from its resource and calls bind on the root. bind resolves twenty-three
 * required children in a fixed order and constructs the holder only when every one is found. The
 * first id that cannot be resolved ends the lookup with a NullPointerException that names it.
 * Unlike the hourly bindings, no child here is wrapped in a nested binding, and title_view is held
 * as a plain LinearLayout.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.view.widget.MarqueeText;
import com.fenvaro.weather.view.widget.swipe.SwipeRecyclerView;

import forecast.weather.live.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityWeatherManageBaseBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same root object both here and as activityRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final RelativeLayout adSwitchView;

  @NonNull
  public final AppCompatImageButton backBtn;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final AppCompatImageView btnStyle;

  @NonNull
  public final AppCompatTextView buttonTempC;

  @NonNull
  public final AppCompatTextView buttonTempF;

  @NonNull
  public final View dividerSearch;

  @NonNull
  public final AppCompatImageButton editBtn;

  /**
   * Typed as AppCompatImageView, while the in-search variant below is an AppCompatImageButton.
   * bind casts each view to its own declared type, so swapping their widget types in the layout
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivSelectCityFromMap;

  @NonNull
  public final AppCompatImageButton ivSelectCityFromMapInSearch;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final AppCompatImageButton locateBtn;

  @NonNull
  public final AppCompatImageButton locationBtn;

  @NonNull
  public final LinearLayout locationEmptyView;

  @NonNull
  public final FrameLayout locationListView;

  /**
   * Both locationRecycler and locationSwipeRecycler are required lookups, so the layout must
   * declare both ids for bind to succeed.
   */
  @NonNull
  public final RecyclerView locationRecycler;

  @NonNull
  public final SwipeRecyclerView locationSwipeRecycler;

  @NonNull
  public final ProgressBar pbLocating;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final MarqueeText titleTv;

  /**
   * A plain LinearLayout here, not an included layout, so it gets no nested binding.
   */
  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final AppCompatTextView viewSearchTv;

  @NonNull
  public final LinearLayout viewTempUnit;

  /**
   * Private; only bind calls it, after each of the twenty-three lookups has returned a non-null
   * view.
   */
  private ActivityWeatherManageBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot, @NonNull RelativeLayout adSwitchView,
      @NonNull AppCompatImageButton backBtn, @NonNull AppCompatImageView btnSearch,
      @NonNull AppCompatImageView btnStyle, @NonNull AppCompatTextView buttonTempC,
      @NonNull AppCompatTextView buttonTempF, @NonNull View dividerSearch,
      @NonNull AppCompatImageButton editBtn, @NonNull AppCompatImageView ivSelectCityFromMap,
      @NonNull AppCompatImageButton ivSelectCityFromMapInSearch,
      @NonNull FrameLayout layoutBanner, @NonNull AppCompatImageButton locateBtn,
      @NonNull AppCompatImageButton locationBtn, @NonNull LinearLayout locationEmptyView,
      @NonNull FrameLayout locationListView, @NonNull RecyclerView locationRecycler,
      @NonNull SwipeRecyclerView locationSwipeRecycler, @NonNull ProgressBar pbLocating,
      @NonNull ConstraintLayout searchView, @NonNull MarqueeText titleTv,
      @NonNull LinearLayout titleView, @NonNull AppCompatTextView viewSearchTv,
      @NonNull LinearLayout viewTempUnit) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.adSwitchView = adSwitchView;
    this.backBtn = backBtn;
    this.btnSearch = btnSearch;
    this.btnStyle = btnStyle;
    this.buttonTempC = buttonTempC;
    this.buttonTempF = buttonTempF;
    this.dividerSearch = dividerSearch;
    this.editBtn = editBtn;
    this.ivSelectCityFromMap = ivSelectCityFromMap;
    this.ivSelectCityFromMapInSearch = ivSelectCityFromMapInSearch;
    this.layoutBanner = layoutBanner;
    this.locateBtn = locateBtn;
    this.locationBtn = locationBtn;
    this.locationEmptyView = locationEmptyView;
    this.locationListView = locationListView;
    this.locationRecycler = locationRecycler;
    this.locationSwipeRecycler = locationSwipeRecycler;
    this.pbLocating = pbLocating;
    this.searchView = searchView;
    this.titleTv = titleTv;
    this.titleView = titleView;
    this.viewSearchTv = viewSearchTv;
    this.viewTempUnit = viewTempUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherManageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller must place getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherManageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. This keeps the returned view as the new
    // root, while the parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_weather_manage_base, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherManageBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a ConstraintLayout; any other type throws ClassCastException here, before
      // any child lookup.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break leaves it holding the missing id.
      // findChildViewById searches below the root, not the root itself.
      id = R.id.ad_switch_view;
      RelativeLayout adSwitchView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adSwitchView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      AppCompatImageButton backBtn = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatImageView btnSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_style;
      AppCompatImageView btnStyle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnStyle == null) {
        break missingId;
      }

      id = R.id.button_temp_c;
      AppCompatTextView buttonTempC = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonTempC == null) {
        break missingId;
      }

      id = R.id.button_temp_f;
      AppCompatTextView buttonTempF = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonTempF == null) {
        break missingId;
      }

      id = R.id.divider_search;
      // Held as a plain View, so any widget type under divider_search passes bind without a cast.
      View dividerSearch = ViewBindings.findChildViewById(rootView, id);
      if (dividerSearch == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      AppCompatImageButton editBtn = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.iv_select_city_from_map;
      AppCompatImageView ivSelectCityFromMap = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCityFromMap == null) {
        break missingId;
      }

      id = R.id.iv_select_city_from_map_in_search;
      AppCompatImageButton ivSelectCityFromMapInSearch = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCityFromMapInSearch == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      // locate_btn and location_btn are separate required ids, looked up in that order.
      id = R.id.locate_btn;
      AppCompatImageButton locateBtn = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (locateBtn == null) {
        break missingId;
      }

      id = R.id.location_btn;
      AppCompatImageButton locationBtn = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (locationBtn == null) {
        break missingId;
      }

      id = R.id.location_empty_view;
      LinearLayout locationEmptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationEmptyView == null) {
        break missingId;
      }

      id = R.id.location_list_view;
      FrameLayout locationListView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationListView == null) {
        break missingId;
      }

      // If location_recycler is absent, the error names it even when location_swipe_recycler is
      // also missing, since lookups stop at the first failure.
      id = R.id.location_recycler;
      RecyclerView locationRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (locationRecycler == null) {
        break missingId;
      }

      id = R.id.location_swipe_recycler;
      SwipeRecyclerView locationSwipeRecycler = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (locationSwipeRecycler == null) {
        break missingId;
      }

      id = R.id.pb_locating;
      ProgressBar pbLocating = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLocating == null) {
        break missingId;
      }

      id = R.id.search_view;
      ConstraintLayout searchView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // A MarqueeText; a plain TextView under title_tv fails the cast with ClassCastException
      // rather than with the missing-id error.
      id = R.id.title_tv;
      MarqueeText titleTv = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayout titleView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_search_tv;
      AppCompatTextView viewSearchTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (viewSearchTv == null) {
        break missingId;
      }

      // This is the last lookup, so a missing view_temp_unit is reported only when every earlier
      // id was found.
      id = R.id.view_temp_unit;
      LinearLayout viewTempUnit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTempUnit == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed; the root is cast again so it can fill
      // the private rootView field.
      return new ActivityWeatherManageBaseBinding((ConstraintLayout) rootView, activityRoot,
          adSwitchView, backBtn, btnSearch, btnStyle, buttonTempC, buttonTempF, dividerSearch,
          editBtn, ivSelectCityFromMap, ivSelectCityFromMapInSearch, layoutBanner, locateBtn,
          locationBtn, locationEmptyView, locationListView, locationRecycler, locationSwipeRecycler,
          pbLocating, searchView, titleTv, titleView, viewSearchTv, viewTempUnit);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name so
    // the message identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
