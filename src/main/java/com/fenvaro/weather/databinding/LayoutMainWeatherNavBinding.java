/*
 * Holds typed references to the LinearLayout root of the layout_main_weather_nav layout and to the
 * views under it. The static inflate methods produce a view tree, and bind checks 36 child IDs in
 * a fixed order before calling the private constructor. The root also fills navRoot, so 37 public
 * fields result. A returned instance therefore never has a null field. Any missing ID aborts
 * construction with an exception instead of yielding a partial binding.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutMainWeatherNavBinding implements ViewBinding {
  /**
   * Same object as navRoot; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Most entries come as a LinearLayout row with a MarqueeText label, and three rows also add an
   * AppCompatImageView. Each of these is a separate required ID, and a row without its label fails
   * bind.
   */
  @NonNull
  public final LinearLayout actionRecommend;

  @NonNull
  public final MarqueeText actionRecommendTv;

  @NonNull
  public final ConstraintLayout clWeatherInfo;

  @NonNull
  public final AppCompatImageView ivWeatherState;

  @NonNull
  public final AppCompatImageView ivWidget;

  /**
   * Declared as plain View, so whatever class the layout uses for mars_point is accepted without a
   * cast beyond View.
   */
  @NonNull
  public final View marsPoint;

  @NonNull
  public final LinearLayout navCities;

  @NonNull
  public final MarqueeText navCitiesTv;

  @NonNull
  public final LinearLayout navCurrent;

  @NonNull
  public final MarqueeText navCurrentTv;

  @NonNull
  public final LinearLayout navDaily;

  @NonNull
  public final AppCompatImageView navDailyIv;

  @NonNull
  public final MarqueeText navDailyTv;

  @NonNull
  public final LinearLayout navEarthquake;

  @NonNull
  public final MarqueeText navEarthquakeTv;

  @NonNull
  public final LinearLayout navHourly;

  @NonNull
  public final AppCompatImageView navHourlyIv;

  @NonNull
  public final MarqueeText navHourlyTv;

  @NonNull
  public final LinearLayout navMars;

  @NonNull
  public final MarqueeText navMarsTv;

  @NonNull
  public final LinearLayout navMoonPhase;

  @NonNull
  public final MarqueeText navMoonPhaseTv;

  @NonNull
  public final LinearLayout navRate;

  @NonNull
  public final MarqueeText navRateTv;

  /**
   * Not looked up by ID: bind fills it from the root itself, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout navRoot;

  @NonNull
  public final LinearLayout navSettings;

  @NonNull
  public final MarqueeText navSettingsTv;

  @NonNull
  public final LinearLayout navShare;

  @NonNull
  public final MarqueeText navShareTv;

  @NonNull
  public final LinearLayout navWidget;

  @NonNull
  public final MarqueeText navWidgetTv;

  /**
   * These three promotion views are required like every other field, so the layout must keep all
   * of them even if the row is never shown.
   */
  @NonNull
  public final RelativeLayout promotionPlayIconLayout;

  @NonNull
  public final MarqueeText promotionPlayIconLayoutAppInfo;

  @NonNull
  public final AppCompatImageView promotionPlayIconLayoutIcon;

  @NonNull
  public final MarqueeText tvCityName;

  @NonNull
  public final MarqueeText tvTemperature;

  /**
   * Required like the rest; bind only checks that it exists and does not check which views sit
   * inside it.
   */
  @NonNull
  public final NestedScrollView viewMenuItem;

  /**
   * Called only from bind. Many parameters share the LinearLayout or MarqueeText types, so a
   * reordered argument list would still compile. In that case a label field could end up pointing
   * at another row's text, with no error at runtime.
   */
  private LayoutMainWeatherNavBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionRecommend, @NonNull MarqueeText actionRecommendTv,
      @NonNull ConstraintLayout clWeatherInfo, @NonNull AppCompatImageView ivWeatherState,
      @NonNull AppCompatImageView ivWidget, @NonNull View marsPoint,
      @NonNull LinearLayout navCities, @NonNull MarqueeText navCitiesTv,
      @NonNull LinearLayout navCurrent, @NonNull MarqueeText navCurrentTv,
      @NonNull LinearLayout navDaily, @NonNull AppCompatImageView navDailyIv,
      @NonNull MarqueeText navDailyTv, @NonNull LinearLayout navEarthquake,
      @NonNull MarqueeText navEarthquakeTv, @NonNull LinearLayout navHourly,
      @NonNull AppCompatImageView navHourlyIv, @NonNull MarqueeText navHourlyTv,
      @NonNull LinearLayout navMars, @NonNull MarqueeText navMarsTv,
      @NonNull LinearLayout navMoonPhase, @NonNull MarqueeText navMoonPhaseTv,
      @NonNull LinearLayout navRate, @NonNull MarqueeText navRateTv, @NonNull LinearLayout navRoot,
      @NonNull LinearLayout navSettings, @NonNull MarqueeText navSettingsTv,
      @NonNull LinearLayout navShare, @NonNull MarqueeText navShareTv,
      @NonNull LinearLayout navWidget, @NonNull MarqueeText navWidgetTv,
      @NonNull RelativeLayout promotionPlayIconLayout,
      @NonNull MarqueeText promotionPlayIconLayoutAppInfo,
      @NonNull AppCompatImageView promotionPlayIconLayoutIcon, @NonNull MarqueeText tvCityName,
      @NonNull MarqueeText tvTemperature, @NonNull NestedScrollView viewMenuItem) {
    this.rootView = rootView;
    this.actionRecommend = actionRecommend;
    this.actionRecommendTv = actionRecommendTv;
    this.clWeatherInfo = clWeatherInfo;
    this.ivWeatherState = ivWeatherState;
    this.ivWidget = ivWidget;
    this.marsPoint = marsPoint;
    this.navCities = navCities;
    this.navCitiesTv = navCitiesTv;
    this.navCurrent = navCurrent;
    this.navCurrentTv = navCurrentTv;
    this.navDaily = navDaily;
    this.navDailyIv = navDailyIv;
    this.navDailyTv = navDailyTv;
    this.navEarthquake = navEarthquake;
    this.navEarthquakeTv = navEarthquakeTv;
    this.navHourly = navHourly;
    this.navHourlyIv = navHourlyIv;
    this.navHourlyTv = navHourlyTv;
    this.navMars = navMars;
    this.navMarsTv = navMarsTv;
    this.navMoonPhase = navMoonPhase;
    this.navMoonPhaseTv = navMoonPhaseTv;
    this.navRate = navRate;
    this.navRateTv = navRateTv;
    this.navRoot = navRoot;
    this.navSettings = navSettings;
    this.navSettingsTv = navSettingsTv;
    this.navShare = navShare;
    this.navShareTv = navShareTv;
    this.navWidget = navWidget;
    this.navWidgetTv = navWidgetTv;
    this.promotionPlayIconLayout = promotionPlayIconLayout;
    this.promotionPlayIconLayoutAppInfo = promotionPlayIconLayoutAppInfo;
    this.promotionPlayIconLayoutIcon = promotionPlayIconLayoutIcon;
    this.tvCityName = tvCityName;
    this.tvTemperature = tvTemperature;
    this.viewMenuItem = viewMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainWeatherNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no container layout params until the caller adds it to
    // a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainWeatherNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so that parent only supplies layout params
    // during inflation. The explicit addView follows; a true flag with a null parent makes that
    // call throw.
    View root = inflater.inflate(R.layout.layout_main_weather_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainWeatherNavBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order sets which ID is reported when several are absent. For example, with both
      // nav_mars and nav_share gone, the break happens at nav_mars, so nav_share is never checked.
      id = R.id.action_recommend;
      // findChildViewById searches the descendants of rootView. If rootView is not a ViewGroup,
      // this first lookup returns null and action_recommend is reported missing.
      LinearLayout actionRecommend = ViewBindings.findChildViewById(rootView, id);
      if (actionRecommend == null) {
        break missingId;
      }

      id = R.id.action_recommend_tv;
      MarqueeText actionRecommendTv = ViewBindings.findChildViewById(rootView, id);
      if (actionRecommendTv == null) {
        break missingId;
      }

      id = R.id.cl_weather_info;
      ConstraintLayout clWeatherInfo = ViewBindings.findChildViewById(rootView, id);
      if (clWeatherInfo == null) {
        break missingId;
      }

      id = R.id.iv_weather_state;
      AppCompatImageView ivWeatherState = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherState == null) {
        break missingId;
      }

      id = R.id.iv_widget;
      AppCompatImageView ivWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivWidget == null) {
        break missingId;
      }

      // Any View subclass satisfies this lookup, so only the presence of the ID is checked.
      id = R.id.mars_point;
      View marsPoint = ViewBindings.findChildViewById(rootView, id);
      if (marsPoint == null) {
        break missingId;
      }

      id = R.id.nav_cities;
      LinearLayout navCities = ViewBindings.findChildViewById(rootView, id);
      if (navCities == null) {
        break missingId;
      }

      id = R.id.nav_cities_tv;
      MarqueeText navCitiesTv = ViewBindings.findChildViewById(rootView, id);
      if (navCitiesTv == null) {
        break missingId;
      }

      id = R.id.nav_current;
      LinearLayout navCurrent = ViewBindings.findChildViewById(rootView, id);
      if (navCurrent == null) {
        break missingId;
      }

      id = R.id.nav_current_tv;
      MarqueeText navCurrentTv = ViewBindings.findChildViewById(rootView, id);
      if (navCurrentTv == null) {
        break missingId;
      }

      id = R.id.nav_daily;
      LinearLayout navDaily = ViewBindings.findChildViewById(rootView, id);
      if (navDaily == null) {
        break missingId;
      }

      id = R.id.nav_daily_iv;
      AppCompatImageView navDailyIv = ViewBindings.findChildViewById(rootView, id);
      if (navDailyIv == null) {
        break missingId;
      }

      id = R.id.nav_daily_tv;
      MarqueeText navDailyTv = ViewBindings.findChildViewById(rootView, id);
      if (navDailyTv == null) {
        break missingId;
      }

      id = R.id.nav_earthquake;
      LinearLayout navEarthquake = ViewBindings.findChildViewById(rootView, id);
      if (navEarthquake == null) {
        break missingId;
      }

      id = R.id.nav_earthquake_tv;
      MarqueeText navEarthquakeTv = ViewBindings.findChildViewById(rootView, id);
      if (navEarthquakeTv == null) {
        break missingId;
      }

      id = R.id.nav_hourly;
      LinearLayout navHourly = ViewBindings.findChildViewById(rootView, id);
      if (navHourly == null) {
        break missingId;
      }

      id = R.id.nav_hourly_iv;
      AppCompatImageView navHourlyIv = ViewBindings.findChildViewById(rootView, id);
      if (navHourlyIv == null) {
        break missingId;
      }

      id = R.id.nav_hourly_tv;
      MarqueeText navHourlyTv = ViewBindings.findChildViewById(rootView, id);
      if (navHourlyTv == null) {
        break missingId;
      }

      id = R.id.nav_mars;
      LinearLayout navMars = ViewBindings.findChildViewById(rootView, id);
      if (navMars == null) {
        break missingId;
      }

      id = R.id.nav_mars_tv;
      MarqueeText navMarsTv = ViewBindings.findChildViewById(rootView, id);
      if (navMarsTv == null) {
        break missingId;
      }

      id = R.id.nav_moon_phase;
      LinearLayout navMoonPhase = ViewBindings.findChildViewById(rootView, id);
      if (navMoonPhase == null) {
        break missingId;
      }

      id = R.id.nav_moon_phase_tv;
      MarqueeText navMoonPhaseTv = ViewBindings.findChildViewById(rootView, id);
      if (navMoonPhaseTv == null) {
        break missingId;
      }

      id = R.id.nav_rate;
      LinearLayout navRate = ViewBindings.findChildViewById(rootView, id);
      if (navRate == null) {
        break missingId;
      }

      id = R.id.nav_rate_tv;
      MarqueeText navRateTv = ViewBindings.findChildViewById(rootView, id);
      if (navRateTv == null) {
        break missingId;
      }

      // The root is this view, and the child search does not match the root itself, so it is taken
      // by cast. Because it sits mid-sequence, a non-LinearLayout root throws ClassCastException
      // only after all lookups before it have passed.
      LinearLayout navRoot = (LinearLayout) rootView;

      id = R.id.nav_settings;
      LinearLayout navSettings = ViewBindings.findChildViewById(rootView, id);
      if (navSettings == null) {
        break missingId;
      }

      id = R.id.nav_settings_tv;
      MarqueeText navSettingsTv = ViewBindings.findChildViewById(rootView, id);
      if (navSettingsTv == null) {
        break missingId;
      }

      id = R.id.nav_share;
      LinearLayout navShare = ViewBindings.findChildViewById(rootView, id);
      if (navShare == null) {
        break missingId;
      }

      id = R.id.nav_share_tv;
      MarqueeText navShareTv = ViewBindings.findChildViewById(rootView, id);
      if (navShareTv == null) {
        break missingId;
      }

      id = R.id.nav_widget;
      LinearLayout navWidget = ViewBindings.findChildViewById(rootView, id);
      if (navWidget == null) {
        break missingId;
      }

      id = R.id.nav_widget_tv;
      MarqueeText navWidgetTv = ViewBindings.findChildViewById(rootView, id);
      if (navWidgetTv == null) {
        break missingId;
      }

      id = R.id.promotion_play_icon_layout;
      RelativeLayout promotionPlayIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionPlayIconLayout == null) {
        break missingId;
      }

      id = R.id.promotion_play_icon_layout_app_info;
      MarqueeText promotionPlayIconLayoutAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (promotionPlayIconLayoutAppInfo == null) {
        break missingId;
      }

      id = R.id.promotion_play_icon_layout_icon;
      AppCompatImageView promotionPlayIconLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (promotionPlayIconLayoutIcon == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      MarqueeText tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      MarqueeText tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Last check; passing it means every one of the 36 IDs was found, and no exception is thrown
      // from here on except for the root cast.
      id = R.id.view_menu_item;
      NestedScrollView viewMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuItem == null) {
        break missingId;
      }

      // Argument order must track the constructor signature exactly. navRoot and the first
      // argument are the same LinearLayout instance.
      return new LayoutMainWeatherNavBinding((LinearLayout) rootView, actionRecommend,
          actionRecommendTv, clWeatherInfo, ivWeatherState, ivWidget, marsPoint, navCities,
          navCitiesTv, navCurrent, navCurrentTv, navDaily, navDailyIv, navDailyTv, navEarthquake,
          navEarthquakeTv, navHourly, navHourlyIv, navHourlyTv, navMars, navMarsTv, navMoonPhase,
          navMoonPhaseTv, navRate, navRateTv, navRoot, navSettings, navSettingsTv, navShare,
          navShareTv, navWidget, navWidgetTv, promotionPlayIconLayout, promotionPlayIconLayoutAppInfo,
          promotionPlayIconLayoutIcon, tvCityName, tvTemperature, viewMenuItem);
    }
    // id still holds the ID whose lookup failed, since each step assigns id before searching.
    // getResourceName turns it into a package:id/entry string for the message. For example, a
    // missing tv_temperature yields a message ending in id/tv_temperature.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
