/*
 * Binds the base_layout_main_holder_title layout, a LinearLayout row with a title text, a more
 * text, a more icon and a more container, to typed fields. It is used on its own through the
 * inflate overloads, or nested: the earth quake, JMA map, JMA report and sun and moon holder
 * bindings each pass their titleView child to bind. bind resolves iv_more, tv_more, tv_title and
 * view_more in that order, and throws naming the first one missing. The root fills both rootView
 * and itemViewTitle.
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

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_main_holder_title.
 */
public final class BaseLayoutMainHolderTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind passes the root here, so this is the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout itemViewTitle;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A LinearLayout child found by the view_more id. It is separate from the root.
   */
  @NonNull
  public final LinearLayout viewMore;

  private BaseLayoutMainHolderTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemViewTitle, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvTitle,
      @NonNull LinearLayout viewMore) {
    this.rootView = rootView;
    this.itemViewTitle = itemViewTitle;
    this.ivMore = ivMore;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, the root is added
    // afterwards.
    View root = inflater.inflate(R.layout.base_layout_main_holder_title, parent, false);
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
  public static BaseLayoutMainHolderTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id just tried. For example, if
    // iv_more is present but tv_more is not, the message names tv_more.
    missingId: {
      id = R.id.iv_more;
      // Casts run before the null checks, so a view with a matching id but a different class
      // throws ClassCastException.
      AppCompatImageView ivMore = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_more;
      LinearLayout viewMore = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout for both rootView and itemViewTitle. A title child of
      // another type fails here, after all four lookups have succeeded.
      return new BaseLayoutMainHolderTitleBinding((LinearLayout) rootView, (LinearLayout) rootView,
          ivMore, tvMore, tvTitle, viewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
