/*
 * Binds the day variant of the daily page layout, a LinearLayout root with eight identified
 * children, one of them a nested RecyclerView. inflate inflates
 * R.layout.base_layout_daily_page_item_day and delegates to bind, which resolves the children in
 * field order and stops at the first missing one, reporting its resource name in a
 * NullPointerException. The fields are final, so a binding keeps pointing at the views it was
 * built from.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.view.widget.MarqueeText;
import com.fenvaro.weather.view.widget.view.SingleSunMoonView;

import forecast.weather.live.R;

/**
 * Constructed only by bind, so all eight child fields are non-null in every instance.
 */
public final class BaseLayoutDailyPageItemDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayCountTv;

  @NonNull
  public final MarqueeText descTv;

  @NonNull
  public final RecyclerView detailRv;

  @NonNull
  public final LottieAnimationView iconImage;

  @NonNull
  public final AppCompatTextView longDescTv;

  @NonNull
  public final LinearLayout openMoreBtn;

  @NonNull
  public final SingleSunMoonView sunView;

  @NonNull
  public final AppCompatTextView tempTv;

  private BaseLayoutDailyPageItemDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayCountTv, @NonNull MarqueeText descTv, @NonNull RecyclerView detailRv,
      @NonNull LottieAnimationView iconImage, @NonNull AppCompatTextView longDescTv,
      @NonNull LinearLayout openMoreBtn, @NonNull SingleSunMoonView sunView,
      @NonNull AppCompatTextView tempTv) {
    this.rootView = rootView;
    this.dayCountTv = dayCountTv;
    this.descTv = descTv;
    this.detailRv = detailRv;
    this.iconImage = iconImage;
    this.longDescTv = longDescTv;
    this.openMoreBtn = openMoreBtn;
    this.sunView = sunView;
    this.tempTv = tempTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutDailyPageItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutDailyPageItemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done by hand below so bind
    // gets the LinearLayout root.
    View root = inflater.inflate(R.layout.base_layout_daily_page_item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutDailyPageItemDayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.day_count_tv;
      // Searches the descendants of rootView, not rootView itself; a root that is not a ViewGroup
      // has none, so every lookup would return null.
      TextView dayCountTv = ViewBindings.findChildViewById(rootView, id);
      if (dayCountTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      // The lookup result is cast to the declared type; an id on a view of another class fails
      // with ClassCastException rather than the missing-id exception.
      MarqueeText descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.detail_rv;
      RecyclerView detailRv = ViewBindings.findChildViewById(rootView, id);
      if (detailRv == null) {
        break missingId;
      }

      id = R.id.icon_image;
      LottieAnimationView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.long_desc_tv;
      AppCompatTextView longDescTv = ViewBindings.findChildViewById(rootView, id);
      if (longDescTv == null) {
        break missingId;
      }

      id = R.id.open_more_btn;
      LinearLayout openMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (openMoreBtn == null) {
        break missingId;
      }

      id = R.id.sun_view;
      SingleSunMoonView sunView = ViewBindings.findChildViewById(rootView, id);
      if (sunView == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      AppCompatTextView tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast runs last, after every
      // child is known to exist.
      return new BaseLayoutDailyPageItemDayBinding((LinearLayout) rootView, dayCountTv, descTv,
          detailRv, iconImage, longDescTv, openMoreBtn, sunView, tempTv);
    }
    // For example, with only sun_view absent, the six earlier lookups succeed, id holds
    // R.id.sun_view, and the message names sun_view's resource; temp_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
