/*
 * Binds a health grid item: a LinearLayout root with an icon and a title and value text pair. bind
 * resolves iv_icon, tv_title and tv_value in that order and throws on the first missing one. Each
 * inflate overload creates the tree and passes it to bind.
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

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_weather_health_recycler_grid_item.
 */
public final class BaseLayoutWeatherHealthRecyclerGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three public fields are set once in the constructor, which only bind calls, after every
   * lookup has succeeded.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValue;

  private BaseLayoutWeatherHealthRecyclerGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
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
  public static BaseLayoutWeatherHealthRecyclerGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutWeatherHealthRecyclerGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here. Attachment is the explicit addView that
    // follows, so a false flag leaves the root detached.
    View root = inflater.inflate(R.layout.base_layout_weather_health_recycler_grid_item, parent, false);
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
  public static BaseLayoutWeatherHealthRecyclerGridItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup so that, when a break exits the block, it
    // names exactly the view that was absent.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // R.id.tv_title is a single app-wide constant, so the lookup's scope comes only from which
      // root is passed in.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new BaseLayoutWeatherHealthRecyclerGridItemBinding((LinearLayout) rootView, ivIcon,
          tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
