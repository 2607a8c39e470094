/*
 * Wraps an inflated UV-index holder layout, rooted at a LinearLayout, and gives typed access to
 * its one required child, a UvLevelLineView. Both inflate overloads end in bind, which looks that
 * child up by id and builds the binding only when it is found, so a returned instance never holds
 * a null view.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.weather.view.widget.view.UvLevelLineView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_layout_main_holder_uv_index.
 */
public final class BaseLayoutMainHolderUvIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only through bind. The view found under level_line_view must be a UvLevelLineView, or the
   * cast there throws ClassCastException before any binding exists.
   */
  @NonNull
  public final UvLevelLineView levelLineView;

  private BaseLayoutMainHolderUvIndexBinding(@NonNull LinearLayout rootView,
      @NonNull UvLevelLineView levelLineView) {
    this.rootView = rootView;
    this.levelLineView = levelLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderUvIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderUvIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.base_layout_main_holder_uv_index, parent, false);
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
  public static BaseLayoutMainHolderUvIndexBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves id holding the id that was not found, and the code after
    // the block turns it into the exception message.
    missingId: {
      id = R.id.level_line_view;
      UvLevelLineView levelLineView = (UvLevelLineView) StyleableAttrs.findChildViewById(rootView, id);
      if (levelLineView == null) {
        break missingId;
      }

      return new BaseLayoutMainHolderUvIndexBinding((LinearLayout) rootView, levelLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
