/*
 * Binds one row of the location search list, which has a single name text under a LinearLayout
 * root. inflate builds the row from the layout resource, adds it to a parent if asked, and calls
 * bind. bind finds the name view by id and keeps it with the root in final fields.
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
 * This is the binding for layout_search_location_item.
 */
public final class LayoutSearchLocationItemBinding implements ViewBinding {
  /**
   * The row's top element, returned by getRoot; it must be a LinearLayout for bind's cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView itemTvName;

  private LayoutSearchLocationItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView itemTvName) {
    this.rootView = rootView;
    this.itemTvName = itemTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, for callers that attach the row themselves.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutSearchLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is done by addView. This keeps
    // root the row itself rather than the parent that an attaching inflate returns.
    View root = inflater.inflate(R.layout.layout_search_location_item, parent, false);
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
  public static LayoutSearchLocationItemBinding bind(@NonNull View rootView) {
    // With one lookup, a break can only mean the name view was missing, and id still names it.
    int id;
    missingId: {
      id = R.id.item_tv_name;
      AppCompatTextView itemTvName = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemTvName == null) {
        break missingId;
      }

      // The name view was found; the cast can still throw if the row's top element is not a
      // LinearLayout.
      return new LayoutSearchLocationItemBinding((LinearLayout) rootView, itemTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
