/*
 * Binds a sunrise and sunset dialog: a LinearLayout root with a close image, a SunMoonView and a
 * title text. bind resolves btn_close, sun_moon_view and tv_title in that order and throws a
 * NullPointerException for the first one missing. Both inflate overloads finish by calling bind.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.view.widget.view.SunMoonView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for dialog_layout_sunrise_sunset.
 */
public final class DialogLayoutSunriseSunsetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * A custom SunMoonView. A different view class under sun_moon_view makes the cast in bind throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SunMoonView sunMoonView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogLayoutSunriseSunsetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull SunMoonView sunMoonView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.sunMoonView = sunMoonView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSunriseSunsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogLayoutSunriseSunsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. The root is added to parent below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_layout_sunrise_sunset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a LinearLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static DialogLayoutSunriseSunsetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start here. id is overwritten before each one, so a break leaves it on the view
      // that was not found.
      id = R.id.btn_close;
      AppCompatImageView btnClose = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.sun_moon_view;
      SunMoonView sunMoonView = (SunMoonView) StyleableAttrs.findChildViewById(rootView, id);
      if (sunMoonView == null) {
        break missingId;
      }

      // R.id.tv_title is a single app-wide constant, so which view it resolves to depends only on
      // the root passed to bind.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children are non-null here, matching the @NonNull fields they fill.
      return new DialogLayoutSunriseSunsetBinding((LinearLayout) rootView, btnClose, sunMoonView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
