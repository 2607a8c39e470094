/*
 * Binds the base_layout_main_holder_jma_map layout, whose root is a LinearLayout, to typed fields
 * and to a nested title binding. The inflate overloads build the tree and then call bind. bind
 * looks up holder_volcano, jma_map_card, jma_map_layout, jma_map_pb and titleView in that order,
 * and the first one missing ends the bind with a NullPointerException naming it. The title child
 * is bound by BaseLayoutMainHolderTitleBinding.bind, whose own failures pass through, and the root
 * fills both rootView and holderJmaMapCard.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_main_holder_jma_map.
 */
public final class BaseLayoutMainHolderJmaMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind passes the root here, so this is the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout holderJmaMapCard;

  @NonNull
  public final LinearLayout holderVolcano;

  /**
   * A CardView child found by the jma_map_card id. It is separate from holderJmaMapCard, which is
   * the root.
   */
  @NonNull
  public final CardView jmaMapCard;

  @NonNull
  public final FrameLayout jmaMapLayout;

  @NonNull
  public final ProgressBar jmaMapPb;

  /**
   * Nested binding for the included title row. Its fields are resolved by
   * BaseLayoutMainHolderTitleBinding.bind.
   */
  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  private BaseLayoutMainHolderJmaMapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout holderJmaMapCard, @NonNull LinearLayout holderVolcano,
      @NonNull CardView jmaMapCard, @NonNull FrameLayout jmaMapLayout,
      @NonNull ProgressBar jmaMapPb, @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.holderJmaMapCard = holderJmaMapCard;
    this.holderVolcano = holderVolcano;
    this.jmaMapCard = jmaMapCard;
    this.jmaMapLayout = jmaMapLayout;
    this.jmaMapPb = jmaMapPb;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderJmaMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderJmaMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_main_holder_jma_map, parent, false);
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
  public static BaseLayoutMainHolderJmaMapBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id just tried. For example, a
    // missing progress bar leaves id as jma_map_pb for the message.
    missingId: {
      id = R.id.holder_volcano;
      // Each cast runs before its null check, so a view with the right id but the wrong type
      // throws ClassCastException.
      LinearLayout holderVolcano = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (holderVolcano == null) {
        break missingId;
      }

      id = R.id.jma_map_card;
      CardView jmaMapCard = (CardView) StyleableAttrs.findChildViewById(rootView, id);
      if (jmaMapCard == null) {
        break missingId;
      }

      id = R.id.jma_map_layout;
      FrameLayout jmaMapLayout = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (jmaMapLayout == null) {
        break missingId;
      }

      id = R.id.jma_map_pb;
      ProgressBar jmaMapPb = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (jmaMapPb == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Looked up as a plain View. The nested bind checks its type by casting it to LinearLayout.
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // A NullPointerException from here names a missing view inside the title row, not titleView
      // itself.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      // The root is cast to LinearLayout twice, for rootView and for holderJmaMapCard. It fails
      // here only after every lookup has succeeded.
      return new BaseLayoutMainHolderJmaMapBinding((LinearLayout) rootView, (LinearLayout) rootView,
          holderVolcano, jmaMapCard, jmaMapLayout, jmaMapPb, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
