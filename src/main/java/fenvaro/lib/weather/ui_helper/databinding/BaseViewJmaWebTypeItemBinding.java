/*
 * Binds one type entry: a LinearLayout root with two AppCompatImageViews and an AppCompatTextView.
 * Besides standalone inflate and bind, BaseViewJmaMapWebWidgetsBinding calls its bind once for
 * each of its six entry views. The three ids looked up here must therefore exist inside every one
 * of those entries, and the exceptions thrown here pass up through that parent's bind.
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
 * This is the binding for _base_view_jma_web_type_item.
 */
public final class BaseViewJmaWebTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView baseJmaWebTypeIvBg;

  @NonNull
  public final AppCompatImageView baseJmaWebTypeIvIcon;

  @NonNull
  public final AppCompatTextView baseJmaWebTypeTvType;

  /**
   * Private, so instances come only from bind, which passes it children it has already checked for
   * null.
   */
  private BaseViewJmaWebTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView baseJmaWebTypeIvBg,
      @NonNull AppCompatImageView baseJmaWebTypeIvIcon,
      @NonNull AppCompatTextView baseJmaWebTypeTvType) {
    this.rootView = rootView;
    this.baseJmaWebTypeIvBg = baseJmaWebTypeIvBg;
    this.baseJmaWebTypeIvIcon = baseJmaWebTypeIvIcon;
    this.baseJmaWebTypeTvType = baseJmaWebTypeTvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewJmaWebTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewJmaWebTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the entry root itself reaches bind; parent only supplies layout
    // parameters unless attachToParent adds the root afterwards.
    View root = inflater.inflate(R.layout._base_view_jma_web_type_item, parent, false);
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
  public static BaseViewJmaWebTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_jma_web_type_iv_bg;
      // The lookup order is bg, icon, then tv_type; the first of these missing is the one named in
      // the exception.
      AppCompatImageView baseJmaWebTypeIvBg = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebTypeIvBg == null) {
        break missingId;
      }

      id = R.id.base_jma_web_type_iv_icon;
      AppCompatImageView baseJmaWebTypeIvIcon = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebTypeIvIcon == null) {
        break missingId;
      }

      id = R.id.base_jma_web_type_tv_type;
      AppCompatTextView baseJmaWebTypeTvType = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebTypeTvType == null) {
        break missingId;
      }

      // This LinearLayout cast is where a plain View handed over by the overlay binding gets its
      // class checked.
      return new BaseViewJmaWebTypeItemBinding((LinearLayout) rootView, baseJmaWebTypeIvBg,
          baseJmaWebTypeIvIcon, baseJmaWebTypeTvType);
    }
    // The message names the id left in id at the break, such as base_jma_web_type_iv_icon when
    // only the icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
