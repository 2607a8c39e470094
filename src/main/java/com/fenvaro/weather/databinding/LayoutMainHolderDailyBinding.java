/*
 * Wraps the daily section layout: a ConstraintLayout root with a RecyclerView and a title and
 * sub-text view. Inflation goes through bind, which resolves each child by ID in a fixed order and
 * throws on the first that is absent, naming it by resource name.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

public final class LayoutMainHolderDailyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list inside this section; nothing in this class sets an adapter or layout manager on it,
   * so callers must.
   */
  @NonNull
  public final RecyclerView dailyRv;

  /**
   * Same object as the private root, cast in bind.
   */
  @NonNull
  public final ConstraintLayout layoutDaily;

  @NonNull
  public final AppCompatTextView mainDailySubText;

  @NonNull
  public final AppCompatTextView mainDailyTitle;

  private LayoutMainHolderDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dailyRv, @NonNull ConstraintLayout layoutDaily,
      @NonNull AppCompatTextView mainDailySubText, @NonNull AppCompatTextView mainDailyTitle) {
    this.rootView = rootView;
    this.dailyRv = dailyRv;
    this.layoutDaily = layoutDaily;
    this.mainDailySubText = mainDailySubText;
    this.mainDailyTitle = mainDailyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHolderDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHolderDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards means the parent only lends layout
    // params; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_holder_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHolderDailyBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to report its ID.
    int id;
    // id is reassigned just before each lookup so the code after the block reports the child that
    // broke out; if daily_rv is present but main_daily_title is not, the message names
    // main_daily_title.
    missingId: {
      id = R.id.daily_rv;
      RecyclerView dailyRv = (RecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (dailyRv == null) {
        break missingId;
      }

      // The root cast sits after the daily_rv check, so a missing list is reported as such even
      // when the root is not a ConstraintLayout.
      ConstraintLayout layoutDaily = (ConstraintLayout) rootView;

      id = R.id.main_daily_sub_text;
      AppCompatTextView mainDailySubText = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (mainDailySubText == null) {
        break missingId;
      }

      id = R.id.main_daily_title;
      AppCompatTextView mainDailyTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (mainDailyTitle == null) {
        break missingId;
      }

      return new LayoutMainHolderDailyBinding((ConstraintLayout) rootView, dailyRv, layoutDaily,
          mainDailySubText, mainDailyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
