/*
 * Binds a volcano holder layout rooted at a LinearLayout and exposes its children plus a nested
 * title binding. bind searches ids in a fixed order, holder_volcano, titleView, volcano_card,
 * volcano_layout, volcano_pb, and stops at the first one missing, throwing with that id's resource
 * name. The view under titleView is handed to BaseLayoutMainHolderTitleBinding.bind before
 * volcano_card is searched, so the nested binding's checks run in the middle of the sequence.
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
 * This is the binding for base_layout_main_holder_volcano.
 */
public final class BaseLayoutMainHolderVolcanoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout holderVolcano;

  /**
   * Not looked up, because bind passes the root itself here. This field and getRoot() return the
   * same LinearLayout, so it can never be the reported missing view.
   */
  @NonNull
  public final LinearLayout holderVolcanoCard;

  /**
   * Holds the binding built from the included title view, not the View found under titleView.
   */
  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  @NonNull
  public final CardView volcanoCard;

  @NonNull
  public final FrameLayout volcanoLayout;

  @NonNull
  public final ProgressBar volcanoPb;

  private BaseLayoutMainHolderVolcanoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout holderVolcano, @NonNull LinearLayout holderVolcanoCard,
      @NonNull BaseLayoutMainHolderTitleBinding titleView, @NonNull CardView volcanoCard,
      @NonNull FrameLayout volcanoLayout, @NonNull ProgressBar volcanoPb) {
    this.rootView = rootView;
    this.holderVolcano = holderVolcano;
    this.holderVolcanoCard = holderVolcanoCard;
    this.titleView = titleView;
    this.volcanoCard = volcanoCard;
    this.volcanoLayout = volcanoLayout;
    this.volcanoPb = volcanoPb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderVolcanoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderVolcanoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and the root is added afterwards, so inflation is
    // the same whether or not the caller attaches.
    View root = inflater.inflate(R.layout.base_layout_main_holder_volcano, parent, false);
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
  public static BaseLayoutMainHolderVolcanoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holder_volcano;
      LinearLayout holderVolcano = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (holderVolcano == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Kept as a plain View with no cast, since it is passed straight to the nested bind.
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Called before volcano_card is checked, so if this nested bind throws, the remaining ids
      // here are never examined.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      id = R.id.volcano_card;
      CardView volcanoCard = (CardView) StyleableAttrs.findChildViewById(rootView, id);
      if (volcanoCard == null) {
        break missingId;
      }

      id = R.id.volcano_layout;
      FrameLayout volcanoLayout = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (volcanoLayout == null) {
        break missingId;
      }

      id = R.id.volcano_pb;
      ProgressBar volcanoPb = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (volcanoPb == null) {
        break missingId;
      }

      // rootView appears twice: once as the root and again as holderVolcanoCard.
      return new BaseLayoutMainHolderVolcanoBinding((LinearLayout) rootView, holderVolcano,
          (LinearLayout) rootView, binding_titleView, volcanoCard, volcanoLayout, volcanoPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
