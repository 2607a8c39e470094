/*
 * Binds one map type entry: a LinearLayout root with two AppCompatImageViews and an
 * AppCompatTextView. It has the same shape as BaseViewJmaWebTypeItemBinding but uses its own ids.
 * inflate builds the layout and passes its root to bind, which resolves the three children in
 * order and constructs the instance only when all exist.
 */
package fenvaro.lib.weather.ui_helper.databinding;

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
 * This is the binding for _base_view_radar_map_type_item.
 */
public final class BaseViewRadarMapTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView baseRadarMapTypeIvBg;

  @NonNull
  public final AppCompatImageView baseRadarMapTypeIvIcon;

  @NonNull
  public final AppCompatTextView baseRadarMapTypeTvType;

  /**
   * Private, so an instance exists only after bind has found all three children.
   */
  private BaseViewRadarMapTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView baseRadarMapTypeIvBg,
      @NonNull AppCompatImageView baseRadarMapTypeIvIcon,
      @NonNull AppCompatTextView baseRadarMapTypeTvType) {
    this.rootView = rootView;
    this.baseRadarMapTypeIvBg = baseRadarMapTypeIvBg;
    this.baseRadarMapTypeIvIcon = baseRadarMapTypeIvIcon;
    this.baseRadarMapTypeTvType = baseRadarMapTypeTvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewRadarMapTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewRadarMapTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the entry root itself; parent, if given, only shapes its
    // layout parameters until addView attaches it.
    View root = inflater.inflate(R.layout._base_view_radar_map_type_item, parent, false);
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
  public static BaseViewRadarMapTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: with iv_bg present and iv_icon absent, the block is left at the second lookup, and
    // the exception names base_radar_map_type_iv_icon; tv_type is never searched.
    missingId: {
      id = R.id.base_radar_map_type_iv_bg;
      AppCompatImageView baseRadarMapTypeIvBg = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapTypeIvBg == null) {
        break missingId;
      }

      id = R.id.base_radar_map_type_iv_icon;
      AppCompatImageView baseRadarMapTypeIvIcon = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapTypeIvIcon == null) {
        break missingId;
      }

      id = R.id.base_radar_map_type_tv_type;
      AppCompatTextView baseRadarMapTypeTvType = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapTypeTvType == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after the three lookups, so a wrong root class is
      // reported only for a complete tree.
      return new BaseViewRadarMapTypeItemBinding((LinearLayout) rootView, baseRadarMapTypeIvBg,
          baseRadarMapTypeIvIcon, baseRadarMapTypeTvType);
    }
    // The message names the id that id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
