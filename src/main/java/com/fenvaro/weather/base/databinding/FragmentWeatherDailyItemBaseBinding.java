/*
 * Holds typed references to the views of the fragment_weather_daily_item_base layout, whose root
 * is a NestedScrollView. Either inflate overload builds the view tree and hands its root to bind.
 * bind checks each required child id in turn and binds the included header through
 * LayoutDailyItemHeaderBaseBinding. Only when every lookup succeeds does it call the private
 * constructor. All fields are final and set once, so an instance always refers to the one tree it
 * was built from.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for fragment_weather_daily_item_base.
 */
public final class FragmentWeatherDailyItemBaseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout itemListLayout;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * A nested binding rather than a raw view, built by LayoutDailyItemHeaderBaseBinding.bind on the
   * view found under layout_header.
   */
  @NonNull
  public final LayoutDailyItemHeaderBaseBinding layoutHeader;

  @NonNull
  public final LinearLayout listOne;

  @NonNull
  public final LinearLayout listThree;

  @NonNull
  public final LinearLayout listTwo;

  private FragmentWeatherDailyItemBaseBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout itemListLayout, @NonNull ConstraintLayout layoutContent,
      @NonNull LayoutDailyItemHeaderBaseBinding layoutHeader, @NonNull LinearLayout listOne,
      @NonNull LinearLayout listThree, @NonNull LinearLayout listTwo) {
    this.rootView = rootView;
    this.itemListLayout = itemListLayout;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.listOne = listOne;
    this.listThree = listThree;
    this.listTwo = listTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherDailyItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is returned detached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentWeatherDailyItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true, so parent only supplies
    // layout params; the explicit addView does the attaching, and bind runs on the same root
    // either way.
    View root = inflater.inflate(R.layout.fragment_weather_daily_item_base, parent, false);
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
  public static FragmentWeatherDailyItemBaseBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break the exception below names exactly that
    // id.
    int id;
    missingId: {
      id = R.id.item_list_layout;
      // The cast runs before the null check, so a view with this id but another class throws
      // ClassCastException, not the missing-view error.
      LinearLayout itemListLayout = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (itemListLayout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = StyleableAttrs.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Header children are checked here, before list_one and the later ids; a missing header
      // child throws from the nested bind, and the later lookups never run.
      LayoutDailyItemHeaderBaseBinding binding_layoutHeader = LayoutDailyItemHeaderBaseBinding.bind(layoutHeader);

      id = R.id.list_one;
      LinearLayout listOne = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (listOne == null) {
        break missingId;
      }

      id = R.id.list_three;
      LinearLayout listThree = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (listThree == null) {
        break missingId;
      }

      id = R.id.list_two;
      LinearLayout listTwo = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (listTwo == null) {
        break missingId;
      }

      return new FragmentWeatherDailyItemBaseBinding((NestedScrollView) rootView, itemListLayout,
          layoutContent, binding_layoutHeader, listOne, listThree, listTwo);
    }
    // Reached only through a break; getResourceName turns the integer id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
