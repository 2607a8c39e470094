/*
 * Binds the weather release page, whose single required child is a FrameLayout container inside a
 * FrameLayout root. inflate builds the tree, and bind checks the child before wrapping both in a
 * binding whose fields are final.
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
 * This is the binding for base_cp_weather_release_page.
 */
public final class BaseCpWeatherReleasePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout divWeblayoutRoot;

  private BaseCpWeatherReleasePageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout divWeblayoutRoot) {
    this.rootView = rootView;
    this.divWeblayoutRoot = divWeblayoutRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpWeatherReleasePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseCpWeatherReleasePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; the root joins parent through addView when
    // attachToParent is true and stays detached otherwise.
    View root = inflater.inflate(R.layout.base_cp_weather_release_page, parent, false);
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
  public static BaseCpWeatherReleasePageBinding bind(@NonNull View rootView) {
    // With one lookup, the only way to reach the exception is a missing div_weblayout_root, whose
    // name the message then carries.
    int id;
    missingId: {
      id = R.id.div_weblayout_root;
      FrameLayout divWeblayoutRoot = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (divWeblayoutRoot == null) {
        break missingId;
      }

      // A rootView that is not a FrameLayout fails here with ClassCastException even though its
      // child was found.
      return new BaseCpWeatherReleasePageBinding((FrameLayout) rootView, divWeblayoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
