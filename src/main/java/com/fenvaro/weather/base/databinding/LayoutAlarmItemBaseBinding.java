/*
 * Binds the layout_alarm_item_base layout, a LinearLayout root holding one image view and two text
 * views, to typed final fields. inflate creates the view tree and passes its root to bind, which
 * checks the three ids in order and constructs the binding only when all three are found.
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

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for layout_alarm_item_base.
 */
public final class LayoutAlarmItemBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from the view bound to iv_color_item; like the other public fields it cannot be
   * reassigned, so callers change the view's state, not the reference.
   */
  @NonNull
  public final AppCompatImageView ivColorItem;

  @NonNull
  public final AppCompatTextView tvSummary;

  @NonNull
  public final AppCompatTextView tvSummaryTitle;

  private LayoutAlarmItemBaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivColorItem, @NonNull AppCompatTextView tvSummary,
      @NonNull AppCompatTextView tvSummaryTitle) {
    this.rootView = rootView;
    this.ivColorItem = ivColorItem;
    this.tvSummary = tvSummary;
    this.tvSummaryTitle = tvSummaryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params until some caller
    // adds it to a group.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutAlarmItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only shapes the root's
    // layout params, and the addView below appends the root as parent's last child.
    View root = inflater.inflate(R.layout.layout_alarm_item_base, parent, false);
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
  public static LayoutAlarmItemBaseBinding bind(@NonNull View rootView) {
    // Tracks the id currently being checked so the failure path can name it.
    int id;
    missingId: {
      id = R.id.iv_color_item;
      // A view with this id but another class fails at this cast with ClassCastException before
      // the null check is reached.
      AppCompatImageView ivColorItem = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivColorItem == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      AppCompatTextView tvSummary = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_summary_title;
      AppCompatTextView tvSummaryTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      return new LayoutAlarmItemBaseBinding((LinearLayout) rootView, ivColorItem, tvSummary,
          tvSummaryTitle);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
