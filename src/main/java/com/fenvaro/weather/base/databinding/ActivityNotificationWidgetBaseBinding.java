/*
 * Wraps the activity_notification_widget_base layout, whose only required child is a title section
 * under a LinearLayout root. bind finds that child by ID and wraps it in a
 * LayoutPagerTitleBaseBinding, so callers reach the title's views through the nested binding.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_notification_widget_base.
 */
public final class ActivityNotificationWidgetBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the private constructor from the nested bind's result, and never reassigned.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding notificationWidgetTitleView;

  private ActivityNotificationWidgetBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPagerTitleBaseBinding notificationWidgetTitleView) {
    this.rootView = rootView;
    this.notificationWidgetTitleView = notificationWidgetTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationWidgetBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityNotificationWidgetBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_widget_base, parent, false);
    // attachToParent only decides whether the new root is added to parent; the inflater itself
    // never attaches, so the returned binding always wraps the layout root.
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
  public static ActivityNotificationWidgetBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_widget_title_view;
      // Looked up as a plain View with no cast, because it is only handed on to the nested bind
      // and not stored directly.
      View notificationWidgetTitleView = StyleableAttrs.findChildViewById(rootView, id);
      if (notificationWidgetTitleView == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here, so it reaches the caller as thrown
      // and not through the missing-ID message below.
      LayoutPagerTitleBaseBinding binding_notificationWidgetTitleView = LayoutPagerTitleBaseBinding.bind(notificationWidgetTitleView);

      return new ActivityNotificationWidgetBaseBinding((LinearLayout) rootView,
          binding_notificationWidgetTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
