/*
 * Gives typed access to activity_weather_data_source: a content area, a radio group, an okay
 * control and a title section under a LinearLayout root. inflate creates the tree and bind finds
 * the four children by ID, checking them in field-name order. bind wraps the title in its own
 * binding, then builds the object; a missing ID ends in a NullPointerException naming it.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_weather_data_source.
 */
public final class ActivityWeatherDataSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by its own ID, distinct from the root field even though both have the
   * same type.
   */
  @NonNull
  public final LinearLayout settingContentLayout;

  /**
   * Declared as AppCompatTextView, so code using it needs nothing beyond TextView behavior; bind
   * casts to exactly this class.
   */
  @NonNull
  public final AppCompatTextView settingOkayButton;

  /**
   * Its RadioButton children are not bound here; only the group itself is typed.
   */
  @NonNull
  public final RadioGroup settingRadioGroup;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * Only bind constructs this, after every lookup succeeded, so all fields hold live views.
   */
  private ActivityWeatherDataSourceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingContentLayout, @NonNull AppCompatTextView settingOkayButton,
      @NonNull RadioGroup settingRadioGroup, @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.settingContentLayout = settingContentLayout;
    this.settingOkayButton = settingOkayButton;
    this.settingRadioGroup = settingRadioGroup;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherDataSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityWeatherDataSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root itself, which bind can
    // cast.
    View root = inflater.inflate(R.layout.activity_weather_data_source, parent, false);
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
  public static ActivityWeatherDataSourceBinding bind(@NonNull View rootView) {
    // The order matters for error messages: with setting_okay_button and setting_radio_group both
    // missing, only setting_okay_button is reported.
    int id;
    missingId: {
      id = R.id.setting_content_layout;
      LinearLayout settingContentLayout = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (settingContentLayout == null) {
        break missingId;
      }

      id = R.id.setting_okay_button;
      AppCompatTextView settingOkayButton = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (settingOkayButton == null) {
        break missingId;
      }

      id = R.id.setting_radio_group;
      // A view of another class under setting_radio_group throws ClassCastException here rather
      // than breaking to the missing-ID path.
      RadioGroup settingRadioGroup = (RadioGroup) StyleableAttrs.findChildViewById(rootView, id);
      if (settingRadioGroup == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Errors from the nested bind propagate directly and skip the missing-ID message below.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      // Both LinearLayout arguments share a type, so their order must match the constructor: root
      // first, content layout second.
      return new ActivityWeatherDataSourceBinding((LinearLayout) rootView, settingContentLayout,
          settingOkayButton, settingRadioGroup, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
