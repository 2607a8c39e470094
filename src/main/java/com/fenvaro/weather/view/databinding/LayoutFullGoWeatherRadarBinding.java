/*
 * Wraps a layout whose FrameLayout root must contain one FrameLayout child with id radar_root.
 * inflate builds the layout and passes its root to bind. bind looks up that single child and
 * either returns the binding or throws an exception naming the id.
 */
package com.fenvaro.weather.view.databinding;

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
 * This is the binding for layout_full_go_weather_radar.
 */
public final class LayoutFullGoWeatherRadarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the root by the radar_root id; bind refuses the layout if it is absent.
   */
  @NonNull
  public final FrameLayout radarRoot;

  private LayoutFullGoWeatherRadarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout radarRoot) {
    this.rootView = rootView;
    this.radarRoot = radarRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullGoWeatherRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutFullGoWeatherRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root rather than parent, so bind
    // receives the view it casts to FrameLayout.
    View root = inflater.inflate(R.layout.layout_full_go_weather_radar, parent, false);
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
  public static LayoutFullGoWeatherRadarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radar_root;
      // With a single lookup, a failure leaves id at R.id.radar_root, so this is the only name the
      // exception can carry.
      FrameLayout radarRoot = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (radarRoot == null) {
        break missingId;
      }

      return new LayoutFullGoWeatherRadarBinding((FrameLayout) rootView, radarRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
