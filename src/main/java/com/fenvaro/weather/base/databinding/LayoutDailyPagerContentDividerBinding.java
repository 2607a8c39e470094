/*
 * Binds the layout_daily_pager_content_divider layout, whose root is a plain View with no children
 * that the binding tracks. inflate creates the view and passes it to bind, which wraps it with no
 * id lookups, so this bind cannot fail for a missing view.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for layout_daily_pager_content_divider.
 */
public final class LayoutDailyPagerContentDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutDailyPagerContentDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyPagerContentDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutDailyPagerContentDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params, and addView
    // attaches the root when asked.
    View root = inflater.inflate(R.layout.layout_daily_pager_content_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a View, or construction throws ClassCastException.
   */
  @NonNull
  public static LayoutDailyPagerContentDividerBinding bind(@NonNull View rootView) {
    // Any View is accepted; there is no cast or lookup, so rootView is stored as given.
    return new LayoutDailyPagerContentDividerBinding(rootView);
  }
}
