/*
 * Binds the base_layout_main_holder_earth_quake layout, whose root is a CardView, to typed fields
 * and to a nested title binding. The inflate overloads build the tree and then call bind. bind
 * looks up earth_quake_card, earth_quake_layout, holder_earth_quake and titleView in that order,
 * and stops at the first one that is missing. The title child is then handed to
 * BaseLayoutMainHolderTitleBinding.bind, so a missing view inside the title row also makes this
 * bind fail.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_main_holder_earth_quake.
 */
public final class BaseLayoutMainHolderEarthQuakeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView earthQuakeCard;

  @NonNull
  public final FrameLayout earthQuakeLayout;

  @NonNull
  public final LinearLayout holderEarthQuake;

  /**
   * Not a separate child: bind passes the root here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CardView holderEarthQuakeCard;

  /**
   * Nested binding for the included title row, built by BaseLayoutMainHolderTitleBinding.bind from
   * the titleView child.
   */
  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  private BaseLayoutMainHolderEarthQuakeBinding(@NonNull CardView rootView,
      @NonNull CardView earthQuakeCard, @NonNull FrameLayout earthQuakeLayout,
      @NonNull LinearLayout holderEarthQuake, @NonNull CardView holderEarthQuakeCard,
      @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.earthQuakeCard = earthQuakeCard;
    this.earthQuakeLayout = earthQuakeLayout;
    this.holderEarthQuake = holderEarthQuake;
    this.holderEarthQuakeCard = holderEarthQuakeCard;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderEarthQuakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderEarthQuakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done separately below, and
    // only when asked for, so the same bind path serves both cases.
    View root = inflater.inflate(R.layout.base_layout_main_holder_earth_quake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a CardView, or construction throws ClassCastException.
   */
  @NonNull
  public static BaseLayoutMainHolderEarthQuakeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view just tried. The message after the
    // block uses that id.
    missingId: {
      id = R.id.earth_quake_card;
      // Each cast comes before its null check, so a view with the right id but the wrong type
      // throws ClassCastException instead.
      CardView earthQuakeCard = (CardView) StyleableAttrs.findChildViewById(rootView, id);
      if (earthQuakeCard == null) {
        break missingId;
      }

      id = R.id.earth_quake_layout;
      FrameLayout earthQuakeLayout = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (earthQuakeLayout == null) {
        break missingId;
      }

      id = R.id.holder_earth_quake;
      LinearLayout holderEarthQuake = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (holderEarthQuake == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Kept as a plain View because its type is checked by the nested bind, which casts it to
      // LinearLayout.
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Exceptions from the nested bind pass through unchanged. For example, if the title row
      // lacks tv_more, the message names tv_more, not titleView.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      // rootView is cast to CardView twice, once for the root and once for holderEarthQuakeCard. A
      // root of any other type throws here, after all lookups have passed.
      return new BaseLayoutMainHolderEarthQuakeBinding((CardView) rootView, earthQuakeCard,
          earthQuakeLayout, holderEarthQuake, (CardView) rootView, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
