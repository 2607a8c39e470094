/*
 * Binds the layout_daily_pager_header_day_base layout, a LinearLayout root with text views, an
 * animation view and a SingleSunMoonView, to typed final fields. inflate builds the tree and
 * passes the root to bind, which checks five child ids in order before calling the private
 * constructor. The root itself is stored twice, as rootView and as viewRoot.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.view.widget.view.SingleSunMoonView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for layout_daily_pager_header_day_base.
 */
public final class LayoutDailyPagerHeaderDayBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView descTv;

  @NonNull
  public final LottieAnimationView iconImage;

  @NonNull
  public final AppCompatTextView longDescTv;

  @NonNull
  public final SingleSunMoonView sunView;

  @NonNull
  public final AppCompatTextView tempTv;

  /**
   * Not looked up by id; bind passes rootView again, so viewRoot and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout viewRoot;

  private LayoutDailyPagerHeaderDayBaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView descTv, @NonNull LottieAnimationView iconImage,
      @NonNull AppCompatTextView longDescTv, @NonNull SingleSunMoonView sunView,
      @NonNull AppCompatTextView tempTv, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.iconImage = iconImage;
    this.longDescTv = longDescTv;
    this.sunView = sunView;
    this.tempTv = tempTv;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyPagerHeaderDayBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutDailyPagerHeaderDayBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because attachToRoot is false; parent only shapes layout params,
    // and addView does the attaching.
    View root = inflater.inflate(R.layout.layout_daily_pager_header_day_base, parent, false);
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
  public static LayoutDailyPagerHeaderDayBaseBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so the failure path can name it.
    int id;
    missingId: {
      id = R.id.desc_tv;
      AppCompatTextView descTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.icon_image;
      LottieAnimationView iconImage = (LottieAnimationView) StyleableAttrs.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.long_desc_tv;
      AppCompatTextView longDescTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (longDescTv == null) {
        break missingId;
      }

      id = R.id.sun_view;
      // A view with this id of any other class throws ClassCastException here, before the null
      // check.
      SingleSunMoonView sunView = (SingleSunMoonView) StyleableAttrs.findChildViewById(rootView, id);
      if (sunView == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      AppCompatTextView tempTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for viewRoot; a root that is not a
      // LinearLayout therefore fails at the first cast.
      return new LayoutDailyPagerHeaderDayBaseBinding((LinearLayout) rootView, descTv, iconImage,
          longDescTv, sunView, tempTv, (LinearLayout) rootView);
    }
    // Reached only via break; the five ids are checked in the order above, so the first one that
    // returned null is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
