/*
 * Wraps the daily item layout: date, week and description texts, an icon, rain chance and
 * temperature texts and a divider inside a ConstraintLayout root. Both inflate overloads hand the
 * new root to bind, which resolves seven children in a fixed order and throws on the first missing
 * one, so no partial binding escapes.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

public final class LayoutMainHolderDailyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateTv;

  /**
   * Typed as the project's MarqueeText, so the cast in bind only accepts that class or a subclass
   * in the layout; weekTv follows the same rule.
   */
  @NonNull
  public final MarqueeText descTv;

  /**
   * Held as a plain View with no cast in bind, so any view type carrying this ID is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView rainProbTv;

  @NonNull
  public final AppCompatTextView tempTv;

  @NonNull
  public final MarqueeText weekTv;

  private LayoutMainHolderDailyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateTv, @NonNull MarqueeText descTv, @NonNull View dividerView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView rainProbTv,
      @NonNull AppCompatTextView tempTv, @NonNull MarqueeText weekTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.descTv = descTv;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.rainProbTv = rainProbTv;
    this.tempTv = tempTv;
    this.weekTv = weekTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHolderDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHolderDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_main_holder_daily_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHolderDailyItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to report its ID.
    int id;
    // Lookups run date, desc, divider, icon, rain, temp, week, and id tracks the current one, so
    // when icon_view and week_tv are both absent the exception names icon_view, the first reached.
    missingId: {
      id = R.id.date_tv;
      AppCompatTextView dateTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      MarqueeText descTv = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = StyleableAttrs.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.rain_prob_tv;
      AppCompatTextView rainProbTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (rainProbTv == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      AppCompatTextView tempTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.week_tv;
      MarqueeText weekTv = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (weekTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast here is the only type
      // check on the root itself.
      return new LayoutMainHolderDailyItemBinding((ConstraintLayout) rootView, dateTv, descTv,
          dividerView, iconView, rainProbTv, tempTv, weekTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
