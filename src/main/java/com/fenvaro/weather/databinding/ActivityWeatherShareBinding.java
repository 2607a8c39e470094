/*
 * Gives typed, non-null references to the views of the weather share screen, so callers reach them
 * as fields instead of looking them up by ID. An instance comes from one of two places: inflate,
 * which inflates the layout and always hands its top view to bind, or bind called on a view tree
 * that already exists. bind finds each child by ID, casts it to the declared type, and stops at
 * the first absent ID with a NullPointerException that names it. Once built, the object only holds
 * final references and has no other state or required order of use.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Each public field is final and assigned once by the private constructor, so a binding always
 * reflects the view tree it was bound to; binding a different tree needs a new instance.
 */
public final class ActivityWeatherShareBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the same object as activityRoot, because bind uses the
   * root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set by casting the root view rather than by an ID lookup, so this view can never be missing; a
   * root that is not a ConstraintLayout fails that cast with ClassCastException instead.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * Typed as AppCompatImageView, so the view with this ID must be that class or a subclass;
   * otherwise the cast in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatImageView ivGooglePlay;

  @NonNull
  public final AppCompatImageView ivHum;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final AppCompatImageView ivMaxTemp;

  @NonNull
  public final AppCompatImageView ivMinTemp;

  @NonNull
  public final AppCompatImageView ivPrec;

  @NonNull
  public final AppCompatImageView ivUv;

  @NonNull
  public final AppCompatImageView ivWeatherIcon;

  @NonNull
  public final AppCompatImageView ivWind;

  @NonNull
  public final ConstraintLayout layoutShareBottom;

  @NonNull
  public final AppCompatTextView mainHeaderMaxTamp;

  @NonNull
  public final AppCompatTextView mainHeaderMinTamp;

  @NonNull
  public final AppCompatTextView mainHeaderTemp;

  /**
   * Only the RecyclerView reference is bound here; nothing in this class sets its adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvDaily;

  /**
   * Found by ID under the root like the other children, and must be a NestedScrollView or subclass
   * for the cast in bind to pass.
   */
  @NonNull
  public final NestedScrollView shareContentView;

  @NonNull
  public final AppCompatTextView tvHum;

  @NonNull
  public final AppCompatTextView tvHumValue;

  @NonNull
  public final AppCompatTextView tvLocationName;

  @NonNull
  public final AppCompatTextView tvPrec;

  @NonNull
  public final AppCompatTextView tvPrecValue;

  /**
   * Declared as a plain TextView, so any TextView subclass under this ID passes the cast in bind.
   */
  @NonNull
  public final TextView tvShareText;

  /**
   * The cast in bind requires the layout to declare this ID with the MarqueeText class or a
   * subclass of it.
   */
  @NonNull
  public final MarqueeText tvTitle;

  @NonNull
  public final AppCompatTextView tvTodayDate;

  @NonNull
  public final AppCompatTextView tvUv;

  @NonNull
  public final AppCompatTextView tvUvValue;

  @NonNull
  public final AppCompatTextView tvWeatherDesc;

  @NonNull
  public final AppCompatTextView tvWind;

  @NonNull
  public final AppCompatTextView tvWindValue;

  /**
   * Typed as plain View, so bind stores whatever view has this ID without any cast.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final FrameLayout viewShareCode;

  @NonNull
  public final CardView viewShareContent;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Private, so every instance comes from bind; it copies references without checks because bind
   * has already rejected any null child.
   */
  private ActivityWeatherShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot, @NonNull AppCompatImageButton btnBack,
      @NonNull AppCompatImageView btnShare, @NonNull AppCompatImageView ivAppIcon,
      @NonNull AppCompatImageView ivGooglePlay, @NonNull AppCompatImageView ivHum,
      @NonNull AppCompatImageView ivLocation, @NonNull AppCompatImageView ivMaxTemp,
      @NonNull AppCompatImageView ivMinTemp, @NonNull AppCompatImageView ivPrec,
      @NonNull AppCompatImageView ivUv, @NonNull AppCompatImageView ivWeatherIcon,
      @NonNull AppCompatImageView ivWind, @NonNull ConstraintLayout layoutShareBottom,
      @NonNull AppCompatTextView mainHeaderMaxTamp, @NonNull AppCompatTextView mainHeaderMinTamp,
      @NonNull AppCompatTextView mainHeaderTemp, @NonNull RecyclerView rvDaily,
      @NonNull NestedScrollView shareContentView, @NonNull AppCompatTextView tvHum,
      @NonNull AppCompatTextView tvHumValue, @NonNull AppCompatTextView tvLocationName,
      @NonNull AppCompatTextView tvPrec, @NonNull AppCompatTextView tvPrecValue,
      @NonNull TextView tvShareText, @NonNull MarqueeText tvTitle,
      @NonNull AppCompatTextView tvTodayDate, @NonNull AppCompatTextView tvUv,
      @NonNull AppCompatTextView tvUvValue, @NonNull AppCompatTextView tvWeatherDesc,
      @NonNull AppCompatTextView tvWind, @NonNull AppCompatTextView tvWindValue,
      @NonNull View viewDivider, @NonNull FrameLayout viewShareCode,
      @NonNull CardView viewShareContent, @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.ivAppIcon = ivAppIcon;
    this.ivGooglePlay = ivGooglePlay;
    this.ivHum = ivHum;
    this.ivLocation = ivLocation;
    this.ivMaxTemp = ivMaxTemp;
    this.ivMinTemp = ivMinTemp;
    this.ivPrec = ivPrec;
    this.ivUv = ivUv;
    this.ivWeatherIcon = ivWeatherIcon;
    this.ivWind = ivWind;
    this.layoutShareBottom = layoutShareBottom;
    this.mainHeaderMaxTamp = mainHeaderMaxTamp;
    this.mainHeaderMinTamp = mainHeaderMinTamp;
    this.mainHeaderTemp = mainHeaderTemp;
    this.rvDaily = rvDaily;
    this.shareContentView = shareContentView;
    this.tvHum = tvHum;
    this.tvHumValue = tvHumValue;
    this.tvLocationName = tvLocationName;
    this.tvPrec = tvPrec;
    this.tvPrecValue = tvPrecValue;
    this.tvShareText = tvShareText;
    this.tvTitle = tvTitle;
    this.tvTodayDate = tvTodayDate;
    this.tvUv = tvUv;
    this.tvUvValue = tvUvValue;
    this.tvWeatherDesc = tvWeatherDesc;
    this.tvWind = tvWind;
    this.tvWindValue = tvWindValue;
    this.viewDivider = viewDivider;
    this.viewShareCode = viewShareCode;
    this.viewShareContent = viewShareContent;
    this.viewTitle = viewTitle;
  }

  /**
   * Returns the view given to bind; after inflate, that is the top view of the inflated layout,
   * whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater builds no layout params for the top view, and the
   * layout_ attributes on it are ignored until it is placed in a container.
   */
  @NonNull
  public static ActivityWeatherShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, even when attachToParent is true; passing parent still lets
    // LayoutInflater build layout params of the parent's type, and the view is then added by hand
    // below.
    View root = inflater.inflate(R.layout.activity_weather_share, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, but its lookups search only the subtree of root, so the result
    // is the same either way.
    return bind(root);
  }

  /**
   * Fails fast: a child of the wrong type ends in ClassCastException at its cast, while an absent
   * ID ends in the NullPointerException at the end. When several IDs are absent, only the first in
   * the order below is reported.
   */
  @NonNull
  public static ActivityWeatherShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from anywhere in this block skips the return and falls through to the error code,
    // with id still holding the ID whose lookup failed. For example, if btn_back is found but
    // btn_share is not, id equals R.id.btn_share at the break and the message names that resource.
    missingId: {
      // Done before any lookup, so a root of the wrong type is rejected first, ahead of any
      // missing-child report.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break reports exactly the ID just searched for.
      id = R.id.btn_back;
      AppCompatImageButton btnBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this ID exists in the root's subtree; the check stops all
      // further lookups at once.
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatImageView btnShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      AppCompatImageView ivAppIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_google_play;
      AppCompatImageView ivGooglePlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGooglePlay == null) {
        break missingId;
      }

      id = R.id.iv_hum;
      AppCompatImageView ivHum = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHum == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_max_temp;
      AppCompatImageView ivMaxTemp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMaxTemp == null) {
        break missingId;
      }

      id = R.id.iv_min_temp;
      AppCompatImageView ivMinTemp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMinTemp == null) {
        break missingId;
      }

      id = R.id.iv_prec;
      AppCompatImageView ivPrec = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrec == null) {
        break missingId;
      }

      id = R.id.iv_uv;
      AppCompatImageView ivUv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUv == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      AppCompatImageView ivWeatherIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_wind;
      AppCompatImageView ivWind = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWind == null) {
        break missingId;
      }

      id = R.id.layout_share_bottom;
      ConstraintLayout layoutShareBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutShareBottom == null) {
        break missingId;
      }

      id = R.id.main_header_max_tamp;
      AppCompatTextView mainHeaderMaxTamp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderMaxTamp == null) {
        break missingId;
      }

      id = R.id.main_header_min_tamp;
      AppCompatTextView mainHeaderMinTamp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderMinTamp == null) {
        break missingId;
      }

      id = R.id.main_header_temp;
      AppCompatTextView mainHeaderTemp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderTemp == null) {
        break missingId;
      }

      id = R.id.rv_daily;
      RecyclerView rvDaily = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDaily == null) {
        break missingId;
      }

      id = R.id.share_content_view;
      NestedScrollView shareContentView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (shareContentView == null) {
        break missingId;
      }

      id = R.id.tv_hum;
      AppCompatTextView tvHum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHum == null) {
        break missingId;
      }

      id = R.id.tv_hum_value;
      AppCompatTextView tvHumValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHumValue == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      AppCompatTextView tvLocationName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_prec;
      AppCompatTextView tvPrec = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrec == null) {
        break missingId;
      }

      id = R.id.tv_prec_value;
      AppCompatTextView tvPrecValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrecValue == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      TextView tvShareText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeText tvTitle = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_date;
      AppCompatTextView tvTodayDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.tv_uv;
      AppCompatTextView tvUv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUv == null) {
        break missingId;
      }

      id = R.id.tv_uv_value;
      AppCompatTextView tvUvValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUvValue == null) {
        break missingId;
      }

      id = R.id.tv_weather_desc;
      AppCompatTextView tvWeatherDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      AppCompatTextView tvWind = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tv_wind_value;
      AppCompatTextView tvWindValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWindValue == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // No cast here, matching the View-typed field, so only absence can fail this step.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_share_code;
      FrameLayout viewShareCode = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewShareCode == null) {
        break missingId;
      }

      id = R.id.view_share_content;
      CardView viewShareContent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (viewShareContent == null) {
        break missingId;
      }

      id = R.id.view_title;
      LinearLayout viewTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only after every lookup above found its view, so each argument is non-null, as the
      // constructor's @NonNull parameters require.
      return new ActivityWeatherShareBinding((ConstraintLayout) rootView, activityRoot, btnBack,
          btnShare, ivAppIcon, ivGooglePlay, ivHum, ivLocation, ivMaxTemp, ivMinTemp, ivPrec, ivUv,
          ivWeatherIcon, ivWind, layoutShareBottom, mainHeaderMaxTamp, mainHeaderMinTamp,
          mainHeaderTemp, rvDaily, shareContentView, tvHum, tvHumValue, tvLocationName, tvPrec,
          tvPrecValue, tvShareText, tvTitle, tvTodayDate, tvUv, tvUvValue, tvWeatherDesc, tvWind,
          tvWindValue, viewDivider, viewShareCode, viewShareContent, viewTitle);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry, which keeps
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that resource name; for example, it ends in
    // id/btn_share when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
