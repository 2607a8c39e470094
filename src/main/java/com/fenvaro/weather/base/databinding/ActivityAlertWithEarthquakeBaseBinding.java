/*
 * Holds typed references to the views of one layout. inflate builds the view tree and passes it to
 * bind, which looks up each required child by id, wraps the title child in its own
 * LayoutPagerTitleBaseBinding, and hands everything to the private constructor. Because bind stops
 * rather than returning on a failed lookup, every public field is set once a binding exists.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_alert_with_earthquake_base.
 */
public final class ActivityAlertWithEarthquakeBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout alertLayout;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  private ActivityAlertWithEarthquakeBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout alertLayout, @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertWithEarthquakeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityAlertWithEarthquakeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. With attachToRoot false,
    // inflate does not add the tree itself; the next lines add it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_alert_with_earthquake_base, parent, false);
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
  public static ActivityAlertWithEarthquakeBaseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error lines, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.alert_layout;
      FrameLayout alertLayout = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title child is bound with the nested layout's own binding, and that binding, not the
      // raw view, is what the titleView field exposes.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      return new ActivityAlertWithEarthquakeBaseBinding((LinearLayout) rootView, alertLayout,
          binding_titleView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
