/*
 * Gives typed access to one layout made of five check box and row pairs (coat, rain, snow,
 * sunscreen, umbrella), three BubbleSeekBar controls with their text labels, an image view, a
 * title bar and a NestedScrollView. inflate creates the tree and calls bind, which looks up
 * twenty-one children in the order listed (alphabetical by id), binds the title child through
 * LayoutPagerTitleBaseBinding, and passes them with the root to the private constructor. Since
 * bind only reaches the constructor when every lookup succeeded, a built binding never holds a
 * null field, and callers read its public fields directly.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_always_ready_base.
 */
public final class ActivityAlwaysReadyBaseBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Check boxes and their LinearLayout rows come in pairs whose ids share a prefix: coat, rain,
   * snow, sunscreen and umbrella.
   */
  @NonNull
  public final AppCompatCheckBox coatCheckBox;

  @NonNull
  public final LinearLayout coatCheckView;

  @NonNull
  public final AppCompatCheckBox rainCheckBox;

  @NonNull
  public final LinearLayout rainCheckView;

  /**
   * There are three seek bars (coat, sunscreen and umbrella). Only coat has higher and lower
   * labels in addition to its current-progress label.
   */
  @NonNull
  public final BubbleSeekBar seekBarCoat;

  @NonNull
  public final BubbleSeekBar seekBarSunscreen;

  @NonNull
  public final BubbleSeekBar seekBarUmbrella;

  @NonNull
  public final AppCompatCheckBox snowCheckBox;

  @NonNull
  public final LinearLayout snowCheckView;

  @NonNull
  public final AppCompatCheckBox sunscreenCheckBox;

  @NonNull
  public final LinearLayout sunscreenCheckView;

  /**
   * This is not a raw view but the binding of the nested title layout, built in bind from the
   * child with id titleView.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * Nothing in this class ties a progress label to its seek bar; any syncing between them happens
   * outside.
   */
  @NonNull
  public final AppCompatTextView tvCoatCurrentProgress;

  @NonNull
  public final AppCompatTextView tvCoatHigher;

  @NonNull
  public final AppCompatTextView tvCoatLower;

  @NonNull
  public final AppCompatTextView tvSunscreenCurrentProgress;

  @NonNull
  public final AppCompatTextView tvUmbrellaCurrentProgress;

  @NonNull
  public final AppCompatCheckBox umbrellaCheckBox;

  @NonNull
  public final LinearLayout umbrellaCheckView;

  @NonNull
  public final AppCompatImageView uvIndexInfo;

  @NonNull
  public final NestedScrollView viewMainContent;

  /**
   * Arguments follow the field order exactly, and bind passes them in that same order, so adding a
   * view means changing the fields, this list and the call together.
   */
  private ActivityAlwaysReadyBaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox coatCheckBox, @NonNull LinearLayout coatCheckView,
      @NonNull AppCompatCheckBox rainCheckBox, @NonNull LinearLayout rainCheckView,
      @NonNull BubbleSeekBar seekBarCoat, @NonNull BubbleSeekBar seekBarSunscreen,
      @NonNull BubbleSeekBar seekBarUmbrella, @NonNull AppCompatCheckBox snowCheckBox,
      @NonNull LinearLayout snowCheckView, @NonNull AppCompatCheckBox sunscreenCheckBox,
      @NonNull LinearLayout sunscreenCheckView, @NonNull LayoutPagerTitleBaseBinding titleView,
      @NonNull AppCompatTextView tvCoatCurrentProgress, @NonNull AppCompatTextView tvCoatHigher,
      @NonNull AppCompatTextView tvCoatLower, @NonNull AppCompatTextView tvSunscreenCurrentProgress,
      @NonNull AppCompatTextView tvUmbrellaCurrentProgress,
      @NonNull AppCompatCheckBox umbrellaCheckBox, @NonNull LinearLayout umbrellaCheckView,
      @NonNull AppCompatImageView uvIndexInfo, @NonNull NestedScrollView viewMainContent) {
    this.rootView = rootView;
    this.coatCheckBox = coatCheckBox;
    this.coatCheckView = coatCheckView;
    this.rainCheckBox = rainCheckBox;
    this.rainCheckView = rainCheckView;
    this.seekBarCoat = seekBarCoat;
    this.seekBarSunscreen = seekBarSunscreen;
    this.seekBarUmbrella = seekBarUmbrella;
    this.snowCheckBox = snowCheckBox;
    this.snowCheckView = snowCheckView;
    this.sunscreenCheckBox = sunscreenCheckBox;
    this.sunscreenCheckView = sunscreenCheckView;
    this.titleView = titleView;
    this.tvCoatCurrentProgress = tvCoatCurrentProgress;
    this.tvCoatHigher = tvCoatHigher;
    this.tvCoatLower = tvCoatLower;
    this.tvSunscreenCurrentProgress = tvSunscreenCurrentProgress;
    this.tvUmbrellaCurrentProgress = tvUmbrellaCurrentProgress;
    this.umbrellaCheckBox = umbrellaCheckBox;
    this.umbrellaCheckView = umbrellaCheckView;
    this.uvIndexInfo = uvIndexInfo;
    this.viewMainContent = viewMainContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type, narrower than the View the interface requires, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAlwaysReadyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityAlwaysReadyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. attachToRoot false keeps inflate from adding the
    // root, which the next lines do by hand, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_always_ready_base, parent, false);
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
  public static ActivityAlwaysReadyBaseBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the error lines after it can still read the last id
    // tried.
    int id;
    // Each break leaves this block for the error lines below; only a full pass through all lookups
    // reaches the return.
    missingId: {
      id = R.id.coat_check_box;
      // The cast assumes the layout puts this widget type under this id. A different widget there
      // fails with ClassCastException rather than at the null check.
      AppCompatCheckBox coatCheckBox = (AppCompatCheckBox) StyleableAttrs.findChildViewById(rootView, id);
      if (coatCheckBox == null) {
        break missingId;
      }

      id = R.id.coat_check_view;
      LinearLayout coatCheckView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (coatCheckView == null) {
        break missingId;
      }

      id = R.id.rain_check_box;
      AppCompatCheckBox rainCheckBox = (AppCompatCheckBox) StyleableAttrs.findChildViewById(rootView, id);
      if (rainCheckBox == null) {
        break missingId;
      }

      id = R.id.rain_check_view;
      LinearLayout rainCheckView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (rainCheckView == null) {
        break missingId;
      }

      id = R.id.seek_bar_coat;
      BubbleSeekBar seekBarCoat = (BubbleSeekBar) StyleableAttrs.findChildViewById(rootView, id);
      if (seekBarCoat == null) {
        break missingId;
      }

      id = R.id.seek_bar_sunscreen;
      BubbleSeekBar seekBarSunscreen = (BubbleSeekBar) StyleableAttrs.findChildViewById(rootView, id);
      if (seekBarSunscreen == null) {
        break missingId;
      }

      id = R.id.seek_bar_umbrella;
      BubbleSeekBar seekBarUmbrella = (BubbleSeekBar) StyleableAttrs.findChildViewById(rootView, id);
      if (seekBarUmbrella == null) {
        break missingId;
      }

      id = R.id.snow_check_box;
      AppCompatCheckBox snowCheckBox = (AppCompatCheckBox) StyleableAttrs.findChildViewById(rootView, id);
      if (snowCheckBox == null) {
        break missingId;
      }

      id = R.id.snow_check_view;
      LinearLayout snowCheckView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (snowCheckView == null) {
        break missingId;
      }

      id = R.id.sunscreen_check_box;
      AppCompatCheckBox sunscreenCheckBox = (AppCompatCheckBox) StyleableAttrs.findChildViewById(rootView, id);
      if (sunscreenCheckBox == null) {
        break missingId;
      }

      id = R.id.sunscreen_check_view;
      LinearLayout sunscreenCheckView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (sunscreenCheckView == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Fetched as a plain View because it is the root of the nested title layout; it is wrapped
      // in that layout's binding just below.
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a later view is missing, this nested binding is
      // simply dropped along with the rest.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.tv_coat_current_progress;
      AppCompatTextView tvCoatCurrentProgress = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvCoatCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_coat_higher;
      AppCompatTextView tvCoatHigher = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvCoatHigher == null) {
        break missingId;
      }

      id = R.id.tv_coat_lower;
      AppCompatTextView tvCoatLower = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvCoatLower == null) {
        break missingId;
      }

      id = R.id.tv_sunscreen_current_progress;
      AppCompatTextView tvSunscreenCurrentProgress = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvSunscreenCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_umbrella_current_progress;
      AppCompatTextView tvUmbrellaCurrentProgress = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvUmbrellaCurrentProgress == null) {
        break missingId;
      }

      id = R.id.umbrella_check_box;
      AppCompatCheckBox umbrellaCheckBox = (AppCompatCheckBox) StyleableAttrs.findChildViewById(rootView, id);
      if (umbrellaCheckBox == null) {
        break missingId;
      }

      id = R.id.umbrella_check_view;
      LinearLayout umbrellaCheckView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (umbrellaCheckView == null) {
        break missingId;
      }

      id = R.id.uv_index_info;
      AppCompatImageView uvIndexInfo = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (uvIndexInfo == null) {
        break missingId;
      }

      id = R.id.view_main_content;
      NestedScrollView viewMainContent = (NestedScrollView) StyleableAttrs.findChildViewById(rootView, id);
      if (viewMainContent == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded.
      return new ActivityAlwaysReadyBaseBinding((LinearLayout) rootView, coatCheckBox,
          coatCheckView, rainCheckBox, rainCheckView, seekBarCoat, seekBarSunscreen,
          seekBarUmbrella, snowCheckBox, snowCheckView, sunscreenCheckBox, sunscreenCheckView,
          binding_titleView, tvCoatCurrentProgress, tvCoatHigher, tvCoatLower,
          tvSunscreenCurrentProgress, tvUmbrellaCurrentProgress, umbrellaCheckBox,
          umbrellaCheckView, uvIndexInfo, viewMainContent);
    }
    // Reached only through a break, so id names the first view found missing. For example, if the
    // first four lookups succeed and the fifth returns null, the name is that of seek_bar_coat.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message carries the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
