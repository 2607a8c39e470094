/*
 * Holds typed references to the views of the activity_datasource_switch_base layout, so callers
 * need no repeated lookups. Both inflate overloads create the layout and hand its root to bind.
 * bind looks up each required child by id, stops at the first one missing and throws with its
 * resource name. Otherwise it passes every view to the private constructor. The title area is
 * stored as a nested LayoutPagerTitleBaseBinding rather than as a raw view, and all fields are
 * final once construction ends.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_datasource_switch_base.
 */
public final class ActivityDatasourceSwitchBaseBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed only through getRoot; bind fills it by
   * casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView openWeather;

  /**
   * First of three parallel groups marked by the prefixes ow, wb and wwo. Each group has a card, a
   * description text, a Lottie icon, a layout, a radio button and a temperature text. This class
   * adds no link between the three radio buttons.
   */
  @NonNull
  public final CardView owCard;

  @NonNull
  public final AppCompatTextView owDescTv;

  @NonNull
  public final LottieAnimationView owIcon;

  @NonNull
  public final LinearLayout owLayout;

  @NonNull
  public final AppCompatRadioButton owRb;

  @NonNull
  public final AppCompatTextView owTempTv;

  /**
   * Nested binding built by LayoutPagerTitleBaseBinding.bind from the view under R.id.titleView,
   * so the title's children are reached through this object instead of by id.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  @NonNull
  public final CardView wbCard;

  @NonNull
  public final AppCompatTextView wbDescTv;

  @NonNull
  public final LottieAnimationView wbIcon;

  @NonNull
  public final LinearLayout wbLayout;

  @NonNull
  public final AppCompatRadioButton wbRb;

  @NonNull
  public final AppCompatTextView wbTempTv;

  @NonNull
  public final AppCompatTextView weatherBit;

  @NonNull
  public final AppCompatTextView worldWeatherOnline;

  @NonNull
  public final CardView wwoCard;

  @NonNull
  public final AppCompatTextView wwoDescTv;

  @NonNull
  public final LottieAnimationView wwoIcon;

  @NonNull
  public final LinearLayout wwoLayout;

  @NonNull
  public final AppCompatRadioButton wwoRb;

  @NonNull
  public final AppCompatTextView wwoTempTv;

  /**
   * Private, so bind is the only way to create an instance. bind passes each view only after its
   * lookup returned non-null, which is what the NonNull annotation on every field relies on.
   */
  private ActivityDatasourceSwitchBaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatTextView openWeather,
      @NonNull CardView owCard, @NonNull AppCompatTextView owDescTv,
      @NonNull LottieAnimationView owIcon, @NonNull LinearLayout owLayout,
      @NonNull AppCompatRadioButton owRb, @NonNull AppCompatTextView owTempTv,
      @NonNull LayoutPagerTitleBaseBinding titleView, @NonNull CardView wbCard,
      @NonNull AppCompatTextView wbDescTv, @NonNull LottieAnimationView wbIcon,
      @NonNull LinearLayout wbLayout, @NonNull AppCompatRadioButton wbRb,
      @NonNull AppCompatTextView wbTempTv, @NonNull AppCompatTextView weatherBit,
      @NonNull AppCompatTextView worldWeatherOnline, @NonNull CardView wwoCard,
      @NonNull AppCompatTextView wwoDescTv, @NonNull LottieAnimationView wwoIcon,
      @NonNull LinearLayout wwoLayout, @NonNull AppCompatRadioButton wwoRb,
      @NonNull AppCompatTextView wwoTempTv) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.openWeather = openWeather;
    this.owCard = owCard;
    this.owDescTv = owDescTv;
    this.owIcon = owIcon;
    this.owLayout = owLayout;
    this.owRb = owRb;
    this.owTempTv = owTempTv;
    this.titleView = titleView;
    this.wbCard = wbCard;
    this.wbDescTv = wbDescTv;
    this.wbIcon = wbIcon;
    this.wbLayout = wbLayout;
    this.wbRb = wbRb;
    this.wbTempTv = wbTempTv;
    this.weatherBit = weatherBit;
    this.worldWeatherOnline = worldWeatherOnline;
    this.wwoCard = wwoCard;
    this.wwoDescTv = wwoDescTv;
    this.wwoIcon = wwoIcon;
    this.wwoLayout = wwoLayout;
    this.wwoRb = wwoRb;
    this.wwoTempTv = wwoTempTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, so after inflate(inflater) it is the layout root,
    // not yet attached to any parent.
    return rootView;
  }

  @NonNull
  public static ActivityDatasourceSwitchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to produce
    // LayoutParams from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityDatasourceSwitchBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. When parent is given, it only supplies the LayoutParams that the root's layout_
    // attributes are turned into.
    View root = inflater.inflate(R.layout.activity_datasource_switch_base, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's LinearLayout, which
      // bind needs. With attachToParent true and a null parent, this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a LinearLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static ActivityDatasourceSwitchBaseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break leaves the labeled block the
    // throw still names the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, while full success returns
    // from inside it. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.btn_confirm;
      // Each result is cast to the type declared for its field. A view with this id but of another
      // type throws ClassCastException here rather than the missing-view error.
      AppCompatTextView btnConfirm = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.open_weather;
      AppCompatTextView openWeather = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (openWeather == null) {
        break missingId;
      }

      id = R.id.ow_card;
      CardView owCard = (CardView) StyleableAttrs.findChildViewById(rootView, id);
      if (owCard == null) {
        break missingId;
      }

      id = R.id.ow_desc_tv;
      AppCompatTextView owDescTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (owDescTv == null) {
        break missingId;
      }

      id = R.id.ow_icon;
      LottieAnimationView owIcon = (LottieAnimationView) StyleableAttrs.findChildViewById(rootView, id);
      if (owIcon == null) {
        break missingId;
      }

      id = R.id.ow_layout;
      LinearLayout owLayout = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (owLayout == null) {
        break missingId;
      }

      id = R.id.ow_rb;
      AppCompatRadioButton owRb = (AppCompatRadioButton) StyleableAttrs.findChildViewById(rootView, id);
      if (owRb == null) {
        break missingId;
      }

      id = R.id.ow_temp_tv;
      AppCompatTextView owTempTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (owTempTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Kept as a plain View because the field stores the nested binding made from it, not the
      // view itself.
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Called before the remaining lookups, so any exception the nested bind raises comes ahead
      // of the checks for wb_card and the views after it.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.wb_card;
      CardView wbCard = (CardView) StyleableAttrs.findChildViewById(rootView, id);
      if (wbCard == null) {
        break missingId;
      }

      id = R.id.wb_desc_tv;
      AppCompatTextView wbDescTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (wbDescTv == null) {
        break missingId;
      }

      id = R.id.wb_icon;
      LottieAnimationView wbIcon = (LottieAnimationView) StyleableAttrs.findChildViewById(rootView, id);
      if (wbIcon == null) {
        break missingId;
      }

      id = R.id.wb_layout;
      LinearLayout wbLayout = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (wbLayout == null) {
        break missingId;
      }

      id = R.id.wb_rb;
      AppCompatRadioButton wbRb = (AppCompatRadioButton) StyleableAttrs.findChildViewById(rootView, id);
      if (wbRb == null) {
        break missingId;
      }

      id = R.id.wb_temp_tv;
      AppCompatTextView wbTempTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (wbTempTv == null) {
        break missingId;
      }

      id = R.id.weather_bit;
      AppCompatTextView weatherBit = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (weatherBit == null) {
        break missingId;
      }

      id = R.id.world_weather_online;
      AppCompatTextView worldWeatherOnline = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (worldWeatherOnline == null) {
        break missingId;
      }

      id = R.id.wwo_card;
      CardView wwoCard = (CardView) StyleableAttrs.findChildViewById(rootView, id);
      if (wwoCard == null) {
        break missingId;
      }

      id = R.id.wwo_desc_tv;
      AppCompatTextView wwoDescTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (wwoDescTv == null) {
        break missingId;
      }

      id = R.id.wwo_icon;
      LottieAnimationView wwoIcon = (LottieAnimationView) StyleableAttrs.findChildViewById(rootView, id);
      if (wwoIcon == null) {
        break missingId;
      }

      id = R.id.wwo_layout;
      LinearLayout wwoLayout = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (wwoLayout == null) {
        break missingId;
      }

      id = R.id.wwo_rb;
      AppCompatRadioButton wwoRb = (AppCompatRadioButton) StyleableAttrs.findChildViewById(rootView, id);
      if (wwoRb == null) {
        break missingId;
      }

      id = R.id.wwo_temp_tv;
      AppCompatTextView wwoTempTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (wwoTempTv == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The root's cast to LinearLayout is not
      // checked earlier, so a root of another type fails only at this point.
      return new ActivityDatasourceSwitchBaseBinding((LinearLayout) rootView, btnConfirm,
          openWeather, owCard, owDescTv, owIcon, owLayout, owRb, owTempTv, binding_titleView,
          wbCard, wbDescTv, wbIcon, wbLayout, wbRb, wbTempTv, weatherBit, worldWeatherOnline,
          wwoCard, wwoDescTv, wwoIcon, wwoLayout, wwoRb, wwoTempTv);
    }
    // Example: if only ow_icon is absent, the first four lookups pass and the fifth breaks with id
    // set to R.id.ow_icon. The message then ends with that entry in the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
