/*
 * Binds a layout consisting of a single FrameLayout, which is both the root and layoutBanner.
 * Inflation goes through bind, which needs no child lookups; its only failures are a null view and
 * a root that is not a FrameLayout.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import forecast.weather.live.R;

public final class BaseLayoutBannerAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutBanner;

  private BaseLayoutBannerAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutBanner) {
    this.rootView = rootView;
    this.layoutBanner = layoutBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the FrameLayout itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.base_layout_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutBannerAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so views added to layoutBanner are added to the root.
    FrameLayout layoutBanner = (FrameLayout) rootView;

    return new BaseLayoutBannerAdBinding((FrameLayout) rootView, layoutBanner);
  }
}
