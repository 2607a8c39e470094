/*
 * Wraps the base_layout_main_holder_empty layout, a FrameLayout with no child views exposed, so it
 * can be handled in the same way as the other holder bindings. Both inflate overloads end in bind,
 * which only casts the root. There are no id lookups, and so there is no missing-view failure.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import forecast.weather.live.R;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_main_holder_empty.
 */
public final class BaseLayoutMainHolderEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BaseLayoutMainHolderEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, the root is added by
    // addView afterwards.
    View root = inflater.inflate(R.layout.base_layout_main_holder_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static BaseLayoutMainHolderEmptyBinding bind(@NonNull View rootView) {
    // No children are checked, so any FrameLayout is accepted whatever it contains.
    return new BaseLayoutMainHolderEmptyBinding((FrameLayout) rootView);
  }
}
