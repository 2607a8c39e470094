/*
 * Wraps a layout whose only bound view is its FrameLayout root, exposed both by getRoot and as
 * itemRoot. bind does no child lookups; it only checks the root for null and casts it, so a
 * missing id can never make it fail.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import forecast.weather.live.R;

import java.util.Objects;

public final class BasePagerEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemRoot;

  private BasePagerEmptyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemRoot) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePagerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePagerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_pager_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePagerEmptyBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView. A root that is not a
    // FrameLayout fails the cast on the next line with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    FrameLayout itemRoot = (FrameLayout) rootView;
    return new BasePagerEmptyBinding((FrameLayout) rootView, itemRoot);
  }
}
