/*
 * Holds typed references to the five children of the layout_main_weather_index_pager_item layout
 * and to its LinearLayout root. Both inflate overloads funnel into bind, and bind is the only
 * caller of the private constructor. So any instance a caller receives has every field pointing at
 * a view that was found under the root. Callers either inflate a new tree or pass bind a tree that
 * already exists; either way the root must be a LinearLayout that carries all five IDs.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import forecast.weather.live.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutMainWeatherIndexPagerItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that bind received, so it
   * stays attached wherever the caller put it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout datasourceWantChangeLayout;

  @NonNull
  public final AppCompatTextView datasourceWantChangeTxt;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final RecyclerView weatherMainRecycler;

  @NonNull
  public final SwipeRefreshLayout weatherMainRefresh;

  /**
   * Reached only from bind after every lookup has passed. Arguments are positional and two of them
   * share the FrameLayout type, so swapping those two would still compile but would wire the wrong
   * views.
   */
  private LayoutMainWeatherIndexPagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout datasourceWantChangeLayout,
      @NonNull AppCompatTextView datasourceWantChangeTxt, @NonNull FrameLayout layoutBanner,
      @NonNull RecyclerView weatherMainRecycler, @NonNull SwipeRefreshLayout weatherMainRefresh) {
    this.rootView = rootView;
    this.datasourceWantChangeLayout = datasourceWantChangeLayout;
    this.datasourceWantChangeTxt = datasourceWantChangeTxt;
    this.layoutBanner = layoutBanner;
    this.weatherMainRecycler = weatherMainRecycler;
    this.weatherMainRefresh = weatherMainRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainWeatherIndexPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until someone adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainWeatherIndexPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent build the root's layout params,
    // and the root is then attached by hand. When attachToParent is true, parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_main_weather_index_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainWeatherIndexPagerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.datasource_want_change_layout;
      FrameLayout datasourceWantChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (datasourceWantChangeLayout == null) {
        break missingId;
      }

      id = R.id.datasource_want_change_txt;
      AppCompatTextView datasourceWantChangeTxt = ViewBindings.findChildViewById(rootView, id);
      if (datasourceWantChangeTxt == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.weather_main_recycler;
      RecyclerView weatherMainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (weatherMainRecycler == null) {
        break missingId;
      }

      id = R.id.weather_main_refresh;
      SwipeRefreshLayout weatherMainRefresh = ViewBindings.findChildViewById(rootView, id);
      if (weatherMainRefresh == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException, and
      // only after all five lookups have passed.
      return new LayoutMainWeatherIndexPagerItemBinding((LinearLayout) rootView,
          datasourceWantChangeLayout, datasourceWantChangeTxt, layoutBanner, weatherMainRecycler,
          weatherMainRefresh);
    }
    // For example, if layout_banner is absent, the first two lookups pass, id holds
    // R.id.layout_banner at the break, and the message ends with a name of the form
    // package:id/layout_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
