/*
 * Binds the base_layout_main_holder_current layout: a LinearLayout root with about twenty required
 * children, including a SunMoonView and a nested title section. inflate inflates the layout,
 * optionally adds it to a parent and then calls bind. bind looks up the ids one at a time in a
 * fixed order and aborts at the first that is missing, naming it in a NullPointerException. The
 * titleView id is turned into a BaseLayoutMainHolderTitleBinding partway through the sequence.
 * holderCurrent is not looked up but is the root itself, so it and getRoot() return the same view.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.view.widget.view.SunMoonView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_main_holder_current.
 */
public final class BaseLayoutMainHolderCurrentBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as holderCurrent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout currentContent;

  /**
   * The grid, its two parts and the table container are all required, so the layout must contain
   * each of these ids for bind to succeed.
   */
  @NonNull
  public final LinearLayout currentContentGrid;

  @NonNull
  public final LinearLayout currentContentGridOne;

  @NonNull
  public final LinearLayout currentContentGridTwo;

  @NonNull
  public final LinearLayout currentContentTable;

  @NonNull
  public final LinearLayout feelLikeView;

  /**
   * Set from rootView in bind, not from an id lookup.
   */
  @NonNull
  public final LinearLayout holderCurrent;

  @NonNull
  public final AppCompatTextView holderPrecipitationProbTitleTv;

  @NonNull
  public final AppCompatTextView moonPhaseTitle;

  @NonNull
  public final LinearLayout moonPhaseView;

  @NonNull
  public final LinearLayout precipitationView;

  /**
   * Typed as the custom SunMoonView, so the sun_moon_view element must be that class or a
   * subclass.
   */
  @NonNull
  public final SunMoonView sunMoonView;

  @NonNull
  public final AppCompatTextView titleUvLevel;

  /**
   * A nested binding whose own fields hold the title's views; its root is reached through
   * titleView.getRoot().
   */
  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  @NonNull
  public final AppCompatTextView tvFeelLikeValue;

  @NonNull
  public final AppCompatTextView tvPrecipitationValue;

  @NonNull
  public final AppCompatTextView tvUvLevel;

  @NonNull
  public final AppCompatTextView tvVisibilityValue;

  @NonNull
  public final AppCompatTextView tvWindValue;

  @NonNull
  public final LinearLayout uvIndexView;

  @NonNull
  public final LinearLayout visibilityView;

  @NonNull
  public final LinearLayout windView;

  /**
   * Many parameters share the types LinearLayout or AppCompatTextView, so passing two of them in
   * swapped order compiles and silently wires the wrong views.
   */
  private BaseLayoutMainHolderCurrentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout currentContent, @NonNull LinearLayout currentContentGrid,
      @NonNull LinearLayout currentContentGridOne, @NonNull LinearLayout currentContentGridTwo,
      @NonNull LinearLayout currentContentTable, @NonNull LinearLayout feelLikeView,
      @NonNull LinearLayout holderCurrent,
      @NonNull AppCompatTextView holderPrecipitationProbTitleTv,
      @NonNull AppCompatTextView moonPhaseTitle, @NonNull LinearLayout moonPhaseView,
      @NonNull LinearLayout precipitationView, @NonNull SunMoonView sunMoonView,
      @NonNull AppCompatTextView titleUvLevel, @NonNull BaseLayoutMainHolderTitleBinding titleView,
      @NonNull AppCompatTextView tvFeelLikeValue, @NonNull AppCompatTextView tvPrecipitationValue,
      @NonNull AppCompatTextView tvUvLevel, @NonNull AppCompatTextView tvVisibilityValue,
      @NonNull AppCompatTextView tvWindValue, @NonNull LinearLayout uvIndexView,
      @NonNull LinearLayout visibilityView, @NonNull LinearLayout windView) {
    this.rootView = rootView;
    this.currentContent = currentContent;
    this.currentContentGrid = currentContentGrid;
    this.currentContentGridOne = currentContentGridOne;
    this.currentContentGridTwo = currentContentGridTwo;
    this.currentContentTable = currentContentTable;
    this.feelLikeView = feelLikeView;
    this.holderCurrent = holderCurrent;
    this.holderPrecipitationProbTitleTv = holderPrecipitationProbTitleTv;
    this.moonPhaseTitle = moonPhaseTitle;
    this.moonPhaseView = moonPhaseView;
    this.precipitationView = precipitationView;
    this.sunMoonView = sunMoonView;
    this.titleUvLevel = titleUvLevel;
    this.titleView = titleView;
    this.tvFeelLikeValue = tvFeelLikeValue;
    this.tvPrecipitationValue = tvPrecipitationValue;
    this.tvUvLevel = tvUvLevel;
    this.tvVisibilityValue = tvVisibilityValue;
    this.tvWindValue = tvWindValue;
    this.uvIndexView = uvIndexView;
    this.visibilityView = visibilityView;
    this.windView = windView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; addView happens before bind, so a bind failure
    // leaves the view attached.
    View root = inflater.inflate(R.layout.base_layout_main_holder_current, parent, false);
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
  public static BaseLayoutMainHolderCurrentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after this block, with id holding the id that failed.
    missingId: {
      id = R.id.current_content;
      // A null result passes the cast; a view of another class under this id throws
      // ClassCastException before the null check.
      LinearLayout currentContent = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (currentContent == null) {
        break missingId;
      }

      id = R.id.current_content_grid;
      LinearLayout currentContentGrid = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (currentContentGrid == null) {
        break missingId;
      }

      id = R.id.current_content_grid_one;
      LinearLayout currentContentGridOne = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (currentContentGridOne == null) {
        break missingId;
      }

      id = R.id.current_content_grid_two;
      LinearLayout currentContentGridTwo = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (currentContentGridTwo == null) {
        break missingId;
      }

      id = R.id.current_content_table;
      LinearLayout currentContentTable = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (currentContentTable == null) {
        break missingId;
      }

      id = R.id.feel_like_view;
      LinearLayout feelLikeView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (feelLikeView == null) {
        break missingId;
      }

      id = R.id.holder_precipitation_prob_title_tv;
      AppCompatTextView holderPrecipitationProbTitleTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (holderPrecipitationProbTitleTv == null) {
        break missingId;
      }

      id = R.id.moon_phase_title;
      AppCompatTextView moonPhaseTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (moonPhaseTitle == null) {
        break missingId;
      }

      id = R.id.moon_phase_view;
      LinearLayout moonPhaseView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (moonPhaseView == null) {
        break missingId;
      }

      id = R.id.precipitation_view;
      LinearLayout precipitationView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (precipitationView == null) {
        break missingId;
      }

      id = R.id.sun_moon_view;
      // The cast needs the SunMoonView class, so a layout that puts another view class under
      // sun_moon_view fails here rather than at the null check.
      SunMoonView sunMoonView = (SunMoonView) StyleableAttrs.findChildViewById(rootView, id);
      if (sunMoonView == null) {
        break missingId;
      }

      id = R.id.title_uv_level;
      AppCompatTextView titleUvLevel = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (titleUvLevel == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Fetched as a plain View because it only feeds the nested binding below.
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so its own missing-view or cast errors
      // surface first, and it completes even when a later id turns out to be missing.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      // The lookups resume after the title section and keep the same break-to-throw handling.
      id = R.id.tv_feel_like_value;
      AppCompatTextView tvFeelLikeValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvFeelLikeValue == null) {
        break missingId;
      }

      id = R.id.tv_precipitation_value;
      AppCompatTextView tvPrecipitationValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvPrecipitationValue == null) {
        break missingId;
      }

      id = R.id.tv_uv_level;
      AppCompatTextView tvUvLevel = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvUvLevel == null) {
        break missingId;
      }

      id = R.id.tv_visibility_value;
      AppCompatTextView tvVisibilityValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvVisibilityValue == null) {
        break missingId;
      }

      id = R.id.tv_wind_value;
      AppCompatTextView tvWindValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvWindValue == null) {
        break missingId;
      }

      id = R.id.uv_index_view;
      LinearLayout uvIndexView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (uvIndexView == null) {
        break missingId;
      }

      id = R.id.visibility_view;
      LinearLayout visibilityView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (visibilityView == null) {
        break missingId;
      }

      id = R.id.wind_view;
      LinearLayout windView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (windView == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as holderCurrent. With twenty-three arguments in
      // parameter order, adding a view means changing this call, the constructor and the fields
      // together.
      return new BaseLayoutMainHolderCurrentBinding((LinearLayout) rootView, currentContent,
          currentContentGrid, currentContentGridOne, currentContentGridTwo, currentContentTable,
          feelLikeView, (LinearLayout) rootView, holderPrecipitationProbTitleTv, moonPhaseTitle,
          moonPhaseView, precipitationView, sunMoonView, titleUvLevel, binding_titleView,
          tvFeelLikeValue, tvPrecipitationValue, tvUvLevel, tvVisibilityValue, tvWindValue,
          uvIndexView, visibilityView, windView);
    }
    // Example: if every id up to title_uv_level is found but the titleView lookup returns null, id
    // is R.id.titleView and the message names it; a failure inside the title binding throws from
    // there instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
