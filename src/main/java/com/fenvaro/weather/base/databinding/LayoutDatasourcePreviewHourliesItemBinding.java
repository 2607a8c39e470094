/*
 * Binds one hourly item of the data-source preview: a curve view, an icon, a temperature text and
 * a time text. inflate turns the layout resource into a view tree, adds it to a parent if asked,
 * and hands the root to bind. bind fetches the four views by id and stores them in final public
 * fields for callers to fill. Because bind takes any view inflated from this layout, an existing
 * item view can be bound again without inflating.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.view.curve.SingleCurveView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for layout_datasource_preview_hourlies_item.
 */
public final class LayoutDatasourcePreviewHourliesItemBinding implements ViewBinding {
  /**
   * Top element of the item, returned by getRoot; it has to be a LinearLayout for the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleCurveView curveView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView tempTv;

  @NonNull
  public final AppCompatTextView timeTv;

  private LayoutDatasourcePreviewHourliesItemBinding(@NonNull LinearLayout rootView,
      @NonNull SingleCurveView curveView, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView tempTv, @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.curveView = curveView;
    this.iconView = iconView;
    this.tempTv = tempTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatasourcePreviewHourliesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutDatasourcePreviewHourliesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, because with it the inflater returns the
    // parent rather than the item. Adding the view here instead keeps root the item's own top
    // view, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_datasource_preview_hourlies_item, parent, false);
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
  public static LayoutDatasourcePreviewHourliesItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, the exception message can name the view
    // that was not found.
    int id;
    missingId: {
      // The curve view is checked first; when it is missing, the three later lookups never run.
      id = R.id.curve_view;
      SingleCurveView curveView = (SingleCurveView) StyleableAttrs.findChildViewById(rootView, id);
      if (curveView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      AppCompatTextView tempTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      AppCompatTextView timeTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new LayoutDatasourcePreviewHourliesItemBinding((LinearLayout) rootView, curveView,
          iconView, tempTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
