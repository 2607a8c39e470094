/*
 * Gives typed access to a windy holder layout whose root and single required child are both
 * FrameLayouts. inflate builds the tree and hands it to bind, which returns a binding only after
 * windy_layout is found.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_main_holder_windy.
 */
public final class BaseLayoutMainHolderWindyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Cast to FrameLayout in bind. A view of another class under windy_layout fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final FrameLayout windyLayout;

  private BaseLayoutMainHolderWindyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout windyLayout) {
    this.rootView = rootView;
    this.windyLayout = windyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderWindyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderWindyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater still uses a non-null parent to create the root's
    // layout params, and addView then attaches it.
    View root = inflater.inflate(R.layout.base_layout_main_holder_windy, parent, false);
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
  public static BaseLayoutMainHolderWindyBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the id reported on failure is always windy_layout.
    missingId: {
      id = R.id.windy_layout;
      FrameLayout windyLayout = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (windyLayout == null) {
        break missingId;
      }

      return new BaseLayoutMainHolderWindyBinding((FrameLayout) rootView, windyLayout);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
