/*
 * Binds the main weather content screen, which holds a banner container, a bottom view, the
 * toolbar and a MainViewPager. inflate loads R.layout.layout_weather_main_content, and bind
 * resolves the children by id, throwing a NullPointerException that names the first one missing.
 * The toolbar is an included layout, so this binding stores a nested
 * LayoutMainWeatherToolbarBinding built from it rather than the raw view.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.view.widget.view.MainViewPager;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

public final class LayoutWeatherMainContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutBanner;

  /**
   * Typed as a plain View: bind does no cast, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View mainBottom;

  /**
   * This is the root itself, obtained by a cast in bind, and the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout mainContentRoot;

  /**
   * Built by LayoutMainWeatherToolbarBinding.bind from the view with id main_title_view; the
   * toolbar's children are reached through this nested binding.
   */
  @NonNull
  public final LayoutMainWeatherToolbarBinding mainTitleView;

  @NonNull
  public final MainViewPager mainViewpager;

  private LayoutWeatherMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutBanner, @NonNull View mainBottom,
      @NonNull ConstraintLayout mainContentRoot,
      @NonNull LayoutMainWeatherToolbarBinding mainTitleView,
      @NonNull MainViewPager mainViewpager) {
    this.rootView = rootView;
    this.layoutBanner = layoutBanner;
    this.mainBottom = mainBottom;
    this.mainContentRoot = mainContentRoot;
    this.mainTitleView = mainTitleView;
    this.mainViewpager = mainViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_weather_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherMainContentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.layout_banner;
      FrameLayout layoutBanner = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.main_bottom;
      View mainBottom = StyleableAttrs.findChildViewById(rootView, id);
      if (mainBottom == null) {
        break missingId;
      }

      // The root doubles as mainContentRoot, and this cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout mainContentRoot = (ConstraintLayout) rootView;

      id = R.id.main_title_view;
      View mainTitleView = StyleableAttrs.findChildViewById(rootView, id);
      if (mainTitleView == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind always receives a view; anything
      // it throws leaves this method before main_viewpager is looked up.
      LayoutMainWeatherToolbarBinding binding_mainTitleView = LayoutMainWeatherToolbarBinding.bind(mainTitleView);

      id = R.id.main_viewpager;
      MainViewPager mainViewpager = (MainViewPager) StyleableAttrs.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      return new LayoutWeatherMainContentBinding((ConstraintLayout) rootView, layoutBanner,
          mainBottom, mainContentRoot, binding_mainTitleView, mainViewpager);
    }
    // This is reached only after a break, with id naming the missing view; getResourceName
    // supplies its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
