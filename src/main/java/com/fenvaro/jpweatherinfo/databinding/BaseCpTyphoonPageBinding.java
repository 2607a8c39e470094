/*
 * Binds the typhoon page layout: inflate creates the FrameLayout tree, and bind looks up its two
 * required children, the typhoon container and the loading progress bar. The binding is built only
 * once both are found.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_cp_typhoon_page.
 */
public final class BaseCpTyphoonPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout divTyphoonRoot;

  @NonNull
  public final ProgressBar loadingProgress;

  private BaseCpTyphoonPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout divTyphoonRoot, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.divTyphoonRoot = divTyphoonRoot;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpTyphoonPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseCpTyphoonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attachment is done by the addView
    // below, so the root is in parent before bind runs.
    View root = inflater.inflate(R.layout.base_cp_typhoon_page, parent, false);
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
  public static BaseCpTyphoonPageBinding bind(@NonNull View rootView) {
    // Keeps the id last looked up so the exception after the block names the child that was
    // absent. If div_typhoon_root is found but loading_progress is not, the message carries
    // loading_progress.
    int id;
    missingId: {
      id = R.id.div_typhoon_root;
      FrameLayout divTyphoonRoot = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (divTyphoonRoot == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The root cast happens only here, after both children were found, so a missing child is
      // reported before a wrong root type.
      return new BaseCpTyphoonPageBinding((FrameLayout) rootView, divTyphoonRoot, loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
