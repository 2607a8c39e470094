/*
 * Binds the activity_location_base layout: four text views, a Lottie animation view and an image
 * view inside a LinearLayout root. inflate creates the layout and hands its root to bind. bind
 * checks the six ids in a fixed order and throws naming the first missing one. Otherwise it builds
 * the binding through the private constructor, and its fields do not change afterwards. No nested
 * binding is involved here.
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

import com.airbnb.lottie.LottieAnimationView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_location_base.
 */
public final class ActivityLocationBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView allowLocationBtn;

  @NonNull
  public final AppCompatTextView goSearchBtn;

  /**
   * Declared as LottieAnimationView, so the view under locating_anim_view must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView locatingAnimView;

  @NonNull
  public final AppCompatTextView locationTipsTv;

  @NonNull
  public final AppCompatImageView requestLocationIv;

  @NonNull
  public final AppCompatTextView skipBtn;

  /**
   * Private, so bind is the only creator, and it calls this only after all six lookups return
   * non-null.
   */
  private ActivityLocationBaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView allowLocationBtn, @NonNull AppCompatTextView goSearchBtn,
      @NonNull LottieAnimationView locatingAnimView, @NonNull AppCompatTextView locationTipsTv,
      @NonNull AppCompatImageView requestLocationIv, @NonNull AppCompatTextView skipBtn) {
    this.rootView = rootView;
    this.allowLocationBtn = allowLocationBtn;
    this.goSearchBtn = goSearchBtn;
    this.locatingAnimView = locatingAnimView;
    this.locationTipsTv = locationTipsTv;
    this.requestLocationIv = requestLocationIv;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLocationBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityLocationBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent; attaching, if
    // asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_location_base, parent, false);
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
  public static ActivityLocationBaseBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.allow_location_btn;
      // Each result is cast to its declared type; a view of the wrong type throws
      // ClassCastException here instead of the missing-view error.
      AppCompatTextView allowLocationBtn = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (allowLocationBtn == null) {
        break missingId;
      }

      id = R.id.go_search_btn;
      AppCompatTextView goSearchBtn = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (goSearchBtn == null) {
        break missingId;
      }

      id = R.id.locating_anim_view;
      LottieAnimationView locatingAnimView = (LottieAnimationView) StyleableAttrs.findChildViewById(rootView, id);
      if (locatingAnimView == null) {
        break missingId;
      }

      id = R.id.location_tips_tv;
      AppCompatTextView locationTipsTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (locationTipsTv == null) {
        break missingId;
      }

      id = R.id.request_location_iv;
      AppCompatImageView requestLocationIv = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (requestLocationIv == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      AppCompatTextView skipBtn = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the root's cast happens here.
      return new ActivityLocationBaseBinding((LinearLayout) rootView, allowLocationBtn, goSearchBtn,
          locatingAnimView, locationTipsTv, requestLocationIv, skipBtn);
    }
    // Example: with skip_btn missing, the first five lookups pass and the sixth breaks with id =
    // R.id.skip_btn. The message then reads Missing required view with ID: followed by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
