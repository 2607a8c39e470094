/*
 * Gives typed access to activity_weather_daily_base, whose root is a CoordinatorLayout holding an
 * app bar, a ViewPager2, a TabRecyclerView, a divider, a progress bar and a title section. Each
 * inflate path builds the tree and calls bind. bind resolves the six child IDs in field-name
 * order, wraps the title in a nested binding, and constructs the object only when all were found.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_weather_daily_base.
 */
public final class ActivityWeatherDailyBaseBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that class, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager2 dailyPager;

  @NonNull
  public final TabRecyclerView dailyRv;

  /**
   * Stored as a plain View; bind does not cast it, so any widget type under divider_view is
   * accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * Private so bind is the only way in, which keeps all six views non-null.
   */
  private ActivityWeatherDailyBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ViewPager2 dailyPager,
      @NonNull TabRecyclerView dailyRv, @NonNull View dividerView, @NonNull ProgressBar loadingBar,
      @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dailyPager = dailyPager;
    this.dailyRv = dailyRv;
    this.dividerView = dividerView;
    this.loadingBar = loadingBar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherDailyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityWeatherDailyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent receives the root before bind runs, so it keeps the view
    // even when bind throws.
    View root = inflater.inflate(R.layout.activity_weather_daily_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a CoordinatorLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static ActivityWeatherDailyBaseBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried. For example, if app_bar and daily_pager are found but
    // daily_rv is not, the message names daily_rv and the later views are never looked up.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.daily_pager;
      ViewPager2 dailyPager = (ViewPager2) StyleableAttrs.findChildViewById(rootView, id);
      if (dailyPager == null) {
        break missingId;
      }

      id = R.id.daily_rv;
      // Cast to the TabRecyclerView subclass, not to RecyclerView, so a plain RecyclerView under
      // daily_rv throws ClassCastException.
      TabRecyclerView dailyRv = (TabRecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (dailyRv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = StyleableAttrs.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Checked last, so the title's nested bind runs only after the five other views are known to
      // exist.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      // The root cast happens only here, after all lookups, so a missing ID is reported before a
      // root of the wrong type is detected.
      return new ActivityWeatherDailyBaseBinding((CoordinatorLayout) rootView, appBar, dailyPager,
          dailyRv, dividerView, loadingBar, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
