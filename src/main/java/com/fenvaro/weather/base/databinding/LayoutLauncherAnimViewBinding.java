/*
 * Binds the launch screen's loading view: a Lottie animation, a progress bar, the app-name text
 * and the loading-city text. inflate builds the tree from the layout resource, adds it to a parent
 * if asked, then calls bind. bind looks up the four children by id and keeps them in final fields
 * alongside the root. Callers drive the animation and texts through those fields, so a binding
 * must come from bind and no other path.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for layout_launcher_anim_view.
 */
public final class LayoutLauncherAnimViewBinding implements ViewBinding {
  /**
   * Top element of the layout, handed out by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ivAnim;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvLoadingCity;

  /**
   * Private, so every binding comes from bind, after every required view has been found.
   */
  private LayoutLauncherAnimViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivAnim, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvLoadingCity) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.progressBar = progressBar;
    this.tvAppName = tvAppName;
    this.tvLoadingCity = tvLoadingCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLauncherAnimViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutLauncherAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens through addView so that root
    // stays this layout's view, not the parent returned by an attaching inflate.
    View root = inflater.inflate(R.layout.layout_launcher_anim_view, parent, false);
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
  public static LayoutLauncherAnimViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the message after a break names the missing view.
    int id;
    missingId: {
      // Lookups run in this order: animation, progress bar, app name, loading city. The first one
      // missing stops the chain.
      id = R.id.iv_anim;
      LottieAnimationView ivAnim = (LottieAnimationView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_loading_city;
      AppCompatTextView tvLoadingCity = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvLoadingCity == null) {
        break missingId;
      }

      // All four children were found; the root cast can still fail if the top element is not a
      // LinearLayout.
      return new LayoutLauncherAnimViewBinding((LinearLayout) rootView, ivAnim, progressBar,
          tvAppName, tvLoadingCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
