/*
 * Binds the activity_mars_now layout, whose root is a FrameLayout rather than a LinearLayout. It
 * holds two AppCompatImageView views, a title LinearLayout, a ProgressBar, a background image and
 * a RecyclerView. bind checks the six ids in order, throws naming the first missing one, and only
 * then casts the root. No nested binding is involved.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_mars_now.
 */
public final class ActivityMarsNowBinding implements ViewBinding {
  /**
   * A FrameLayout, so getRoot returns that type and bind's cast of the root requires it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnDaily;

  @NonNull
  public final LinearLayout layoutViewTitle;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final AppCompatImageView marsBackground;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMarsDaily;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private ActivityMarsNowBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatImageView btnDaily, @NonNull LinearLayout layoutViewTitle,
      @NonNull ProgressBar loadingPb, @NonNull AppCompatImageView marsBackground,
      @NonNull RecyclerView rvMarsDaily) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDaily = btnDaily;
    this.layoutViewTitle = layoutViewTitle;
    this.loadingPb = loadingPb;
    this.marsBackground = marsBackground;
    this.rvMarsDaily = rvMarsDaily;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarsNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityMarsNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own FrameLayout; parent only shapes its
    // LayoutParams, and attaching is done below when requested.
    View root = inflater.inflate(R.layout.activity_mars_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a FrameLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static ActivityMarsNowBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress for the throw after the labeled block.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_daily;
      AppCompatImageView btnDaily = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnDaily == null) {
        break missingId;
      }

      id = R.id.layout_view_title;
      LinearLayout layoutViewTitle = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (layoutViewTitle == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.mars_background;
      AppCompatImageView marsBackground = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (marsBackground == null) {
        break missingId;
      }

      id = R.id.rv_mars_daily;
      RecyclerView rvMarsDaily = (RecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (rvMarsDaily == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityMarsNowBinding((FrameLayout) rootView, btnBack, btnDaily, layoutViewTitle,
          loadingPb, marsBackground, rvMarsDaily);
    }
    // Example: if only rv_mars_daily is missing, the first five lookups pass and the last breaks
    // with id = R.id.rv_mars_daily, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
