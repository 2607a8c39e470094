/*
 * Binds an hourly forecast item: a LinearLayout root with a temperature curve view, a Lottie
 * animation view, four text views for temperature, date, probability and time, and a nested
 * precipitation LinearLayout. bind resolves seven ids in declaration order, item_curve_temp first
 * and precipitation_day_prob_view last, and throws on the first one missing. The root itself fills
 * itemView without a lookup, and both inflate overloads produce the tree and hand it to bind.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.chart.curve.HourCurveView;
import com.airbnb.lottie.LottieAnimationView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_weather_hourly_item.
 */
public final class BaseLayoutWeatherHourlyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a custom HourCurveView. The cast in bind requires the view under item_curve_temp to be
   * that class or a subclass.
   */
  @NonNull
  public final HourCurveView itemCurveTemp;

  /**
   * Typed as LottieAnimationView, so the layout must declare that view class under item_iv_hour.
   */
  @NonNull
  public final LottieAnimationView itemIvHour;

  @NonNull
  public final AppCompatTextView itemTempTv;

  @NonNull
  public final AppCompatTextView itemTvDate;

  @NonNull
  public final AppCompatTextView itemTvProb;

  @NonNull
  public final AppCompatTextView itemTvTime;

  /**
   * Same object as the root. bind passes rootView here instead of looking it up.
   */
  @NonNull
  public final LinearLayout itemView;

  /**
   * Must be a LinearLayout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout precipitationDayProbView;

  private BaseLayoutWeatherHourlyItemBinding(@NonNull LinearLayout rootView,
      @NonNull HourCurveView itemCurveTemp, @NonNull LottieAnimationView itemIvHour,
      @NonNull AppCompatTextView itemTempTv, @NonNull AppCompatTextView itemTvDate,
      @NonNull AppCompatTextView itemTvProb, @NonNull AppCompatTextView itemTvTime,
      @NonNull LinearLayout itemView, @NonNull LinearLayout precipitationDayProbView) {
    this.rootView = rootView;
    this.itemCurveTemp = itemCurveTemp;
    this.itemIvHour = itemIvHour;
    this.itemTempTv = itemTempTv;
    this.itemTvDate = itemTvDate;
    this.itemTvProb = itemTvProb;
    this.itemTvTime = itemTvTime;
    this.itemView = itemView;
    this.precipitationDayProbView = precipitationDayProbView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutWeatherHourlyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutWeatherHourlyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used for the root's layout params. Attachment happens only through
    // the addView below.
    View root = inflater.inflate(R.layout.base_layout_weather_hourly_item, parent, false);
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
  public static BaseLayoutWeatherHourlyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of seven lookups. A layout lacking several of these views reports only the earliest
      // one in this order.
      id = R.id.item_curve_temp;
      HourCurveView itemCurveTemp = (HourCurveView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemCurveTemp == null) {
        break missingId;
      }

      id = R.id.item_iv_hour;
      LottieAnimationView itemIvHour = (LottieAnimationView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemIvHour == null) {
        break missingId;
      }

      id = R.id.item_temp_tv;
      AppCompatTextView itemTempTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemTempTv == null) {
        break missingId;
      }

      id = R.id.item_tv_date;
      AppCompatTextView itemTvDate = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemTvDate == null) {
        break missingId;
      }

      id = R.id.item_tv_prob;
      AppCompatTextView itemTvProb = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemTvProb == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      AppCompatTextView itemTvTime = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemTvTime == null) {
        break missingId;
      }

      id = R.id.precipitation_day_prob_view;
      LinearLayout precipitationDayProbView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (precipitationDayProbView == null) {
        break missingId;
      }

      // Argument order follows the constructor: rootView appears first as the root and again in
      // the itemView slot.
      return new BaseLayoutWeatherHourlyItemBinding((LinearLayout) rootView, itemCurveTemp,
          itemIvHour, itemTempTv, itemTvDate, itemTvProb, itemTvTime, (LinearLayout) rootView,
          precipitationDayProbView);
    }
    // For example, if only precipitation_day_prob_view is absent, the six earlier lookups pass and
    // id still holds that last id when the block breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
