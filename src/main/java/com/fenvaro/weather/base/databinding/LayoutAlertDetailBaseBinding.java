/*
 * Wraps the layout_alert_detail_base view tree, a LinearLayout root with one image view and six
 * text views, in a binding whose public final fields point at those views. Control runs from
 * either inflate overload to bind, which walks the seven ids in a fixed order. It stops at the
 * first lookup that returns null, and otherwise passes every view to the private constructor.
 * Nothing is shared between instances; each binding holds only the tree it was built from.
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
 * This is the binding for layout_alert_detail_base.
 */
public final class LayoutAlertDetailBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAlarmImage;

  @NonNull
  public final AppCompatTextView tvDescTitle;

  @NonNull
  public final AppCompatTextView tvEndTimeText;

  @NonNull
  public final AppCompatTextView tvSourceText;

  @NonNull
  public final AppCompatTextView tvStartTimeText;

  @NonNull
  public final AppCompatTextView tvSummaryText;

  @NonNull
  public final AppCompatTextView tvTextText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field can end up null.
   */
  private LayoutAlertDetailBaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAlarmImage, @NonNull AppCompatTextView tvDescTitle,
      @NonNull AppCompatTextView tvEndTimeText, @NonNull AppCompatTextView tvSourceText,
      @NonNull AppCompatTextView tvStartTimeText, @NonNull AppCompatTextView tvSummaryText,
      @NonNull AppCompatTextView tvTextText) {
    this.rootView = rootView;
    this.ivAlarmImage = ivAlarmImage;
    this.tvDescTitle = tvDescTitle;
    this.tvEndTimeText = tvEndTimeText;
    this.tvSourceText = tvSourceText;
    this.tvStartTimeText = tvStartTimeText;
    this.tvSummaryText = tvSummaryText;
    this.tvTextText = tvTextText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutAlertDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only supplies layout params here because attachToRoot is false;
    // attaching is done by addView, so the same root is passed to bind in both cases.
    View root = inflater.inflate(R.layout.layout_alert_detail_base, parent, false);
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
  public static LayoutAlertDetailBaseBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup; after a break it identifies the view that was missing.
    int id;
    missingId: {
      // The image view is checked first, so if it and a text view are both absent, the message
      // names iv_alarm_image.
      id = R.id.iv_alarm_image;
      AppCompatImageView ivAlarmImage = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivAlarmImage == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      AppCompatTextView tvDescTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_time_text;
      AppCompatTextView tvEndTimeText = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvEndTimeText == null) {
        break missingId;
      }

      id = R.id.tv_source_text;
      AppCompatTextView tvSourceText = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvSourceText == null) {
        break missingId;
      }

      id = R.id.tv_start_time_text;
      AppCompatTextView tvStartTimeText = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvStartTimeText == null) {
        break missingId;
      }

      id = R.id.tv_summary_text;
      AppCompatTextView tvSummaryText = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvSummaryText == null) {
        break missingId;
      }

      id = R.id.tv_text_text;
      // Last lookup; only when it succeeds does control reach the return, and the break path below
      // is skipped.
      AppCompatTextView tvTextText = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvTextText == null) {
        break missingId;
      }

      return new LayoutAlertDetailBaseBinding((LinearLayout) rootView, ivAlarmImage, tvDescTitle,
          tvEndTimeText, tvSourceText, tvStartTimeText, tvSummaryText, tvTextText);
    }
    // getResourceName expands the integer id into its package:type/name string so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
