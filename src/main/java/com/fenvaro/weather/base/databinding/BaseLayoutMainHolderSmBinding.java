/*
 * Binds the base_layout_main_holder_sm layout, whose root is a LinearLayout, to typed fields for a
 * moon phase image and text, a ConstraintLayout, a SunMoonView and a nested title binding. The
 * inflate overloads build the tree and then call bind. bind resolves moon_phase_iv,
 * moon_phase_title, sm_parent_view, sun_moon_view and titleView in that order, and stops with a
 * NullPointerException at the first one missing. The root fills both rootView and holderSunMoon.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.view.widget.view.SunMoonView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_main_holder_sm.
 */
public final class BaseLayoutMainHolderSmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind passes the root here, so this is the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout holderSunMoon;

  @NonNull
  public final AppCompatImageView moonPhaseIv;

  @NonNull
  public final AppCompatTextView moonPhaseTitle;

  @NonNull
  public final ConstraintLayout smParentView;

  /**
   * A SunMoonView child, found by the sun_moon_view id like the other children.
   */
  @NonNull
  public final SunMoonView sunMoonView;

  /**
   * Nested binding for the title row, built from the titleView child by
   * BaseLayoutMainHolderTitleBinding.bind.
   */
  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  private BaseLayoutMainHolderSmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout holderSunMoon, @NonNull AppCompatImageView moonPhaseIv,
      @NonNull AppCompatTextView moonPhaseTitle, @NonNull ConstraintLayout smParentView,
      @NonNull SunMoonView sunMoonView, @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.holderSunMoon = holderSunMoon;
    this.moonPhaseIv = moonPhaseIv;
    this.moonPhaseTitle = moonPhaseTitle;
    this.smParentView = smParentView;
    this.sunMoonView = sunMoonView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderSmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for the root's layout params. Attaching is done by addView below,
    // so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.base_layout_main_holder_sm, parent, false);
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
  public static BaseLayoutMainHolderSmBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried. For
    // example, a missing sm_parent_view leaves id as sm_parent_view.
    missingId: {
      id = R.id.moon_phase_iv;
      // Each cast comes before its null check, so a view with the right id but the wrong class
      // throws ClassCastException instead of the missing-view error.
      AppCompatImageView moonPhaseIv = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (moonPhaseIv == null) {
        break missingId;
      }

      id = R.id.moon_phase_title;
      AppCompatTextView moonPhaseTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (moonPhaseTitle == null) {
        break missingId;
      }

      id = R.id.sm_parent_view;
      ConstraintLayout smParentView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (smParentView == null) {
        break missingId;
      }

      id = R.id.sun_moon_view;
      // The cast to SunMoonView also fails with ClassCastException if the view found under this id
      // is of another class.
      SunMoonView sunMoonView = (SunMoonView) StyleableAttrs.findChildViewById(rootView, id);
      if (sunMoonView == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Looked up as a plain View. Its type and children are checked by the nested bind.
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // A missing view inside the title row surfaces here as a NullPointerException naming that
      // inner view.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      // The root is cast to LinearLayout twice, for rootView and for holderSunMoon, after all
      // lookups have passed.
      return new BaseLayoutMainHolderSmBinding((LinearLayout) rootView, (LinearLayout) rootView,
          moonPhaseIv, moonPhaseTitle, smParentView, sunMoonView, binding_titleView);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
