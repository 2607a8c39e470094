/*
 * Binds the base_layout_main_holder_aqi layout: a LinearLayout root, exposed also as holderAqi,
 * and a nested title section bound through BaseLayoutMainHolderTitleBinding. inflate inflates the
 * layout and calls bind, which finds the titleView id, binds it with the title binding's own bind
 * and builds the instance. The root is not searched for any other child.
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
 * This is the binding for base_layout_main_holder_aqi.
 */
public final class BaseLayoutMainHolderAqiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout holderAqi;

  /**
   * A binding rather than a view; the title's root view is reached through titleView.getRoot().
   */
  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  private BaseLayoutMainHolderAqiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout holderAqi, @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.holderAqi = holderAqi;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderAqiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderAqiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by addView before bind, so a failed bind leaves the view in parent.
    View root = inflater.inflate(R.layout.base_layout_main_holder_aqi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the titleView when it is not found. rootView must be
   * a LinearLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static BaseLayoutMainHolderAqiBinding bind(@NonNull View rootView) {
    int id = R.id.titleView;
    // Kept as a plain View because it is only handed to the title binding's bind, which checks its
    // own children.
    View titleView = StyleableAttrs.findChildViewById(rootView, id);
    if (titleView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Any exception from BaseLayoutMainHolderTitleBinding.bind passes out of this method
    // unchanged; the cast of rootView runs first in argument order.
    return new BaseLayoutMainHolderAqiBinding((LinearLayout) rootView, (LinearLayout) rootView,
        BaseLayoutMainHolderTitleBinding.bind(titleView));
  }
}
