/*
 * Binds the base_layout_main_holder_go_radar layout, a FrameLayout root, to a typed reference to
 * its GoWeatherRadarLayout child. The inflate overloads build the tree and then call bind. bind
 * resolves go_radar_layout, throws a NullPointerException naming that id if it is absent, and
 * otherwise wraps the root and the child together.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_main_holder_go_radar.
 */
public final class BaseLayoutMainHolderGoRadarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child exposed. It is found by the go_radar_layout id, not by position.
   */
  @NonNull
  public final GoWeatherRadarLayout goRadarLayout;

  private BaseLayoutMainHolderGoRadarBinding(@NonNull FrameLayout rootView,
      @NonNull GoWeatherRadarLayout goRadarLayout) {
    this.rootView = rootView;
    this.goRadarLayout = goRadarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderGoRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderGoRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens below, so bind sees
    // the same tree either way.
    View root = inflater.inflate(R.layout.base_layout_main_holder_go_radar, parent, false);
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
  public static BaseLayoutMainHolderGoRadarBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: when the lookup fails, the break leaves id as go_radar_layout, which the
    // message below reports.
    missingId: {
      id = R.id.go_radar_layout;
      // The cast comes before the null check, so a view with this id that is not a
      // GoWeatherRadarLayout throws ClassCastException instead of the missing-view error.
      GoWeatherRadarLayout goRadarLayout = (GoWeatherRadarLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (goRadarLayout == null) {
        break missingId;
      }

      return new BaseLayoutMainHolderGoRadarBinding((FrameLayout) rootView, goRadarLayout);
    }
    // Turns the numeric id into its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
