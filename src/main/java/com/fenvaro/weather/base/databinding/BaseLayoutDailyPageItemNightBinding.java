/*
 * Binds the night variant of the daily page layout, a LinearLayout root with seven identified
 * children: the same set as the day variant minus day_count_tv. inflate inflates
 * R.layout.base_layout_daily_page_item_night and passes the root to bind, which checks the
 * children in field order and throws a NullPointerException naming the first one missing.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * Only bind creates instances, so each field refers to a view found in the inflated tree.
 */
public final class BaseLayoutDailyPageItemNightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private BaseLayoutDailyPageItemNightBinding(@NonNull LinearLayout rootView,
      @NonNull MarqueeText descTv, @NonNull RecyclerView detailRv,
      @NonNull LottieAnimationView iconImage, @NonNull AppCompatTextView longDescTv,
      @NonNull LinearLayout openMoreBtn, @NonNull SingleSunMoonView sunView,
      @NonNull AppCompatTextView tempTv) {
    this.rootView = rootView;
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
  public static BaseLayoutDailyPageItemNightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is created without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutDailyPageItemNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that the inflater returns the layout's own root, which
    // bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.base_layout_daily_page_item_night, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutDailyPageItemNightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.desc_tv;
      // The first lookup; if desc_tv is missing, no other child is searched and the message names
      // desc_tv.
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
        // Last check; reaching the constructor below means all seven views were found.
        break missingId;
      }

      return new BaseLayoutDailyPageItemNightBinding((LinearLayout) rootView, descTv, detailRv,
          iconImage, longDescTv, openMoreBtn, sunView, tempTv);
    }
    // getResourceName turns the numeric id into "package:type/entry" form, e.g.
    // "<package>:id/temp_tv" when temp_tv alone is missing, so the message names the view by its
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
