/*
 * Binds a layout whose top view is a LinearLayout holding an image view and three MarqueeText
 * views. inflate inflates the layout and always passes the result to bind, which looks up each
 * child by ID and throws a NullPointerException naming the first absent one. The root itself is
 * also exposed as itemRoot.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class BaseLayoutDaliyHourlyDetailItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeText detailValueUnitTv;

  /**
   * Same object as the root returned by getRoot; bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MarqueeText tvTitle;

  @NonNull
  public final MarqueeText tvValue;

  private BaseLayoutDaliyHourlyDetailItem2Binding(@NonNull LinearLayout rootView,
      @NonNull MarqueeText detailValueUnitTv, @NonNull LinearLayout itemRoot,
      @NonNull AppCompatImageView ivIcon, @NonNull MarqueeText tvTitle,
      @NonNull MarqueeText tvValue) {
    this.rootView = rootView;
    this.detailValueUnitTv = detailValueUnitTv;
    this.itemRoot = itemRoot;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so layout params can be built; attaching happens by hand below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.detail_value_unit_tv;
      MarqueeText detailValueUnitTv = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (detailValueUnitTv == null) {
        break missingId;
      }

      // Cast after the detail_value_unit_tv lookup, so a missing detail_value_unit_tv is reported
      // before a wrong root type is detected.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeText tvTitle = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      MarqueeText tvValue = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so every argument is non-null.
      return new BaseLayoutDaliyHourlyDetailItem2Binding((LinearLayout) rootView, detailValueUnitTv,
          itemRoot, ivIcon, tvTitle, tvValue);
    }
    // id still holds the last ID tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
