/*
 * Binds one day of the daily forecast list. Its parts are a temperature curve, a Lottie animation
 * each for day and night, a precipitation-probability text and its container for day and for
 * night, a date text and a weekday text. inflate builds the tree from the layout resource, adds it
 * to a parent if asked, and passes the root to bind. bind looks up nine children by id; itemView
 * is not looked up but is the root itself. The fields are final and set once, so rebinding means
 * calling bind again on the view.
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
 * This is the binding for layout_weather_daily_item_base.
 */
public final class LayoutWeatherDailyItemBaseBinding implements ViewBinding {
  /**
   * Top LinearLayout of the item, returned by getRoot and also stored as itemView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HourCurveView dailyItemCurveTemp;

  /**
   * Filled by bind with the root view, not with a looked-up child, so itemView == getRoot().
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LottieAnimationView ivDay;

  @NonNull
  public final LottieAnimationView ivNight;

  /**
   * Text of the daytime precipitation probability. Its container, precipitationDayProbView, is a
   * separate required view, so both ids must exist in the layout.
   */
  @NonNull
  public final AppCompatTextView precipitationDayProbTv;

  /**
   * Container around the daytime probability text. bind fails if it is missing even when the text
   * itself is present.
   */
  @NonNull
  public final LinearLayout precipitationDayProbView;

  @NonNull
  public final AppCompatTextView precipitationNightProbTv;

  @NonNull
  public final LinearLayout precipitationNightProbView;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvWeekDay;

  private LayoutWeatherDailyItemBaseBinding(@NonNull LinearLayout rootView,
      @NonNull HourCurveView dailyItemCurveTemp, @NonNull LinearLayout itemView,
      @NonNull LottieAnimationView ivDay, @NonNull LottieAnimationView ivNight,
      @NonNull AppCompatTextView precipitationDayProbTv,
      @NonNull LinearLayout precipitationDayProbView,
      @NonNull AppCompatTextView precipitationNightProbTv,
      @NonNull LinearLayout precipitationNightProbView, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvWeekDay) {
    this.rootView = rootView;
    this.dailyItemCurveTemp = dailyItemCurveTemp;
    this.itemView = itemView;
    this.ivDay = ivDay;
    this.ivNight = ivNight;
    this.precipitationDayProbTv = precipitationDayProbTv;
    this.precipitationDayProbView = precipitationDayProbView;
    this.precipitationNightProbTv = precipitationNightProbTv;
    this.precipitationNightProbView = precipitationNightProbView;
    this.tvDate = tvDate;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherDailyItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutWeatherDailyItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. An attaching inflate returns the parent, so bind would
    // search the parent's tree and cast it as the item root. Attaching here with addView keeps
    // root the item's own view.
    View root = inflater.inflate(R.layout.layout_weather_daily_item_base, parent, false);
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
  public static LayoutWeatherDailyItemBaseBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the nine lookups; whatever it holds at a break is the view
    // reported as missing.
    int id;
    missingId: {
      // Lookups run curve, day icon, night icon, the day text and its container, the night text
      // and its container, date, weekday. Each is checked right away, so a missing early view
      // stops the rest.
      id = R.id.daily_item_curve_temp;
      HourCurveView dailyItemCurveTemp = (HourCurveView) StyleableAttrs.findChildViewById(rootView, id);
      if (dailyItemCurveTemp == null) {
        break missingId;
      }

      id = R.id.iv_day;
      LottieAnimationView ivDay = (LottieAnimationView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.iv_night;
      LottieAnimationView ivNight = (LottieAnimationView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivNight == null) {
        break missingId;
      }

      // From here the day and night probability views come in pairs: the text first, then the
      // LinearLayout holding it.
      id = R.id.precipitation_day_prob_tv;
      AppCompatTextView precipitationDayProbTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (precipitationDayProbTv == null) {
        break missingId;
      }

      id = R.id.precipitation_day_prob_view;
      LinearLayout precipitationDayProbView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (precipitationDayProbView == null) {
        break missingId;
      }

      id = R.id.precipitation_night_prob_tv;
      AppCompatTextView precipitationNightProbTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (precipitationNightProbTv == null) {
        break missingId;
      }

      id = R.id.precipitation_night_prob_view;
      LinearLayout precipitationNightProbView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (precipitationNightProbView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_week_day;
      AppCompatTextView tvWeekDay = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvWeekDay == null) {
        break missingId;
      }

      // rootView is cast twice, once for the root and once for itemView. The cast can throw only
      // after all nine lookups succeed.
      return new LayoutWeatherDailyItemBaseBinding((LinearLayout) rootView, dailyItemCurveTemp,
          (LinearLayout) rootView, ivDay, ivNight, precipitationDayProbTv, precipitationDayProbView,
          precipitationNightProbTv, precipitationNightProbView, tvDate, tvWeekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
