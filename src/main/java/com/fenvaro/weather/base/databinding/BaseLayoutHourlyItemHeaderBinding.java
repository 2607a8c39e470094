/*
 * Binds the base_layout_hourly_item_header layout: a LinearLayout root holding a
 * LottieAnimationView and four AppCompatTextView children. inflate inflates the layout and passes
 * the root to bind, which can also bind a tree inflated elsewhere. bind resolves the five ids in
 * order and stops at the first one missing. The resulting object is only a set of final
 * references.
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

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_hourly_item_header.
 */
public final class BaseLayoutHourlyItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LottieAnimationView, so the element with id iv_main_icon must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView ivMainIcon;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Four required text views share one type. A mix-up between them in the layout is not caught by
   * any cast, only by which id each carries.
   */
  @NonNull
  public final AppCompatTextView tvHowHour;

  @NonNull
  public final AppCompatTextView tvMainDescribe;

  @NonNull
  public final AppCompatTextView tvMainTemp;

  private BaseLayoutHourlyItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivMainIcon, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvHowHour, @NonNull AppCompatTextView tvMainDescribe,
      @NonNull AppCompatTextView tvMainTemp) {
    this.rootView = rootView;
    this.ivMainIcon = ivMainIcon;
    this.tvDate = tvDate;
    this.tvHowHour = tvHowHour;
    this.tvMainDescribe = tvMainDescribe;
    this.tvMainTemp = tvMainTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutHourlyItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutHourlyItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only supplies layout params, and the
    // manual addView comes before bind.
    View root = inflater.inflate(R.layout.base_layout_hourly_item_header, parent, false);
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
  public static BaseLayoutHourlyItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The label is the exit for every failed lookup; id keeps the value of the failed step.
    missingId: {
      id = R.id.iv_main_icon;
      // A null result passes the cast and reaches the null check; a wrong class under this id
      // fails with ClassCastException instead.
      LottieAnimationView ivMainIcon = (LottieAnimationView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivMainIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_how_hour;
      AppCompatTextView tvHowHour = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvHowHour == null) {
        break missingId;
      }

      id = R.id.tv_main_describe;
      AppCompatTextView tvMainDescribe = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvMainDescribe == null) {
        break missingId;
      }

      id = R.id.tv_main_temp;
      AppCompatTextView tvMainTemp = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvMainTemp == null) {
        break missingId;
      }

      // The four text views share a type, so the argument order must match the constructor's
      // parameter order or views would be wired to the wrong fields without a compile error.
      return new BaseLayoutHourlyItemHeaderBinding((LinearLayout) rootView, ivMainIcon, tvDate,
          tvHowHour, tvMainDescribe, tvMainTemp);
    }
    // Example: if tv_date is found but tv_how_hour is not, the message names tv_how_hour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
