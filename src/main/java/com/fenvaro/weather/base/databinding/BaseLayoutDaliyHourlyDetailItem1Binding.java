/*
 * Binds an hourly detail item layout whose ConstraintLayout root holds an image view, a
 * LinearLayout and three MarqueeText views. inflate inflates
 * R.layout.base_layout_daliy_hourly_detail_item_1 and goes through bind, which looks up the five
 * children in field order and throws a NullPointerException naming the first id it cannot find.
 * The root is cast to ConstraintLayout only after every child is found.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

/**
 * Instances come only from bind; each field refers to a view inside the tree bind received.
 */
public final class BaseLayoutDaliyHourlyDetailItem1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout layoutValue;

  @NonNull
  public final MarqueeText tvTitle;

  @NonNull
  public final MarqueeText tvValue;

  @NonNull
  public final MarqueeText tvValueUnit;

  private BaseLayoutDaliyHourlyDetailItem1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout layoutValue,
      @NonNull MarqueeText tvTitle, @NonNull MarqueeText tvValue, @NonNull MarqueeText tvValueUnit) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutValue = layoutValue;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.tvValueUnit = tvValueUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the ConstraintLayout root, which bind needs; a given
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // Null here means no view with iv_icon exists under the root; the root itself is not
      // checked.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_value;
      LinearLayout layoutValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The found view is cast to MarqueeText; a view of another class under this id fails with
      // ClassCastException, not the missing-id error.
      MarqueeText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      MarqueeText tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value_unit;
      MarqueeText tvValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even though all children were found.
      return new BaseLayoutDaliyHourlyDetailItem1Binding((ConstraintLayout) rootView, ivIcon,
          layoutValue, tvTitle, tvValue, tvValueUnit);
    }
    // With only tv_value_unit missing, the four earlier lookups succeed and the message names
    // tv_value_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
