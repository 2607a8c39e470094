/*
 * Binds the fragment_datasource_simple_detail layout, whose scrolling root holds three standalone
 * text views and three matching groups of views. The groups use the prefixes ow, wb and wwo. Each
 * group has a card, a description text, a temperature text, an animation icon, feel-like and
 * humidity title/value text pairs, a layout and a radio button. Inflation passes the new root to
 * bind, which looks up the thirty-three children in a fixed order and throws at the first missing
 * ID. Otherwise it feeds them all to the private constructor. The root itself is reached only
 * through getRoot().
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
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for fragment_datasource_simple_detail.
 */
public final class FragmentDatasourceSimpleDetailBinding implements ViewBinding {
  /**
   * The root has no public field of its own here; callers reach it only through getRoot(), typed
   * as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView openWeather;

  @NonNull
  public final CardView owCard;

  @NonNull
  public final AppCompatTextView owDescTv;

  /**
   * Title and value are separate text views, so a caller updating a reading sets the value view
   * and leaves the title as laid out.
   */
  @NonNull
  public final AppCompatTextView owFeellikeTitle;

  @NonNull
  public final AppCompatTextView owFeellikeValue;

  @NonNull
  public final AppCompatTextView owHumTitle;

  @NonNull
  public final AppCompatTextView owHumValue;

  /**
   * A Lottie view; this class assigns no animation to it, so whatever plays comes from the layout
   * or the caller.
   */
  @NonNull
  public final LottieAnimationView owIcon;

  @NonNull
  public final LinearLayout owLayout;

  /**
   * The three radio buttons are independent fields, and nothing in this class makes selecting one
   * clear the others.
   */
  @NonNull
  public final AppCompatRadioButton owRb;

  @NonNull
  public final AppCompatTextView owTempTv;

  @NonNull
  public final CardView wbCard;

  @NonNull
  public final AppCompatTextView wbDescTv;

  @NonNull
  public final AppCompatTextView wbFeellikeTitle;

  @NonNull
  public final AppCompatTextView wbFeellikeValue;

  @NonNull
  public final AppCompatTextView wbHumTitle;

  @NonNull
  public final AppCompatTextView wbHumValue;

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
  public final AppCompatTextView wwoFeellikeTitle;

  @NonNull
  public final AppCompatTextView wwoFeellikeValue;

  @NonNull
  public final AppCompatTextView wwoHumTitle;

  @NonNull
  public final AppCompatTextView wwoHumValue;

  @NonNull
  public final LottieAnimationView wwoIcon;

  @NonNull
  public final LinearLayout wwoLayout;

  @NonNull
  public final AppCompatRadioButton wwoRb;

  @NonNull
  public final AppCompatTextView wwoTempTv;

