/*
 * Binds the activity_msn_radar layout, whose root is a FrameLayout, to a back button and an inner
 * frame. bind finds each by ID, casts it to its declared type and returns a binding only when both
 * exist.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_msn_radar.
 */
public final class ActivityMsnRadarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Cast to AppCompatImageView in bind, so a view of another type under btn_back throws
   * ClassCastException there; it does not come back as null.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * Found by its own ID under the root, so it is a separate field from the value getRoot returns.
   */
  @NonNull
  public final FrameLayout radarRoot;

  private ActivityMsnRadarBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout radarRoot) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.radarRoot = radarRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsnRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityMsnRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, addView runs before bind, so when bind throws, the new view is
    // already in parent.
    View root = inflater.inflate(R.layout.activity_msn_radar, parent, false);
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
  public static ActivityMsnRadarBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls to the error path, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.radar_root;
      FrameLayout radarRoot = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (radarRoot == null) {
        break missingId;
      }

      return new ActivityMsnRadarBinding((FrameLayout) rootView, btnBack, radarRoot);
    }
    // getResourceName yields the package:type/entry form. For example, with btn_back present and
    // radar_root absent, the message ends in id/radar_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
