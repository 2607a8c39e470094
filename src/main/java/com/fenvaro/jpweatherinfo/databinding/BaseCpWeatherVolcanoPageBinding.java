/*
 * Binds the volcano page layout: a FrameLayout root with one required FrameLayout child,
 * div_detail_root. bind finds the child by id and keeps it in a final field next to the root
 * returned by getRoot.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_cp_weather_volcano_page.
 */
public final class BaseCpWeatherVolcanoPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null once the binding exists, since bind throws before construction if the lookup returned
   * null.
   */
  @NonNull
  public final FrameLayout divDetailRoot;

  private BaseCpWeatherVolcanoPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout divDetailRoot) {
    this.rootView = rootView;
    this.divDetailRoot = divDetailRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpWeatherVolcanoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseCpWeatherVolcanoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root take layout params from parent;
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.base_cp_weather_volcano_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a FrameLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static BaseCpWeatherVolcanoPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before the lookup so the failure path after the block can turn it back into
      // a resource name.
      id = R.id.div_detail_root;
      FrameLayout divDetailRoot = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (divDetailRoot == null) {
        break missingId;
      }

      return new BaseCpWeatherVolcanoPageBinding((FrameLayout) rootView, divDetailRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
