/*
 * Binds a settings list row: a ConstraintLayout root holding a checkbox and a name label, with
 * typed references to both children. The inflate overloads build the row from its layout and pass
 * the root to bind. bind looks up each child by ID and stops at the first one that is absent,
 * naming it in the error. Callers then reach the row through getRoot and the two public fields.
 */
package com.fenvaro.weather.smart.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.smart.R;

import util.ViewFinder;

public final class SmartComprehensiveSettingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox settingCheckbox;

  @NonNull
  public final AppCompatTextView tvSettingName;

  private SmartComprehensiveSettingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox settingCheckbox, @NonNull AppCompatTextView tvSettingName) {
    this.rootView = rootView;
    this.settingCheckbox = settingCheckbox;
    this.tvSettingName = tvSettingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartComprehensiveSettingListItemBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so after a break the error below names exactly
    // the child that was not found; the checkbox is looked up first, then the name label.
    int id;
    missingId: {
      id = R.id.setting_checkbox;
      AppCompatCheckBox settingCheckbox = (AppCompatCheckBox) ViewFinder.findChildView(id, rootView);
      if (settingCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_setting_name;
      AppCompatTextView tvSettingName = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (tvSettingName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException.
      return new SmartComprehensiveSettingListItemBinding((ConstraintLayout) rootView,
          settingCheckbox, tvSettingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SmartComprehensiveSettingListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartComprehensiveSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_comprehensive_setting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
