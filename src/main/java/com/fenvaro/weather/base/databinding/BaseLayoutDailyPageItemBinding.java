/*
 * Binds a layout made of one RecyclerView, exposed both through getRoot and as detailRv. inflate
 * uses R.layout.base_layout_daily_page_item and then bind, which only null-checks and casts.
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

public final class BaseLayoutDailyPageItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView detailRv;

  private BaseLayoutDailyPageItemBinding(@NonNull RecyclerView rootView,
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
  public static BaseLayoutDailyPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the view detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutDailyPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_daily_page_item, parent, false);
    // attachToParent true requires a non-null parent; a null one throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutDailyPageItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of another class throws ClassCastException here; there is no id check, so any
    // RecyclerView passed in is accepted.
    RecyclerView detailRv = (RecyclerView) rootView;

    return new BaseLayoutDailyPageItemBinding((RecyclerView) rootView, detailRv);
  }
}
