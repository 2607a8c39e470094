/*
 * Holds typed references to the views of the activity_setting_window layout, whose root is a
 * LinearLayout. Callers get an instance in one of two ways: inflate, which builds the layout and
 * then hands its root to bind, or bind called directly on an existing view tree. bind looks up
 * each required child by id in field order and passes the results to the private constructor, so a
 * returned instance never holds a null field. The first id that is not found ends the lookup and
 * is reported by its resource name in a NullPointerException.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.view.widget.view.WheelView;

import forecast.weather.live.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so the
 * references cannot change after binding.
 */
public final class ActivitySettingWindowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as settingOutside, because bind casts the root for
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView amPmWheelView;

  @NonNull
  public final WheelView hourWheelView;

  @NonNull
  public final WheelView minuteWheelView;

  @NonNull
  public final TextView settingCancelButton;

  @NonNull
  public final LinearLayout settingContentLayout;

  @NonNull
  public final AppCompatTextView settingOffButton;

  @NonNull
  public final TextView settingOkayButton;

  @NonNull
  public final LinearLayout settingOutside;

  /**
   * Radio buttons 1 to 4 each have a paired background view and buttons 5 to 7 have none, so bind
   * looks up eleven ids for this group of fields.
   */
  @NonNull
  public final AppCompatRadioButton settingRadioButton1;

  /**
   * Typed as plain View, so bind only requires that some view carries this id, whatever its class.
   */
  @NonNull
  public final View settingRadioButton1Bg;

  @NonNull
  public final AppCompatRadioButton settingRadioButton2;

  @NonNull
  public final View settingRadioButton2Bg;

  @NonNull
  public final AppCompatRadioButton settingRadioButton3;

  @NonNull
  public final View settingRadioButton3Bg;

  @NonNull
  public final AppCompatRadioButton settingRadioButton4;

  @NonNull
  public final View settingRadioButton4Bg;

  @NonNull
  public final AppCompatRadioButton settingRadioButton5;

  @NonNull
  public final AppCompatRadioButton settingRadioButton6;

  @NonNull
  public final AppCompatRadioButton settingRadioButton7;

  @NonNull
  public final RadioGroup settingRadioGroup;

  @NonNull
  public final LinearLayout settingTimerPicker;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check;
   * the references are stored without further checks.
   */
  private ActivitySettingWindowBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView amPmWheelView, @NonNull WheelView hourWheelView,
      @NonNull WheelView minuteWheelView, @NonNull TextView settingCancelButton,
      @NonNull LinearLayout settingContentLayout, @NonNull AppCompatTextView settingOffButton,
      @NonNull TextView settingOkayButton, @NonNull LinearLayout settingOutside,
      @NonNull AppCompatRadioButton settingRadioButton1, @NonNull View settingRadioButton1Bg,
      @NonNull AppCompatRadioButton settingRadioButton2, @NonNull View settingRadioButton2Bg,
      @NonNull AppCompatRadioButton settingRadioButton3, @NonNull View settingRadioButton3Bg,
      @NonNull AppCompatRadioButton settingRadioButton4, @NonNull View settingRadioButton4Bg,
      @NonNull AppCompatRadioButton settingRadioButton5,
      @NonNull AppCompatRadioButton settingRadioButton6,
      @NonNull AppCompatRadioButton settingRadioButton7, @NonNull RadioGroup settingRadioGroup,
      @NonNull LinearLayout settingTimerPicker, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.amPmWheelView = amPmWheelView;
    this.hourWheelView = hourWheelView;
    this.minuteWheelView = minuteWheelView;
    this.settingCancelButton = settingCancelButton;
    this.settingContentLayout = settingContentLayout;
    this.settingOffButton = settingOffButton;
    this.settingOkayButton = settingOkayButton;
    this.settingOutside = settingOutside;
    this.settingRadioButton1 = settingRadioButton1;
    this.settingRadioButton1Bg = settingRadioButton1Bg;
    this.settingRadioButton2 = settingRadioButton2;
    this.settingRadioButton2Bg = settingRadioButton2Bg;
    this.settingRadioButton3 = settingRadioButton3;
    this.settingRadioButton3Bg = settingRadioButton3Bg;
    this.settingRadioButton4 = settingRadioButton4;
    this.settingRadioButton4Bg = settingRadioButton4Bg;
    this.settingRadioButton5 = settingRadioButton5;
    this.settingRadioButton6 = settingRadioButton6;
    this.settingRadioButton7 = settingRadioButton7;
    this.settingRadioGroup = settingRadioGroup;
    this.settingTimerPicker = settingTimerPicker;
    this.tvTitle = tvTitle;
  }

  /**
   * Typed as LinearLayout rather than View because bind casts the root to that class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not resolved against any container, and
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivitySettingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ActivitySettingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // A non-null parent still supplies layout parameters, and the explicit addView below handles
    // attachment, so bind always receives the root it casts.
    View root = inflater.inflate(R.layout.activity_setting_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent id in field order. For example, if setting_radio_button_3 is
   * missing, buttons 1 and 2 and their background views have already been found, and the exception
   * names setting_radio_button_3. Reaching the root cast throws ClassCastException if rootView is
   * not a LinearLayout.
   */
  @NonNull
  public static ActivitySettingWindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each break leaves this labelled block with id still holding the failed lookup. It skips the
    // return and falls through to the exception after the block.
    missingId: {
      id = R.id.am_pm_wheel_view;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself, and returns null when no child has the id.
      WheelView amPmWheelView = ViewBindings.findChildViewById(rootView, id);
      if (amPmWheelView == null) {
        break missingId;
      }

      id = R.id.hour_wheel_view;
      WheelView hourWheelView = ViewBindings.findChildViewById(rootView, id);
      if (hourWheelView == null) {
        break missingId;
      }

      id = R.id.minute_wheel_view;
      WheelView minuteWheelView = ViewBindings.findChildViewById(rootView, id);
      if (minuteWheelView == null) {
        break missingId;
      }

      id = R.id.setting_cancel_button;
      TextView settingCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (settingCancelButton == null) {
        break missingId;
      }

      id = R.id.setting_content_layout;
      LinearLayout settingContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingContentLayout == null) {
        break missingId;
      }

      id = R.id.setting_off_button;
      AppCompatTextView settingOffButton = ViewBindings.findChildViewById(rootView, id);
      if (settingOffButton == null) {
        break missingId;
      }

      id = R.id.setting_okay_button;
      TextView settingOkayButton = ViewBindings.findChildViewById(rootView, id);
      if (settingOkayButton == null) {
        break missingId;
      }

      // The root is obtained by cast instead of a lookup, because the child search does not match
      // the root's own id.
      LinearLayout settingOutside = (LinearLayout) rootView;

      id = R.id.setting_radio_button_1;
      AppCompatRadioButton settingRadioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton1 == null) {
        break missingId;
      }

      id = R.id.setting_radio_button_1_bg;
      View settingRadioButton1Bg = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton1Bg == null) {
        break missingId;
      }

      id = R.id.setting_radio_button_2;
      AppCompatRadioButton settingRadioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton2 == null) {
        break missingId;
      }

      id = R.id.setting_radio_button_2_bg;
      View settingRadioButton2Bg = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton2Bg == null) {
        break missingId;
      }

      id = R.id.setting_radio_button_3;
      AppCompatRadioButton settingRadioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton3 == null) {
        break missingId;
      }

      id = R.id.setting_radio_button_3_bg;
      View settingRadioButton3Bg = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton3Bg == null) {
        break missingId;
      }

      id = R.id.setting_radio_button_4;
      AppCompatRadioButton settingRadioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton4 == null) {
        break missingId;
      }

      id = R.id.setting_radio_button_4_bg;
      View settingRadioButton4Bg = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton4Bg == null) {
        break missingId;
      }

      id = R.id.setting_radio_button_5;
      AppCompatRadioButton settingRadioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton5 == null) {
        break missingId;
      }

      id = R.id.setting_radio_button_6;
      AppCompatRadioButton settingRadioButton6 = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton6 == null) {
        break missingId;
      }

      id = R.id.setting_radio_button_7;
      AppCompatRadioButton settingRadioButton7 = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton7 == null) {
        break missingId;
      }

      id = R.id.setting_radio_group;
      RadioGroup settingRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioGroup == null) {
        break missingId;
      }

      id = R.id.setting_timer_picker;
      LinearLayout settingTimerPicker = ViewBindings.findChildViewById(rootView, id);
      if (settingTimerPicker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 21 id lookups succeed; the same root object is passed both as
      // rootView and as settingOutside.
      return new ActivitySettingWindowBinding((LinearLayout) rootView, amPmWheelView, hourWheelView,
          minuteWheelView, settingCancelButton, settingContentLayout, settingOffButton,
          settingOkayButton, settingOutside, settingRadioButton1, settingRadioButton1Bg,
          settingRadioButton2, settingRadioButton2Bg, settingRadioButton3, settingRadioButton3Bg,
          settingRadioButton4, settingRadioButton4Bg, settingRadioButton5, settingRadioButton6,
          settingRadioButton7, settingRadioGroup, settingTimerPicker, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the missing view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
