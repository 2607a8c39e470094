/*
 * Ties the layout base_cp_fragment_sun_info to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up the sun path view and the seven time text views under
 * that root and passes them, with the root, to the private constructor. Every field is final and
 * set once, so one binding describes one inflated tree, and a new inflation needs a new binding.
 * Callers reach the top of the tree through getRoot.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_cp_fragment_sun_info.
 */
public final class BaseCpFragmentSunInfoBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SunRiseAndSetTrendView sunMovePathView;

  @NonNull
  public final AppCompatTextView tvBlueTime;

  @NonNull
  public final AppCompatTextView tvCivilTime;

  @NonNull
  public final AppCompatTextView tvCurTime;

  @NonNull
  public final AppCompatTextView tvGoldTime;

  @NonNull
  public final AppCompatTextView tvSunriseTime;

  @NonNull
  public final AppCompatTextView tvSunsetTime;

  @NonNull
  public final AppCompatTextView tvTwilightTime;

  /**
   * Only bind calls this, and only after every view has been found, so none of the fields is null.
   */
  private BaseCpFragmentSunInfoBinding(@NonNull LinearLayout rootView,
      @NonNull SunRiseAndSetTrendView sunMovePathView, @NonNull AppCompatTextView tvBlueTime,
      @NonNull AppCompatTextView tvCivilTime, @NonNull AppCompatTextView tvCurTime,
      @NonNull AppCompatTextView tvGoldTime, @NonNull AppCompatTextView tvSunriseTime,
      @NonNull AppCompatTextView tvSunsetTime, @NonNull AppCompatTextView tvTwilightTime) {
    this.rootView = rootView;
    this.sunMovePathView = sunMovePathView;
    this.tvBlueTime = tvBlueTime;
    this.tvCivilTime = tvCivilTime;
    this.tvCurTime = tvCurTime;
    this.tvGoldTime = tvGoldTime;
    this.tvSunriseTime = tvSunriseTime;
    this.tvSunsetTime = tvSunsetTime;
    this.tvTwilightTime = tvTwilightTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpFragmentSunInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters that the XML gives the root are not
    // applied until the root is added to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseCpFragmentSunInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because that form returns the layout's
    // own root. The root is then added by hand, so bind receives it rather than the parent.
    View root = inflater.inflate(R.layout.base_cp_fragment_sun_info, parent, false);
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
  public static BaseCpFragmentSunInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so that after a break it names the view that was
    // not found.
    int id;
    // Any failed lookup leaves this labelled block; the return inside it runs only when all eight
    // views are found.
    missingId: {
      id = R.id.sun_move_path_view;
      // A null result breaks out before any later lookup; a view that has this id but another type
      // fails the cast with ClassCastException instead.
      SunRiseAndSetTrendView sunMovePathView = (SunRiseAndSetTrendView) StyleableAttrs.findChildViewById(rootView, id);
      if (sunMovePathView == null) {
        break missingId;
      }

      id = R.id.tv_blue_time;
      AppCompatTextView tvBlueTime = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvBlueTime == null) {
        break missingId;
      }

      id = R.id.tv_civil_time;
      AppCompatTextView tvCivilTime = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvCivilTime == null) {
        break missingId;
      }

      id = R.id.tv_cur_time;
      AppCompatTextView tvCurTime = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tv_gold_time;
      AppCompatTextView tvGoldTime = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvGoldTime == null) {
        break missingId;
      }

      id = R.id.tv_sunrise_time;
      AppCompatTextView tvSunriseTime = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvSunriseTime == null) {
        break missingId;
      }

      id = R.id.tv_sunset_time;
      AppCompatTextView tvSunsetTime = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvSunsetTime == null) {
        break missingId;
      }

      id = R.id.tv_twilight_time;
      AppCompatTextView tvTwilightTime = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvTwilightTime == null) {
        break missingId;
      }

      return new BaseCpFragmentSunInfoBinding((LinearLayout) rootView, sunMovePathView, tvBlueTime,
          tvCivilTime, tvCurTime, tvGoldTime, tvSunriseTime, tvSunsetTime, tvTwilightTime);
    }
    // Reached only through a break. getResourceName gives the full package:type/name form of the
    // id, so a missing tv_gold_time is reported by a name ending in id/tv_gold_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
