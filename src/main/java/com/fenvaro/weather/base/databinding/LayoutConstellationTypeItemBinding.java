/*
 * Binds the layout_constellation_type_item layout, a LinearLayout root with a date text view, an
 * icon and a name text view, to typed final fields. Control goes from inflate to bind, which
 * resolves the three ids in a fixed order and constructs the binding only if none of them is null.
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
 * This is the binding for layout_constellation_type_item.
 */
public final class LayoutConstellationTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView itemConstellationDateTv;

  @NonNull
  public final AppCompatImageView itemConstellationIcon;

  @NonNull
  public final AppCompatTextView itemConstellationNameTv;

  /**
   * Private; bind is the only caller, so each argument has already passed its null check.
   */
  private LayoutConstellationTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView itemConstellationDateTv,
      @NonNull AppCompatImageView itemConstellationIcon,
      @NonNull AppCompatTextView itemConstellationNameTv) {
    this.rootView = rootView;
    this.itemConstellationDateTv = itemConstellationDateTv;
    this.itemConstellationIcon = itemConstellationIcon;
    this.itemConstellationNameTv = itemConstellationNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConstellationTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutConstellationTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches the root itself; when attachToParent is true, the
    // addView below appends it as parent's last child.
    View root = inflater.inflate(R.layout.layout_constellation_type_item, parent, false);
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
  public static LayoutConstellationTypeItemBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id whose view was null.
    int id;
    missingId: {
      id = R.id.item_constellation_date_tv;
      // The order here decides which id the error names; if the date and name views are both
      // missing, item_constellation_date_tv is reported.
      AppCompatTextView itemConstellationDateTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemConstellationDateTv == null) {
        break missingId;
      }

      id = R.id.item_constellation_icon;
      AppCompatImageView itemConstellationIcon = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemConstellationIcon == null) {
        break missingId;
      }

      id = R.id.item_constellation_name_tv;
      AppCompatTextView itemConstellationNameTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemConstellationNameTv == null) {
        break missingId;
      }

      return new LayoutConstellationTypeItemBinding((LinearLayout) rootView,
          itemConstellationDateTv, itemConstellationIcon, itemConstellationNameTv);
    }
    // Only reachable via break; getResourceName gives the full package:type/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
