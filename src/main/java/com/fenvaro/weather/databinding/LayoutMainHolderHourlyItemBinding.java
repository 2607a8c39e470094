/*
 * Wraps the hourly item layout: a LinearLayout root holding a BesizerView, an icon, time and
 * temperature texts, a wind direction image with a force text, and a rain probability group with
 * its text. Both inflate overloads pass the new root to bind, which resolves eight children by ID
 * in a fixed order and throws naming the first one it cannot find.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.view.besizer.BesizerView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

public final class LayoutMainHolderHourlyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A project view type; the cast in bind requires this exact class or a subclass at besizer_view.
   */
  @NonNull
  public final BesizerView besizerView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout itemRoot;

  /**
   * Declared as plain ImageView; like rainProbTv and tvWindForce, declared as TextView, the wider
   * type lets the cast in bind accept subclasses such as the AppCompat widgets.
   */
  @NonNull
  public final ImageView ivWindDirection;

  @NonNull
  public final TextView rainProbTv;

  @NonNull
  public final LinearLayout rainProbView;

  @NonNull
  public final AppCompatTextView tempTv;

  @NonNull
  public final AppCompatTextView timeTv;

  @NonNull
  public final TextView tvWindForce;

  private LayoutMainHolderHourlyItemBinding(@NonNull LinearLayout rootView,
      @NonNull BesizerView besizerView, @NonNull AppCompatImageView iconView,
      @NonNull LinearLayout itemRoot, @NonNull ImageView ivWindDirection,
      @NonNull TextView rainProbTv, @NonNull LinearLayout rainProbView,
      @NonNull AppCompatTextView tempTv, @NonNull AppCompatTextView timeTv,
      @NonNull TextView tvWindForce) {
    this.rootView = rootView;
    this.besizerView = besizerView;
    this.iconView = iconView;
    this.itemRoot = itemRoot;
    this.ivWindDirection = ivWindDirection;
    this.rainProbTv = rainProbTv;
    this.rainProbView = rainProbView;
    this.tempTv = tempTv;
    this.timeTv = timeTv;
    this.tvWindForce = tvWindForce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHolderHourlyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHolderHourlyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_main_holder_hourly_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHolderHourlyItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to report its ID.
    int id;
    // id holds the ID being looked up at each step, so a break leaves the failing one; with
    // besizer_view found and icon_view absent, the message names icon_view.
    missingId: {
      id = R.id.besizer_view;
      BesizerView besizerView = (BesizerView) StyleableAttrs.findChildViewById(rootView, id);
      if (besizerView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root cast runs after besizer_view and icon_view are found, so those two are reported
      // as missing even under a root of another type; otherwise a non-LinearLayout root fails here
      // with ClassCastException before the remaining lookups.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.iv_wind_direction;
      ImageView ivWindDirection = (ImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivWindDirection == null) {
        break missingId;
      }

      id = R.id.rain_prob_tv;
      TextView rainProbTv = (TextView) StyleableAttrs.findChildViewById(rootView, id);
      if (rainProbTv == null) {
        break missingId;
      }

      id = R.id.rain_prob_view;
      LinearLayout rainProbView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (rainProbView == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      AppCompatTextView tempTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      AppCompatTextView timeTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_wind_force;
      TextView tvWindForce = (TextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvWindForce == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; itemRoot and the root argument are the
      // same object.
      return new LayoutMainHolderHourlyItemBinding((LinearLayout) rootView, besizerView, iconView,
          itemRoot, ivWindDirection, rainProbTv, rainProbView, tempTv, timeTv, tvWindForce);
    }
    // Only reached by break; getResourceName turns the remaining id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
