/*
 * Binds one linear row item for current-weather details: a LinearLayout root holding an icon and
 * three text views for a name, a value and its unit. bind checks detail_icon_iv, detail_name_tv,
 * detail_value_tv and detail_value_unit_tv in that order and throws on the first one missing.
 * inflate only creates the tree and defers to bind.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_weather_current_rv_item_linear.
 */
public final class BaseLayoutWeatherCurrentRvItemLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView detailIconIv;

  @NonNull
  public final TextView detailNameTv;

  @NonNull
  public final TextView detailValueTv;

  /**
   * Kept separate from detailValueTv, so the value text and its unit are set on different views.
   */
  @NonNull
  public final TextView detailValueUnitTv;

  /**
   * Same object as the root. bind passes rootView for it, so it is never looked up and can be used
   * interchangeably with getRoot().
   */
  @NonNull
  public final LinearLayout itemRoot;

  private BaseLayoutWeatherCurrentRvItemLinearBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView detailIconIv, @NonNull TextView detailNameTv,
      @NonNull TextView detailValueTv, @NonNull TextView detailValueUnitTv,
      @NonNull LinearLayout itemRoot) {
    this.rootView = rootView;
    this.detailIconIv = detailIconIv;
    this.detailNameTv = detailNameTv;
    this.detailValueTv = detailValueTv;
    this.detailValueUnitTv = detailValueUnitTv;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutWeatherCurrentRvItemLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutWeatherCurrentRvItemLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false sizes the root against it. The root is added here only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_weather_current_rv_item_linear, parent, false);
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
  public static BaseLayoutWeatherCurrentRvItemLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_icon_iv;
      AppCompatImageView detailIconIv = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (detailIconIv == null) {
        break missingId;
      }

      id = R.id.detail_name_tv;
      TextView detailNameTv = (TextView) StyleableAttrs.findChildViewById(rootView, id);
      if (detailNameTv == null) {
        break missingId;
      }

      id = R.id.detail_value_tv;
      TextView detailValueTv = (TextView) StyleableAttrs.findChildViewById(rootView, id);
      if (detailValueTv == null) {
        break missingId;
      }

      id = R.id.detail_value_unit_tv;
      TextView detailValueUnitTv = (TextView) StyleableAttrs.findChildViewById(rootView, id);
      if (detailValueUnitTv == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout twice, once as the root and once as itemRoot.
      return new BaseLayoutWeatherCurrentRvItemLinearBinding((LinearLayout) rootView, detailIconIv,
          detailNameTv, detailValueTv, detailValueUnitTv, (LinearLayout) rootView);
    }
    // Reached only after a break. getResourceName yields a name in package:type/entry form, for
    // example one ending in id/detail_value_tv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
