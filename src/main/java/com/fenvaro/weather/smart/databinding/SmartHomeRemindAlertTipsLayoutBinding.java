/*
 * Binds a layout whose root is itself a RecyclerView, so getRoot and rvRemindAlert return the same
 * object. inflate builds the view from its layout and passes it to bind, which looks up no
 * children.
 */
package com.fenvaro.weather.smart.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.smart.R;

public final class SmartHomeRemindAlertTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvRemindAlert;

  private SmartHomeRemindAlertTipsLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvRemindAlert) {
    this.rootView = rootView;
    this.rvRemindAlert = rvRemindAlert;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartHomeRemindAlertTipsLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvRemindAlert = (RecyclerView) rootView;

    return new SmartHomeRemindAlertTipsLayoutBinding((RecyclerView) rootView, rvRemindAlert);
  }

  @NonNull
  public static SmartHomeRemindAlertTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartHomeRemindAlertTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and is told not to attach. The view
    // is added by hand afterwards so the returned root is the inflated view, and attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.smart_home_remind_alert_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
