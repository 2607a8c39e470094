/*
 * Binds a scrolling page whose top view is a NestedScrollView, exposing a LinearLayout, a
 * RecyclerView and a nested header binding built from a child view. inflate inflates the layout
 * and passes it to bind. bind finds each child by ID, hands the header child to
 * BaseLayoutHourlyItemHeaderBinding.bind, and throws a NullPointerException naming the first
 * absent ID.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutHourlyItemHeaderBinding;

import forecast.weather.live.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class BaseLayoutHourlyPageItemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout viewContent;

  /**
   * Holds a binding object rather than a view, created from the child with ID view_header.
   */
  @NonNull
  public final BaseLayoutHourlyItemHeaderBinding viewHeader;

  @NonNull
  public final RecyclerView viewHourWeatherRv;

  private BaseLayoutHourlyPageItemBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout viewContent, @NonNull BaseLayoutHourlyItemHeaderBinding viewHeader,
      @NonNull RecyclerView viewHourWeatherRv) {
    this.rootView = rootView;
    this.viewContent = viewContent;
    this.viewHeader = viewHeader;
    this.viewHourWeatherRv = viewHourWeatherRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutHourlyPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutHourlyPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the view is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.base_layout_hourly_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutHourlyPageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.view_content;
      LinearLayout viewContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_header;
      // Only presence is checked here; the type of this child is left to the nested binding's own
      // bind.
      View ivBackgroundHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundHeader == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates straight out, bypassing the
      // missingId report below.
      BaseLayoutHourlyItemHeaderBinding viewHeader = BaseLayoutHourlyItemHeaderBinding.bind(ivBackgroundHeader);

      id = R.id.view_hour_weather_rv;
      RecyclerView viewHourWeatherRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (viewHourWeatherRv == null) {
        break missingId;
      }

      // The root is cast only after every lookup and the nested bind have succeeded.
      return new BaseLayoutHourlyPageItemBinding((NestedScrollView) rootView, viewContent,
          viewHeader, viewHourWeatherRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