  /**
   * This parameter list and the argument list in bind must stay in the same order. Almost every
   * parameter is an AppCompatTextView, so swapping two, for example owHumValue and
   * owFeellikeValue, would compile and silently put the wrong view in a field.
   */
  private FragmentDatasourceSimpleDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView openWeather, @NonNull CardView owCard,
      @NonNull AppCompatTextView owDescTv, @NonNull AppCompatTextView owFeellikeTitle,
      @NonNull AppCompatTextView owFeellikeValue, @NonNull AppCompatTextView owHumTitle,
      @NonNull AppCompatTextView owHumValue, @NonNull LottieAnimationView owIcon,
      @NonNull LinearLayout owLayout, @NonNull AppCompatRadioButton owRb,
      @NonNull AppCompatTextView owTempTv, @NonNull CardView wbCard,
      @NonNull AppCompatTextView wbDescTv, @NonNull AppCompatTextView wbFeellikeTitle,
      @NonNull AppCompatTextView wbFeellikeValue, @NonNull AppCompatTextView wbHumTitle,
      @NonNull AppCompatTextView wbHumValue, @NonNull LottieAnimationView wbIcon,
      @NonNull LinearLayout wbLayout, @NonNull AppCompatRadioButton wbRb,
      @NonNull AppCompatTextView wbTempTv, @NonNull AppCompatTextView weatherBit,
      @NonNull AppCompatTextView worldWeatherOnline, @NonNull CardView wwoCard,
      @NonNull AppCompatTextView wwoDescTv, @NonNull AppCompatTextView wwoFeellikeTitle,
      @NonNull AppCompatTextView wwoFeellikeValue, @NonNull AppCompatTextView wwoHumTitle,
      @NonNull AppCompatTextView wwoHumValue, @NonNull LottieAnimationView wwoIcon,
      @NonNull LinearLayout wwoLayout, @NonNull AppCompatRadioButton wwoRb,
      @NonNull AppCompatTextView wwoTempTv) {
    // Plain reference stores: each field ends up holding the exact view instance bind found, so
    // changes made through a field show in the displayed tree.
    this.rootView = rootView;
    this.openWeather = openWeather;
    this.owCard = owCard;
    this.owDescTv = owDescTv;
    this.owFeellikeTitle = owFeellikeTitle;
    this.owFeellikeValue = owFeellikeValue;
    this.owHumTitle = owHumTitle;
    this.owHumValue = owHumValue;
    this.owIcon = owIcon;
    this.owLayout = owLayout;
    this.owRb = owRb;
    this.owTempTv = owTempTv;
    this.wbCard = wbCard;
    this.wbDescTv = wbDescTv;
    this.wbFeellikeTitle = wbFeellikeTitle;
    this.wbFeellikeValue = wbFeellikeValue;
    this.wbHumTitle = wbHumTitle;
    this.wbHumValue = wbHumValue;
    this.wbIcon = wbIcon;
    this.wbLayout = wbLayout;
    this.wbRb = wbRb;
    this.wbTempTv = wbTempTv;
    this.weatherBit = weatherBit;
    this.worldWeatherOnline = worldWeatherOnline;
    this.wwoCard = wwoCard;
    this.wwoDescTv = wwoDescTv;
    this.wwoFeellikeTitle = wwoFeellikeTitle;
    this.wwoFeellikeValue = wwoFeellikeValue;
    this.wwoHumTitle = wwoHumTitle;
    this.wwoHumValue = wwoHumValue;
    this.wwoIcon = wwoIcon;
    this.wwoLayout = wwoLayout;
    this.wwoRb = wwoRb;
    this.wwoTempTv = wwoTempTv;
  }

  /**
   * Returns the root cast in bind, the only NestedScrollView this binding holds.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatasourceSimpleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentDatasourceSimpleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params here, and attaching is left to
    // the following lines.
    View root = inflater.inflate(R.layout.fragment_datasource_simple_detail, parent, false);
    // The root is added to parent before bind, so if a lookup then fails the root remains in
    // parent while the caller gets an exception.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a NestedScrollView, or construction throws ClassCastException.
   */
  @NonNull
  public static FragmentDatasourceSimpleDetailBinding bind(@NonNull View rootView) {
    // id is set before each of the thirty-three lookups, so after any break it identifies the view
    // that was not found. A child of an unexpected type fails at its cast with ClassCastException
    // before its null check.
    int id;
    missingId: {
      // Lookups run in a fixed order: open_weather, the ow group, the wb group, the two other
      // standalone texts, then the wwo group. With several views absent, only the earliest in this
      // order is reported.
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

      id = R.id.ow_feellike_title;
      AppCompatTextView owFeellikeTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (owFeellikeTitle == null) {
        break missingId;
      }

      id = R.id.ow_feellike_value;
      AppCompatTextView owFeellikeValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (owFeellikeValue == null) {
        break missingId;
      }

      id = R.id.ow_hum_title;
      AppCompatTextView owHumTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (owHumTitle == null) {
        break missingId;
      }

      id = R.id.ow_hum_value;
      AppCompatTextView owHumValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (owHumValue == null) {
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

      // The wb group starts here, with its lookups in the same order as the ow group above, card
      // first and temperature text last.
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

      id = R.id.wb_feellike_title;
      AppCompatTextView wbFeellikeTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (wbFeellikeTitle == null) {
        break missingId;
      }

      id = R.id.wb_feellike_value;
      AppCompatTextView wbFeellikeValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (wbFeellikeValue == null) {
        break missingId;
      }

      id = R.id.wb_hum_title;
      AppCompatTextView wbHumTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (wbHumTitle == null) {
        break missingId;
      }

      id = R.id.wb_hum_value;
      AppCompatTextView wbHumValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (wbHumValue == null) {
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

      // These two standalone text views sit between the wb and wwo groups in the lookup order, so
      // their absence is reported before any wwo view's.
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

      // The wwo group follows the same ten-lookup order as the ow and wb groups, card through
      // temperature text.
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

      id = R.id.wwo_feellike_title;
      AppCompatTextView wwoFeellikeTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (wwoFeellikeTitle == null) {
        break missingId;
      }

      id = R.id.wwo_feellike_value;
      AppCompatTextView wwoFeellikeValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (wwoFeellikeValue == null) {
        break missingId;
      }

      id = R.id.wwo_hum_title;
      AppCompatTextView wwoHumTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (wwoHumTitle == null) {
        break missingId;
      }

      id = R.id.wwo_hum_value;
      AppCompatTextView wwoHumValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (wwoHumValue == null) {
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

      // The root is cast only here, after all thirty-three children were found. A root of another
      // type therefore throws ClassCastException only when no child is missing.
      return new FragmentDatasourceSimpleDetailBinding((NestedScrollView) rootView, openWeather,
          owCard, owDescTv, owFeellikeTitle, owFeellikeValue, owHumTitle, owHumValue, owIcon,
          owLayout, owRb, owTempTv, wbCard, wbDescTv, wbFeellikeTitle, wbFeellikeValue, wbHumTitle,
          wbHumValue, wbIcon, wbLayout, wbRb, wbTempTv, weatherBit, worldWeatherOnline, wwoCard,
          wwoDescTv, wwoFeellikeTitle, wwoFeellikeValue, wwoHumTitle, wwoHumValue, wwoIcon,
          wwoLayout, wwoRb, wwoTempTv);
    }
    // The numeric ID is expanded to package:type/entry form, so an absent wwo_icon yields a
    // message ending in id/wwo_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
