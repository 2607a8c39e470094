/*
 * Binds a layout built around one BubbleSeekBar and an AppCompatTextView, plus a title bar and two
 * plain views. inflate creates the tree and hands it to bind, which looks up five children by id,
 * wraps the title child in LayoutPagerTitleBaseBinding, and then constructs the binding around the
 * root. Because construction happens only after all five lookups pass, no field of a built binding
 * is null.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_background_alpha_base.
 */
public final class ActivityBackgroundAlphaBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleSeekBar backgroundAlphaSeek;

  @NonNull
  public final AppCompatTextView backgroundAlphaValue;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * Typed as plain View, so bind does no cast for this field or the next, and any widget under
   * these ids is accepted.
   */
  @NonNull
  public final View viewScrollShadowBackground;

  @NonNull
  public final View viewShadowBackground;

  private ActivityBackgroundAlphaBaseBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleSeekBar backgroundAlphaSeek, @NonNull AppCompatTextView backgroundAlphaValue,
      @NonNull LayoutPagerTitleBaseBinding titleView, @NonNull View viewScrollShadowBackground,
      @NonNull View viewShadowBackground) {
    this.rootView = rootView;
    this.backgroundAlphaSeek = backgroundAlphaSeek;
    this.backgroundAlphaValue = backgroundAlphaValue;
    this.titleView = titleView;
    this.viewScrollShadowBackground = viewScrollShadowBackground;
    this.viewShadowBackground = viewShadowBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundAlphaBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityBackgroundAlphaBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done by hand below, and only when
    // attachToParent is true, so passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_background_alpha_base, parent, false);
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
  public static ActivityBackgroundAlphaBaseBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error lines,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.background_alpha_seek;
      BubbleSeekBar backgroundAlphaSeek = (BubbleSeekBar) StyleableAttrs.findChildViewById(rootView, id);
      if (backgroundAlphaSeek == null) {
        break missingId;
      }

      id = R.id.background_alpha_value;
      AppCompatTextView backgroundAlphaValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (backgroundAlphaValue == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Bound before the last two lookups; if either of those fails, this nested binding is
      // discarded.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.view_scroll_shadow_background;
      View viewScrollShadowBackground = StyleableAttrs.findChildViewById(rootView, id);
      if (viewScrollShadowBackground == null) {
        break missingId;
      }

      id = R.id.view_shadow_background;
      View viewShadowBackground = StyleableAttrs.findChildViewById(rootView, id);
      if (viewShadowBackground == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The nested title binding built above goes in
      // as the titleView field.
      return new ActivityBackgroundAlphaBaseBinding((LinearLayout) rootView, backgroundAlphaSeek,
          backgroundAlphaValue, binding_titleView, viewScrollShadowBackground,
          viewShadowBackground);
    }
    // For example, if background_alpha_value is absent, bind stops at the second lookup and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
