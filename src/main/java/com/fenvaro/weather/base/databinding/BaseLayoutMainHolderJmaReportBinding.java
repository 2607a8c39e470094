/*
 * Binds the base_layout_main_holder_jma_report layout, whose root is a LinearLayout, to typed
 * fields and to a nested title binding. The inflate overloads build the tree and then call bind.
 * bind looks up holder_volcano, jma_card, jma_layout, jma_pb and titleView in that order, and the
 * first one missing ends the bind with a NullPointerException naming it. The title child is bound
 * by BaseLayoutMainHolderTitleBinding.bind, and the root itself fills both rootView and
 * holderJmaCard.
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
 * This is the binding for base_layout_main_holder_jma_report.
 */
public final class BaseLayoutMainHolderJmaReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind passes the root here, so this is the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout holderJmaCard;

  @NonNull
  public final LinearLayout holderVolcano;

  /**
   * A CardView child found by the jma_card id. It is distinct from holderJmaCard, which is the
   * root.
   */
  @NonNull
  public final CardView jmaCard;

  @NonNull
  public final FrameLayout jmaLayout;

  @NonNull
  public final ProgressBar jmaPb;

  /**
   * Nested binding for the title row. It holds that row's views once
   * BaseLayoutMainHolderTitleBinding.bind succeeds.
   */
  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  private BaseLayoutMainHolderJmaReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout holderJmaCard, @NonNull LinearLayout holderVolcano,
      @NonNull CardView jmaCard, @NonNull FrameLayout jmaLayout, @NonNull ProgressBar jmaPb,
      @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.holderJmaCard = holderJmaCard;
    this.holderVolcano = holderVolcano;
    this.jmaCard = jmaCard;
    this.jmaLayout = jmaLayout;
    this.jmaPb = jmaPb;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderJmaReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderJmaReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Adding to it is a separate step below, taken
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_main_holder_jma_report, parent, false);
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
  public static BaseLayoutMainHolderJmaReportBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view just tried. If jma_layout is missing,
    // for instance, the message names jma_layout.
    missingId: {
      id = R.id.holder_volcano;
      // Casts run before the null checks, so a view with a matching id but a different type throws
      // ClassCastException.
      LinearLayout holderVolcano = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (holderVolcano == null) {
        break missingId;
      }

      id = R.id.jma_card;
      CardView jmaCard = (CardView) StyleableAttrs.findChildViewById(rootView, id);
      if (jmaCard == null) {
        break missingId;
      }

      id = R.id.jma_layout;
      FrameLayout jmaLayout = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (jmaLayout == null) {
        break missingId;
      }

      id = R.id.jma_pb;
      ProgressBar jmaPb = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (jmaPb == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Kept as a plain View because the nested bind casts it to LinearLayout and checks its
      // children.
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Errors from the nested bind pass through as they are. A missing tv_title inside the title
      // row is reported as tv_title.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      // The root is cast to LinearLayout for both rootView and holderJmaCard.
      return new BaseLayoutMainHolderJmaReportBinding((LinearLayout) rootView,
          (LinearLayout) rootView, holderVolcano, jmaCard, jmaLayout, jmaPb, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
