/*
 * Holds typed references to the activity_weather_alarm_base layout, whose root is a LinearLayout.
 * inflate builds the layout and delegates to bind. bind finds the recycler, banner container and
 * scroll view by id, and wraps two nested layouts in their own bindings,
 * LayoutAlertDetailBaseBinding and LayoutPagerTitleBaseBinding. A missing id stops the lookup and
 * is reported by resource name in a NullPointerException.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public final class ActivityWeatherAlarmBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root and contentView are the same object, set from the one view passed to bind.
   */
  @NonNull
  public final RecyclerView alarmRecycler;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Holds the binding of the nested detail layout rather than the view found under detail_view.
   */
  @NonNull
  public final LayoutAlertDetailBaseBinding detailView;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  private ActivityWeatherAlarmBaseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView alarmRecycler, @NonNull LinearLayout contentView,
      @NonNull LayoutAlertDetailBaseBinding detailView, @NonNull FrameLayout layoutBanner,
      @NonNull NestedScrollView nestedScrollView, @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.alarmRecycler = alarmRecycler;
    this.contentView = contentView;
    this.detailView = detailView;
    this.layoutBanner = layoutBanner;
    this.nestedScrollView = nestedScrollView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherAlarmBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent; the inflater gets attachToRoot false, so it
   * returns the root that bind casts.
   */
  @NonNull
  public static ActivityWeatherAlarmBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weather_alarm_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first of five ids that is not found. A root that is not a LinearLayout throws
   * ClassCastException at the cast, which runs after the first lookup.
   */
  @NonNull
  public static ActivityWeatherAlarmBaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.alarm_recycler;
      RecyclerView alarmRecycler = StyleableAttrs.findChildViewById(rootView, id);
      if (alarmRecycler == null) {
        break missingId;
      }

      // Cast rather than looked up, so the root's own id is not searched for.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.detail_view;
      View detailView = StyleableAttrs.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }
      // Built immediately after detail_view is found; it is discarded if a later id is missing.
      LayoutAlertDetailBaseBinding binding_detailView = LayoutAlertDetailBaseBinding.bind(detailView);

      id = R.id.layout_banner;
      FrameLayout layoutBanner = StyleableAttrs.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = StyleableAttrs.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      return new ActivityWeatherAlarmBaseBinding((LinearLayout) rootView, alarmRecycler,
          contentView, binding_detailView, layoutBanner, nestedScrollView, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
