/*
 * Binds the views of the health item layout, inflated from R.layout.activity_weather_health_item
 * or found under an existing tree. bind checks six required ids in a fixed order, including a
 * title view that becomes a nested LayoutPagerTitleBaseBinding. It creates the binding only when
 * every lookup returns a view and throws an exception naming the first missing id otherwise.
 * Unlike the health screen binding, the root is kept only as the private rootView.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.base.databinding.LayoutPagerTitleBaseBinding;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, because the constructor is private. Every public field is
 * therefore non-null once an instance exists.
 */
public final class ActivityWeatherHealthItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView healthIconIv;

  @NonNull
  public final AppCompatTextView healthNameTv;

  @NonNull
  public final AppCompatTextView healthTextTv;

  @NonNull
  public final AppCompatTextView healthTitleItemTv;

  /**
   * This is a nested binding, so the title's own child views are reached through its fields rather
   * than through findViewById on this root.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding healthTitleView;

  @NonNull
  public final FrameLayout layoutBanner;

  private ActivityWeatherHealthItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView healthIconIv, @NonNull AppCompatTextView healthNameTv,
      @NonNull AppCompatTextView healthTextTv, @NonNull AppCompatTextView healthTitleItemTv,
      @NonNull LayoutPagerTitleBaseBinding healthTitleView, @NonNull FrameLayout layoutBanner) {
    this.rootView = rootView;
    this.healthIconIv = healthIconIv;
    this.healthNameTv = healthNameTv;
    this.healthTextTv = healthTextTv;
    this.healthTitleItemTv = healthTitleItemTv;
    this.healthTitleView = healthTitleView;
    this.layoutBanner = layoutBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherHealthItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attaching, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherHealthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. The parent goes to inflate only to
    // derive layout params.
    View root = inflater.inflate(R.layout.activity_weather_health_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after an optional addView, so a missing-id failure can leave the root already
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherHealthItemBinding bind(@NonNull View rootView) {
    // The last id assigned before a break identifies the missing view in the message below.
    int id;
    missingId: {
      id = R.id.health_icon_iv;
      // The cast comes before the null check. A view with this id but a different class throws
      // ClassCastException rather than the missing-id exception.
      AppCompatImageView healthIconIv = (AppCompatImageView) StyleableAttrs.findChild(rootView, id);
      if (healthIconIv == null) {
        break missingId;
      }

      id = R.id.health_name_tv;
      AppCompatTextView healthNameTv = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
      if (healthNameTv == null) {
        break missingId;
      }

      id = R.id.health_text_tv;
      AppCompatTextView healthTextTv = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
      if (healthTextTv == null) {
        break missingId;
      }

      id = R.id.health_title_item_tv;
      AppCompatTextView healthTitleItemTv = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
      if (healthTitleItemTv == null) {
        break missingId;
      }

      id = R.id.health_title_view;
      // The title is looked up as a plain View and immediately converted. That conversion happens
      // before the layout_banner lookup.
      View healthTitleView = StyleableAttrs.findChild(rootView, id);
      if (healthTitleView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding binding_healthTitleView = LayoutPagerTitleBaseBinding.bind(healthTitleView);

      id = R.id.layout_banner;
      FrameLayout layoutBanner = (FrameLayout) StyleableAttrs.findChild(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed. A complete tree under
      // a different root class fails here.
      return new ActivityWeatherHealthItemBinding((LinearLayout) rootView, healthIconIv,
          healthNameTv, healthTextTv, healthTitleItemTv, binding_healthTitleView, layoutBanner);
    }
    // This is reached only through a break. For example, a missing health_text_tv means
    // health_title_item_tv and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // concat gives the same text as the + form used in the other bindings, because missingId comes
    // from getResourceName and is not null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
