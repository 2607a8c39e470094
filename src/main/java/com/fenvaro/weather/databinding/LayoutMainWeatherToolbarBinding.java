/*
 * Holds typed references to a ConstraintLayout root and the views under it in the
 * layout_main_weather_toolbar layout. inflate builds the tree and delegates to bind. bind looks up
 * seven child IDs in order, reuses the root as layoutViewTitle, and only then calls the private
 * constructor. The result is that every public field is non-null, and a missing ID throws before
 * any instance exists.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.view.widget.MarqueeText;
import com.fenvaro.weather.view.widget.view.ViewPagerIndicator;

import forecast.weather.live.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutMainWeatherToolbarBinding implements ViewBinding {
  /**
   * The same object as layoutViewTitle; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnManage;

  /**
   * Filled from the root itself rather than by ID lookup, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutViewTitle;

  @NonNull
  public final AppCompatImageView mainAlertBtn;

  @NonNull
  public final AppCompatImageView mainWidgetBtn;

  /**
   * Typed as plain View, so the layout may use any view class for menu_new_point.
   */
  @NonNull
  public final View menuNewPoint;

  @NonNull
  public final RelativeLayout titleActionRadar;

  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  @NonNull
  public final MarqueeText weatherCityNameTv;

  /**
   * Only bind calls this. Three parameters share the AppCompatImageView type, so swapping them
   * would compile and silently wire the wrong buttons.
   */
  private LayoutMainWeatherToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnManage, @NonNull ConstraintLayout layoutViewTitle,
      @NonNull AppCompatImageView mainAlertBtn, @NonNull AppCompatImageView mainWidgetBtn,
      @NonNull View menuNewPoint, @NonNull RelativeLayout titleActionRadar,
      @NonNull ViewPagerIndicator viewPagerIndicator, @NonNull MarqueeText weatherCityNameTv) {
    this.rootView = rootView;
    this.btnManage = btnManage;
    this.layoutViewTitle = layoutViewTitle;
    this.mainAlertBtn = mainAlertBtn;
    this.mainWidgetBtn = mainWidgetBtn;
    this.menuNewPoint = menuNewPoint;
    this.titleActionRadar = titleActionRadar;
    this.viewPagerIndicator = viewPagerIndicator;
    this.weatherCityNameTv = weatherCityNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainWeatherToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params until the caller adds it to a
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainWeatherToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent can supply layout params, then attaches manually;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_main_weather_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainWeatherToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_manage;
      AppCompatImageView btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      // The root carries this ID, and the child search only looks below the root, so it is taken
      // by cast. A non-ConstraintLayout root throws ClassCastException here, after btn_manage has
      // already been found.
      ConstraintLayout layoutViewTitle = (ConstraintLayout) rootView;

      id = R.id.main_alert_btn;
      AppCompatImageView mainAlertBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainAlertBtn == null) {
        break missingId;
      }

      id = R.id.main_widget_btn;
      AppCompatImageView mainWidgetBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainWidgetBtn == null) {
        break missingId;
      }

      id = R.id.menu_new_point;
      View menuNewPoint = ViewBindings.findChildViewById(rootView, id);
      if (menuNewPoint == null) {
        break missingId;
      }

      id = R.id.title_action_radar;
      RelativeLayout titleActionRadar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionRadar == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      ViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.weather_city_name_tv;
      MarqueeText weatherCityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherCityNameTv == null) {
        break missingId;
      }

      // Here rootView is passed twice, once as the root and once as layoutViewTitle, by way of the
      // earlier cast.
      return new LayoutMainWeatherToolbarBinding((ConstraintLayout) rootView, btnManage,
          layoutViewTitle, mainAlertBtn, mainWidgetBtn, menuNewPoint, titleActionRadar,
          viewPagerIndicator, weatherCityNameTv);
    }
    // Example: if menu_new_point is absent, btn_manage, main_alert_btn and main_widget_btn pass,
    // and id is R.id.menu_new_point at the break. The message then ends with id/menu_new_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
