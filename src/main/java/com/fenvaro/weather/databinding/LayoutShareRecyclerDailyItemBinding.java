/*
 * Binds one daily row used in the share layout. inflate loads
 * R.layout.layout_share_recycler_daily_item, and bind resolves five child views by id and takes
 * the root itself as viewRoot. Binding stops at the first absent id with a NullPointerException
 * that names it. The root must be a ConstraintLayout.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

public final class LayoutShareRecyclerDailyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView rainProbTv;

  @NonNull
  public final LinearLayout rainProbView;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTemp;

  /**
   * The same object as rootView; bind sets it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private LayoutShareRecyclerDailyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView rainProbTv,
      @NonNull LinearLayout rainProbView, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvTemp, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rainProbTv = rainProbTv;
    this.rainProbView = rainProbView;
    this.tvDate = tvDate;
    this.tvTemp = tvTemp;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareRecyclerDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareRecyclerDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; if attachToParent is true and parent is
    // null, the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_share_recycler_daily_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareRecyclerDailyItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the exception below.
    int id;
    // Example: if rain_prob_view is absent, iv_icon and rain_prob_tv are found, id becomes
    // R.id.rain_prob_view, and the break skips tv_date and tv_temp, so the message names
    // rain_prob_view.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.tv_date;
      AppCompatTextView tvDate = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      AppCompatTextView tvTemp = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout; there
      // is no null check because the root is a non-null parameter.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new LayoutShareRecyclerDailyItemBinding((ConstraintLayout) rootView, ivIcon,
          rainProbTv, rainProbView, tvDate, tvTemp, viewRoot);
    }
    // This is reached only after a break, so id names the first required view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
