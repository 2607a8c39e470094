/*
 * Binds the layout_constellation_type layout, a LinearLayout root holding a RecyclerView and an
 * image view, to typed final fields. inflate builds the tree and passes the root to bind, which
 * requires both child ids before calling the private constructor.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for layout_constellation_type.
 */
public final class LayoutConstellationTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds a reference to the RecyclerView; this class sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView constellationRv;

  @NonNull
  public final AppCompatImageView itemChangeConstellationCloseBtn;

  private LayoutConstellationTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView constellationRv,
      @NonNull AppCompatImageView itemChangeConstellationCloseBtn) {
    this.rootView = rootView;
    this.constellationRv = constellationRv;
    this.itemChangeConstellationCloseBtn = itemChangeConstellationCloseBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConstellationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutConstellationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only takes layout params from parent; the addView
    // below attaches when asked, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.layout_constellation_type, parent, false);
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
  public static LayoutConstellationTypeBinding bind(@NonNull View rootView) {
    // Holds the last id tried so the failure message can name it.
    int id;
    missingId: {
      id = R.id.constellation_rv;
      // A view with this id that is not a RecyclerView throws ClassCastException here, before the
      // null check.
      RecyclerView constellationRv = (RecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (constellationRv == null) {
        break missingId;
      }

      id = R.id.item_change_constellation_close_btn;
      AppCompatImageView itemChangeConstellationCloseBtn = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemChangeConstellationCloseBtn == null) {
        break missingId;
      }

      return new LayoutConstellationTypeBinding((LinearLayout) rootView, constellationRv,
          itemChangeConstellationCloseBtn);
    }
    // Reached only through a break; if both views are missing, the message names constellation_rv,
    // since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
