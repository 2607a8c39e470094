/*
 * Binds the day/night switch layout. inflate builds the view tree from the layout resource, adds
 * it to a parent if asked, and passes the root to bind. bind looks up btnDay, btnNight and content
 * by id and keeps them in final fields. bind also works on a view already inflated from this
 * layout. A binding holds only these references and never reads or changes what the views show.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for layout_daily_switch_dn_base.
 */
public final class LayoutDailySwitchDnBaseBinding implements ViewBinding {
  /**
   * The layout's top element, returned by getRoot; bind casts the root it is given to
   * LinearLayout, so that element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnDay;

  @NonNull
  public final AppCompatTextView btnNight;

  @NonNull
  public final LinearLayout content;

  private LayoutDailySwitchDnBaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnDay, @NonNull AppCompatTextView btnNight,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.btnDay = btnDay;
    this.btnNight = btnNight;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailySwitchDnBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutDailySwitchDnBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for it. Attaching
    // is left to addView below because an inflate that attached would return the parent, and bind
    // would then look for the ids under the wrong view.
    View root = inflater.inflate(R.layout.layout_daily_switch_dn_base, parent, false);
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
  public static LayoutDailySwitchDnBaseBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id whose view came back null.
    int id;
    // Each null result leaves this labelled block for the throw below; the return is reached only
    // when all three lookups succeed.
    missingId: {
      id = R.id.btn_day;
      AppCompatTextView btnDay = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btn_night;
      AppCompatTextView btnNight = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnNight == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new LayoutDailySwitchDnBaseBinding((LinearLayout) rootView, btnDay, btnNight, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
