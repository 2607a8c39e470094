/*
 * Gives typed access to the views of activity_weather_current_base: a main icon, temperature and
 * description text, an item list, a health button area with its own icon, and a title section.
 * bind resolves seven child IDs in alphabetical order of the field names, stopping at the first
 * missing one. It wraps the title in a nested binding and passes everything to the private
 * constructor.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_weather_current_base.
 */
public final class ActivityWeatherCurrentBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of these seven fields is final and assigned once, so a binding keeps the same views for
   * its whole life.
   */
  @NonNull
  public final AppCompatImageView healthMoreIv;

  @NonNull
  public final AppCompatImageView ivMainIc;

  /**
   * A LinearLayout, not a button widget; bind casts the view under layout_health_btn to exactly
   * this type.
   */
  @NonNull
  public final LinearLayout layoutHealthBtn;

  @NonNull
  public final RecyclerView layoutItems;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  @NonNull
  public final AppCompatTextView tvMainDescribe;

  @NonNull
  public final AppCompatTextView tvMainTemp;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the fields is ever
   * null.
   */
  private ActivityWeatherCurrentBaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView healthMoreIv, @NonNull AppCompatImageView ivMainIc,
      @NonNull LinearLayout layoutHealthBtn, @NonNull RecyclerView layoutItems,
      @NonNull LayoutPagerTitleBaseBinding titleView, @NonNull AppCompatTextView tvMainDescribe,
      @NonNull AppCompatTextView tvMainTemp) {
    this.rootView = rootView;
    this.healthMoreIv = healthMoreIv;
    this.ivMainIc = ivMainIc;
    this.layoutHealthBtn = layoutHealthBtn;
    this.layoutItems = layoutItems;
    this.titleView = titleView;
    this.tvMainDescribe = tvMainDescribe;
    this.tvMainTemp = tvMainTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherCurrentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout_ attributes only take effect once some container
    // adds the view.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityWeatherCurrentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back; parent is passed only so the
    // inflater can build matching layout params.
    View root = inflater.inflate(R.layout.activity_weather_current_base, parent, false);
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
  public static ActivityWeatherCurrentBaseBinding bind(@NonNull View rootView) {
    // Lookups run in field-name order, so when several views are missing only the first is
    // reported. With both tv_main_describe and tv_main_temp absent, the message names
    // tv_main_describe.
    int id;
    missingId: {
      id = R.id.health_more_iv;
      // The cast assumes the layout declares this type; a different widget under the same ID
      // throws ClassCastException here.
      AppCompatImageView healthMoreIv = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (healthMoreIv == null) {
        break missingId;
      }

      id = R.id.iv_main_ic;
      AppCompatImageView ivMainIc = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivMainIc == null) {
        break missingId;
      }

      id = R.id.layout_health_btn;
      LinearLayout layoutHealthBtn = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (layoutHealthBtn == null) {
        break missingId;
      }

      id = R.id.layout_items;
      RecyclerView layoutItems = (RecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Built mid-sequence, so a failure in the nested bind stops the remaining lookups before
      // tv_main_describe is checked.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.tv_main_describe;
      AppCompatTextView tvMainDescribe = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvMainDescribe == null) {
        break missingId;
      }

      id = R.id.tv_main_temp;
      AppCompatTextView tvMainTemp = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvMainTemp == null) {
        break missingId;
      }

      // Arguments are positional, and several share a type (two image views, two text views).
      // Swapping two of them still compiles but binds the wrong views.
      return new ActivityWeatherCurrentBaseBinding((LinearLayout) rootView, healthMoreIv, ivMainIc,
          layoutHealthBtn, layoutItems, binding_titleView, tvMainDescribe, tvMainTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
