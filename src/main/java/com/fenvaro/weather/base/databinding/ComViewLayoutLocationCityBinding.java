/*
 * Binds a location-city bar: a LinearLayout root with an add-city text button, a style-change
 * image and a text view for the selected name. bind resolves btn_add_city, iv_change_style and
 * tv_cur_select_name in that order and throws on the first one missing. Both inflate overloads end
 * in bind.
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
 * This is the binding for com_view_layout_location_city.
 */
public final class ComViewLayoutLocationCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView even though it is named as a button. The view under btn_add_city
   * must be that class or a subclass for the cast in bind.
   */
  @NonNull
  public final AppCompatTextView btnAddCity;

  @NonNull
  public final AppCompatImageView ivChangeStyle;

  @NonNull
  public final AppCompatTextView tvCurSelectName;

  private ComViewLayoutLocationCityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAddCity, @NonNull AppCompatImageView ivChangeStyle,
      @NonNull AppCompatTextView tvCurSelectName) {
    this.rootView = rootView;
    this.btnAddCity = btnAddCity;
    this.ivChangeStyle = ivChangeStyle;
    this.tvCurSelectName = tvCurSelectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComViewLayoutLocationCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ComViewLayoutLocationCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The optional addView below is the only place the root joins the
    // parent.
    View root = inflater.inflate(R.layout.com_view_layout_location_city, parent, false);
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
  public static ComViewLayoutLocationCityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks with id set to the failing view's id. A successful pass returns
    // from inside the block.
    missingId: {
      id = R.id.btn_add_city;
      AppCompatTextView btnAddCity = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnAddCity == null) {
        break missingId;
      }

      id = R.id.iv_change_style;
      AppCompatImageView ivChangeStyle = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivChangeStyle == null) {
        break missingId;
      }

      id = R.id.tv_cur_select_name;
      AppCompatTextView tvCurSelectName = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      // Checked last, so if both iv_change_style and tv_cur_select_name are absent, the message
      // names iv_change_style.
      if (tvCurSelectName == null) {
        break missingId;
      }

      return new ComViewLayoutLocationCityBinding((LinearLayout) rootView, btnAddCity,
          ivChangeStyle, tvCurSelectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
