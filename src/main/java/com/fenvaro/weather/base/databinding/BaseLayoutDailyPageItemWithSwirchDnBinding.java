/*
 * Binds a layout whose root is a single RecyclerView, stored as both rootView and detailRv;
 * inflate uses R.layout.base_layout_daily_page_item_with_swirch_dn and then bind, which does no
 * child lookups.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import forecast.weather.live.R;

public final class BaseLayoutDailyPageItemWithSwirchDnBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView detailRv;

  /**
   * Receives the same RecyclerView twice, so detailRv and getRoot always return one object.
   */
  private BaseLayoutDailyPageItemWithSwirchDnBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView detailRv) {
    this.rootView = rootView;
    this.detailRv = detailRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutDailyPageItemWithSwirchDnBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutDailyPageItemWithSwirchDnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_daily_page_item_with_swirch_dn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutDailyPageItemWithSwirchDnBinding bind(@NonNull View rootView) {
    // Explicit check because the annotation does not stop a null argument at run time, and the
    // cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not a RecyclerView.
    RecyclerView detailRv = (RecyclerView) rootView;

    return new BaseLayoutDailyPageItemWithSwirchDnBinding((RecyclerView) rootView, detailRv);
  }
}
