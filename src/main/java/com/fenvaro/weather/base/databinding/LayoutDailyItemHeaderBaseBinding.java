/*
 * Binds the layout_daily_item_header_base layout to typed final fields. Its LinearLayout root
 * holds an animation view, a SunMoonView, an included day/night switch and several text views.
 * inflate builds the tree and hands the root to bind, which checks each required id in order and
 * binds the switch_dn include through LayoutDailySwitchDnBaseBinding. Only then does it call the
 * private constructor. FragmentWeatherDailyItemBaseBinding calls this bind from its own bind, so a
 * failure here also stops that outer binding.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.view.widget.view.SunMoonView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for layout_daily_item_header_base.
 */
public final class LayoutDailyItemHeaderBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ivDailyImage;

  @NonNull
  public final SunMoonView sunMoonView;

  /**
   * A nested binding rather than a view; its root is the view found under switch_dn.
   */
  @NonNull
  public final LayoutDailySwitchDnBaseBinding switchDn;

  @NonNull
  public final AppCompatTextView tvDailyDesc;

  @NonNull
  public final AppCompatTextView tvDailyLongDesc;

  @NonNull
  public final AppCompatTextView tvDailyTemp;

  @NonNull
  public final LinearLayout viewDailyHeader;

  private LayoutDailyItemHeaderBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivDailyImage, @NonNull SunMoonView sunMoonView,
      @NonNull LayoutDailySwitchDnBaseBinding switchDn, @NonNull AppCompatTextView tvDailyDesc,
      @NonNull AppCompatTextView tvDailyLongDesc, @NonNull AppCompatTextView tvDailyTemp,
      @NonNull LinearLayout viewDailyHeader) {
    this.rootView = rootView;
    this.ivDailyImage = ivDailyImage;
    this.sunMoonView = sunMoonView;
    this.switchDn = switchDn;
    this.tvDailyDesc = tvDailyDesc;
    this.tvDailyLongDesc = tvDailyLongDesc;
    this.tvDailyTemp = tvDailyTemp;
    this.viewDailyHeader = viewDailyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyItemHeaderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutDailyItemHeaderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the explicit addView attaches when asked, so bind always receives
    // the inflated root itself rather than parent.
    View root = inflater.inflate(R.layout.layout_daily_item_header_base, parent, false);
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
  public static LayoutDailyItemHeaderBaseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.iv_daily_image;
      // A view with this id that is not a LottieAnimationView throws ClassCastException at the
      // cast, before the null check.
      LottieAnimationView ivDailyImage = (LottieAnimationView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivDailyImage == null) {
        break missingId;
      }

      id = R.id.sun_moon_view;
      SunMoonView sunMoonView = (SunMoonView) StyleableAttrs.findChildViewById(rootView, id);
      if (sunMoonView == null) {
        break missingId;
      }

      id = R.id.switch_dn;
      View switchDn = StyleableAttrs.findChildViewById(rootView, id);
      if (switchDn == null) {
        break missingId;
      }
      // Runs before tv_daily_desc and the later ids are looked up, so a missing view inside the
      // switch include is reported by the nested bind ahead of any missing text view here.
      LayoutDailySwitchDnBaseBinding binding_switchDn = LayoutDailySwitchDnBaseBinding.bind(switchDn);

      id = R.id.tv_daily_desc;
      AppCompatTextView tvDailyDesc = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvDailyDesc == null) {
        break missingId;
      }

      id = R.id.tv_daily_long_desc;
      AppCompatTextView tvDailyLongDesc = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvDailyLongDesc == null) {
        break missingId;
      }

      id = R.id.tv_daily_temp;
      AppCompatTextView tvDailyTemp = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvDailyTemp == null) {
        break missingId;
      }

      id = R.id.view_daily_header;
      LinearLayout viewDailyHeader = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewDailyHeader == null) {
        break missingId;
      }

      return new LayoutDailyItemHeaderBaseBinding((LinearLayout) rootView, ivDailyImage,
          sunMoonView, binding_switchDn, tvDailyDesc, tvDailyLongDesc, tvDailyTemp,
          viewDailyHeader);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
