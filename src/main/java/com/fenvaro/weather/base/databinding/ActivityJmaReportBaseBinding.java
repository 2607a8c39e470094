/*
 * Binds the activity_jma_report_base layout. Its LinearLayout root doubles as the activityRoot
 * field and holds a FrameLayout and a nested title binding. bind looks up the two children in
 * order and throws naming the first missing id; the root itself needs no lookup.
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
 * This is the binding for activity_jma_report_base.
 */
public final class ActivityJmaReportBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind passes the root for both, so activityRoot and getRoot()
   * return one view.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final FrameLayout reportLayout;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  private ActivityJmaReportBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull FrameLayout reportLayout,
      @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.reportLayout = reportLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJmaReportBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityJmaReportBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only supplies LayoutParams; attaching is done separately below, so bind
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_jma_report_base, parent, false);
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
  public static ActivityJmaReportBaseBinding bind(@NonNull View rootView) {
    // Id of the current lookup, read by the throw after the labeled block.
    int id;
    missingId: {
      id = R.id.report_layout;
      FrameLayout reportLayout = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      // The root is cast and passed for both rootView and activityRoot. A root that is not a
      // LinearLayout throws ClassCastException here, after both lookups have succeeded.
      return new ActivityJmaReportBaseBinding((LinearLayout) rootView, (LinearLayout) rootView,
          reportLayout, binding_titleView);
    }
    // Example: without report_layout, the first check breaks with id still holding
    // R.id.report_layout, so the message names it; the title lookup is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
