/*
 * Binds the base_layout_holder_main_radar layout: a FrameLayout root, three image views, a
 * ProgressBar, a text view and a web view container. inflate inflates the layout and passes the
 * root to bind; bind can also be called on an existing tree. Six child ids are looked up in a
 * fixed order, and radarMapHolder is not looked up at all but is the root itself. Each lookup runs
 * once, and the results are stored in final fields for plain reads.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_holder_main_radar.
 */
public final class BaseLayoutHolderMainRadarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as radarMapHolder.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnFullMap;

  @NonNull
  public final AppCompatImageView btnLocationMy;

  @NonNull
  public final AppCompatImageView ivLoadedError;

  /**
   * Set from the root view in bind rather than from a lookup, so this field and getRoot() always
   * refer to one FrameLayout.
   */
  @NonNull
  public final FrameLayout radarMapHolder;

  @NonNull
  public final ProgressBar radarPb;

  @NonNull
  public final AppCompatTextView tvLoadFailed;

  @NonNull
  public final FrameLayout webViewParent;

  private BaseLayoutHolderMainRadarBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnFullMap, @NonNull AppCompatImageView btnLocationMy,
      @NonNull AppCompatImageView ivLoadedError, @NonNull FrameLayout radarMapHolder,
      @NonNull ProgressBar radarPb, @NonNull AppCompatTextView tvLoadFailed,
      @NonNull FrameLayout webViewParent) {
    this.rootView = rootView;
    this.btnFullMap = btnFullMap;
    this.btnLocationMy = btnLocationMy;
    this.ivLoadedError = ivLoadedError;
    this.radarMapHolder = radarMapHolder;
    this.radarPb = radarPb;
    this.tvLoadFailed = tvLoadFailed;
    this.webViewParent = webViewParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutHolderMainRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the top element's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutHolderMainRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; if attachToParent is true, addView runs before bind, so a
    // missing child still leaves the inflated view added to parent.
    View root = inflater.inflate(R.layout.base_layout_holder_main_radar, parent, false);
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
  public static BaseLayoutHolderMainRadarBinding bind(@NonNull View rootView) {
    int id;
    // Each missing lookup breaks out of this block with id set to the failed id; the throw after
    // the block turns that id into a message.
    missingId: {
      id = R.id.btn_full_map;
      AppCompatImageView btnFullMap = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnFullMap == null) {
        break missingId;
      }

      id = R.id.btn_location_my;
      AppCompatImageView btnLocationMy = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnLocationMy == null) {
        break missingId;
      }

      id = R.id.iv_loaded_error;
      AppCompatImageView ivLoadedError = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivLoadedError == null) {
        break missingId;
      }

      id = R.id.radar_pb;
      // The view under radar_pb must be a ProgressBar or subclass, or this cast throws
      // ClassCastException before any null check.
      ProgressBar radarPb = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (radarPb == null) {
        break missingId;
      }

      id = R.id.tv_load_failed;
      AppCompatTextView tvLoadFailed = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvLoadFailed == null) {
        break missingId;
      }

      id = R.id.web_view_parent;
      FrameLayout webViewParent = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (webViewParent == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as radarMapHolder. Both casts require
      // a FrameLayout.
      return new BaseLayoutHolderMainRadarBinding((FrameLayout) rootView, btnFullMap, btnLocationMy,
          ivLoadedError, (FrameLayout) rootView, radarPb, tvLoadFailed, webViewParent);
    }
    // Example: if the first three lookups succeed and radar_pb is absent, id is R.id.radar_pb and
    // getResourceName gives a package:id/radar_pb name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
