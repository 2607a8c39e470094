/*
 * Wraps the activity_weather_aqi_base layout, whose root FrameLayout is the only view bound. The
 * root is also exposed as fragmentAqi, so it can serve as a container. No child ids are looked up.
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

public final class ActivityWeatherAqiBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentAqi;

  private ActivityWeatherAqiBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentAqi) {
    this.rootView = rootView;
    this.fragmentAqi = fragmentAqi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherAqiBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherAqiBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weather_aqi_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherAqiBaseBinding bind(@NonNull View rootView) {
    // Guards the cast below and names the parameter in the exception when a caller ignores the
    // non-null annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fragmentAqi and the binding's root are the same FrameLayout; a root of any other class
    // throws ClassCastException here.
    FrameLayout fragmentAqi = (FrameLayout) rootView;

    return new ActivityWeatherAqiBaseBinding((FrameLayout) rootView, fragmentAqi);
  }
}
