/*
 * Binds a list item whose whole layout is a single AppCompatTextView; the root and
 * tvSmartAlertTips are one and the same view. Both inflate overloads end in bind, which only
 * checks for null and casts.
 */
package com.fenvaro.weather.smart.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.smart.R;

public final class SmartHomeRemindAlertVerticalItemTipsBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvSmartAlertTips;

  private SmartHomeRemindAlertVerticalItemTipsBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvSmartAlertTips) {
    this.rootView = rootView;
    this.tvSmartAlertTips = tvSmartAlertTips;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartHomeRemindAlertVerticalItemTipsBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException whose message is rootView; without
    // this check the casts below would pass null through to the fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the layout's root element is anything other than an
    // AppCompatTextView or a subclass of it.
    AppCompatTextView tvSmartAlertTips = (AppCompatTextView) rootView;

    return new SmartHomeRemindAlertVerticalItemTipsBinding((AppCompatTextView) rootView,
        tvSmartAlertTips);
  }

  @NonNull
  public static SmartHomeRemindAlertVerticalItemTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartHomeRemindAlertVerticalItemTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_home_remind_alert_vertical_item_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
