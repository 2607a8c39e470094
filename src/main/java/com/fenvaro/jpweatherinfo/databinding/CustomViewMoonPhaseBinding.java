/*
 * Binds the moon phase view layout: a ConstraintLayout root holding a FrameLayout, an image view,
 * and the custom StarsTwinkledView and MoonBlackBackView. bind looks up the four children in a
 * fixed order and stops at the first absent one. The binding is built only when all four exist, so
 * its final fields are never null.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonBlackBackView;
import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for custom_view_moon_phase.
 */
public final class CustomViewMoonPhaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout divMoon;

  @NonNull
  public final AppCompatImageView ivMoon;

  /**
   * Typed as the custom view class, so the cast in bind fails with ClassCastException if the
   * layout places a different view under starts_twink_view.
   */
  @NonNull
  public final StarsTwinkledView startsTwinkView;

  /**
   * The same rule applies here: the view under view_moon_black must be a MoonBlackBackView, or the
   * cast in bind throws.
   */
  @NonNull
  public final MoonBlackBackView viewMoonBlack;

  private CustomViewMoonPhaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout divMoon, @NonNull AppCompatImageView ivMoon,
      @NonNull StarsTwinkledView startsTwinkView, @NonNull MoonBlackBackView viewMoonBlack) {
    this.rootView = rootView;
    this.divMoon = divMoon;
    this.ivMoon = ivMoon;
    this.startsTwinkView = startsTwinkView;
    this.viewMoonBlack = viewMoonBlack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewMoonPhaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static CustomViewMoonPhaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for the root's layout params; attaching, when asked for, happens
    // through addView before bind.
    View root = inflater.inflate(R.layout.custom_view_moon_phase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a ConstraintLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static CustomViewMoonPhaseBinding bind(@NonNull View rootView) {
    // Records each id before its lookup. If div_moon and iv_moon are found but starts_twink_view
    // is not, the exception names starts_twink_view and view_moon_black is never looked up.
    int id;
    missingId: {
      id = R.id.div_moon;
      FrameLayout divMoon = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (divMoon == null) {
        break missingId;
      }

      id = R.id.iv_moon;
      AppCompatImageView ivMoon = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivMoon == null) {
        break missingId;
      }

      id = R.id.starts_twink_view;
      StarsTwinkledView startsTwinkView = (StarsTwinkledView) StyleableAttrs.findChildViewById(rootView, id);
      if (startsTwinkView == null) {
        break missingId;
      }

      id = R.id.view_moon_black;
      MoonBlackBackView viewMoonBlack = (MoonBlackBackView) StyleableAttrs.findChildViewById(rootView, id);
      if (viewMoonBlack == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after the four children are found, so a wrong root
      // type surfaces only when every child exists.
      return new CustomViewMoonPhaseBinding((ConstraintLayout) rootView, divMoon, ivMoon,
          startsTwinkView, viewMoonBlack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
