/*
 * Gives typed access to the activity_weather_trend_base screen. Besides a title section, an info
 * button, a rain switch and a NestedScrollView, it has five trend sections: feel-like,
 * precipitation, UV index, visibility and wind speed. Each section has a catalog, a line chart, a
 * horizontal scroll, a parent layout and a title, and five divider views are named after the
 * sections. bind resolves all 36 child IDs in alphabetical field order, stopping at the first
 * missing one. It then passes the views positionally to the private constructor, so a binding
 * exists only when every view is present with its declared type.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.fenvaro.weather.view.chart.view.CatalogView;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;
import com.fenvaro.weather.view.chart.view.TrendHorizontalScrollView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_weather_trend_base.
 */
public final class ActivityWeatherTrendBaseBinding implements ViewBinding {
  /**
   * The covariant getRoot override returns this as a LinearLayout, matching the cast bind applies
   * to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so a layout lacking btn_in f and other views reports btn_inf.
   */
  @NonNull
  public final AppCompatImageView btnInf;

  /**
   * The feel-like set: catalog, chart, parent layout, horizontal scroll and title. The
   * precipitation and visibility sets below use the same five types.
   */
  @NonNull
  public final CatalogView feelLikeCatalog;

  @NonNull
  public final TrendLineChartView feelLikeChart;

  @NonNull
  public final LinearLayout feelLikeLayoutParent;

  @NonNull
  public final TrendHorizontalScrollView feelLikeScroll;

  @NonNull
  public final AppCompatTextView feelLikeTitle;

  /**
   * Precipitation section fields, typed and looked up exactly like the feel-like set but under
   * precipitation_ IDs.
   */
  @NonNull
  public final CatalogView precipitationCatalog;

  @NonNull
  public final TrendLineChartView precipitationChart;

  @NonNull
  public final LinearLayout precipitationLayoutParent;

  @NonNull
  public final TrendHorizontalScrollView precipitationScroll;

  @NonNull
  public final AppCompatTextView precipitationTitle;

  /**
   * A NestedScrollView found by its own ID; bind does not check which sections sit inside it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Cast to SwitchCompat; a platform Switch under sw_rain is a different class and throws
   * ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat swRain;

  /**
   * A nested binding built from the view under titleView; its inner views are reached through it.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * The UV index section has the same five field types as the others, plus uvIndexInfo and
   * uvIndexValueNow, which gives seven lookups under uv_index_ IDs.
   */
  @NonNull
  public final CatalogView uvIndexCatalog;

  @NonNull
  public final TrendLineChartView uvIndexChart;

  /**
   * A second AppCompatImageView besides btnInf, so constructor arguments of this type must stay in
   * order.
   */
  @NonNull
  public final AppCompatImageView uvIndexInfo;

  @NonNull
  public final LinearLayout uvIndexLayoutParent;

  @NonNull
  public final TrendHorizontalScrollView uvIndexScroll;

  @NonNull
  public final AppCompatTextView uvIndexTitle;

  /**
   * One of six AppCompatTextView fields, next to the five section titles; order decides which view
   * each name holds.
   */
  @NonNull
  public final AppCompatTextView uvIndexValueNow;

  /**
   * The five dividers are kept as plain View fields, and bind applies no cast, so any widget type
   * under these IDs is accepted.
   */
  @NonNull
  public final View viewDividerLineFeelLike;

  @NonNull
  public final View viewDividerLinePrecipitation;

  @NonNull
  public final View viewDividerLineUvIndex;

  @NonNull
  public final View viewDividerLineVisibility;

  @NonNull
  public final View viewDividerLineWind;

  /**
   * Visibility section fields, same five types under visibility_ IDs.
   */
  @NonNull
  public final CatalogView visibilityCatalog;

  @NonNull
  public final TrendLineChartView visibilityChart;

  @NonNull
  public final LinearLayout visibilityLayoutParent;

  @NonNull
  public final TrendHorizontalScrollView visibilityScroll;

  @NonNull
  public final AppCompatTextView visibilityTitle;

  /**
   * The wind section's parent uses the wind_ prefix while its other four fields use windSpeed;
   * each still has its own ID lookup in bind.
   */
  @NonNull
  public final LinearLayout windLayoutParent;

  @NonNull
  public final CatalogView windSpeedCatalog;

  @NonNull
  public final TrendLineChartView windSpeedChart;

  @NonNull
  public final TrendHorizontalScrollView windSpeedScroll;

  @NonNull
  public final AppCompatTextView windSpeedTitle;

  /**
   * Thirty-seven parameters in alphabetical field order after rootView; only bind calls this, so
   * every argument is a view found by ID.
   */
  private ActivityWeatherTrendBaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnInf, @NonNull CatalogView feelLikeCatalog,
      @NonNull TrendLineChartView feelLikeChart, @NonNull LinearLayout feelLikeLayoutParent,
      @NonNull TrendHorizontalScrollView feelLikeScroll, @NonNull AppCompatTextView feelLikeTitle,
      @NonNull CatalogView precipitationCatalog, @NonNull TrendLineChartView precipitationChart,
      @NonNull LinearLayout precipitationLayoutParent,
      @NonNull TrendHorizontalScrollView precipitationScroll,
      @NonNull AppCompatTextView precipitationTitle, @NonNull NestedScrollView scrollView,
      @NonNull SwitchCompat swRain, @NonNull LayoutPagerTitleBaseBinding titleView,
      @NonNull CatalogView uvIndexCatalog, @NonNull TrendLineChartView uvIndexChart,
      @NonNull AppCompatImageView uvIndexInfo, @NonNull LinearLayout uvIndexLayoutParent,
      @NonNull TrendHorizontalScrollView uvIndexScroll, @NonNull AppCompatTextView uvIndexTitle,
      @NonNull AppCompatTextView uvIndexValueNow, @NonNull View viewDividerLineFeelLike,
      @NonNull View viewDividerLinePrecipitation, @NonNull View viewDividerLineUvIndex,
      @NonNull View viewDividerLineVisibility, @NonNull View viewDividerLineWind,
      @NonNull CatalogView visibilityCatalog, @NonNull TrendLineChartView visibilityChart,
      @NonNull LinearLayout visibilityLayoutParent,
      @NonNull TrendHorizontalScrollView visibilityScroll,
      @NonNull AppCompatTextView visibilityTitle, @NonNull LinearLayout windLayoutParent,
      @NonNull CatalogView windSpeedCatalog, @NonNull TrendLineChartView windSpeedChart,
      @NonNull TrendHorizontalScrollView windSpeedScroll,
      @NonNull AppCompatTextView windSpeedTitle) {
    // Every field is final and assigned once here, so references never change after construction.
    this.rootView = rootView;
    this.btnInf = btnInf;
    this.feelLikeCatalog = feelLikeCatalog;
    this.feelLikeChart = feelLikeChart;
    this.feelLikeLayoutParent = feelLikeLayoutParent;
    this.feelLikeScroll = feelLikeScroll;
    this.feelLikeTitle = feelLikeTitle;
    this.precipitationCatalog = precipitationCatalog;
    this.precipitationChart = precipitationChart;
    this.precipitationLayoutParent = precipitationLayoutParent;
    this.precipitationScroll = precipitationScroll;
    this.precipitationTitle = precipitationTitle;
    this.scrollView = scrollView;
    this.swRain = swRain;
    this.titleView = titleView;
    this.uvIndexCatalog = uvIndexCatalog;
    this.uvIndexChart = uvIndexChart;
    this.uvIndexInfo = uvIndexInfo;
    this.uvIndexLayoutParent = uvIndexLayoutParent;
    this.uvIndexScroll = uvIndexScroll;
    this.uvIndexTitle = uvIndexTitle;
    this.uvIndexValueNow = uvIndexValueNow;
    this.viewDividerLineFeelLike = viewDividerLineFeelLike;
    this.viewDividerLinePrecipitation = viewDividerLinePrecipitation;
    this.viewDividerLineUvIndex = viewDividerLineUvIndex;
    this.viewDividerLineVisibility = viewDividerLineVisibility;
    this.viewDividerLineWind = viewDividerLineWind;
    this.visibilityCatalog = visibilityCatalog;
    this.visibilityChart = visibilityChart;
    this.visibilityLayoutParent = visibilityLayoutParent;
    this.visibilityScroll = visibilityScroll;
    this.visibilityTitle = visibilityTitle;
    this.windLayoutParent = windLayoutParent;
    this.windSpeedCatalog = windSpeedCatalog;
    this.windSpeedChart = windSpeedChart;
    this.windSpeedScroll = windSpeedScroll;
    this.windSpeedTitle = windSpeedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherTrendBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityWeatherTrendBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root it returns is the layout's own LinearLayout; if
    // attachToParent is true, addView runs before bind can fail.
    View root = inflater.inflate(R.layout.activity_weather_trend_base, parent, false);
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
  public static ActivityWeatherTrendBaseBinding bind(@NonNull View rootView) {
    // id keeps the ID of the lookup in progress. For example, if all views up to
    // precipitation_chart exist but precipitation_layout_parent does not, the message names it and
    // the remaining 26 lookups are skipped.
    int id;
    missingId: {
      id = R.id.btn_inf;
      AppCompatImageView btnInf = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnInf == null) {
        break missingId;
      }

      id = R.id.feel_like_catalog;
      // Each section view is cast to its custom class, so a view of another type under these IDs
      // throws ClassCastException here, not a missing-ID error.
      CatalogView feelLikeCatalog = (CatalogView) StyleableAttrs.findChildViewById(rootView, id);
      if (feelLikeCatalog == null) {
        break missingId;
      }

      id = R.id.feel_like_chart;
      TrendLineChartView feelLikeChart = (TrendLineChartView) StyleableAttrs.findChildViewById(rootView, id);
      if (feelLikeChart == null) {
        break missingId;
      }

      id = R.id.feel_like_layout_parent;
      LinearLayout feelLikeLayoutParent = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (feelLikeLayoutParent == null) {
        break missingId;
      }

      id = R.id.feel_like_scroll;
      // The horizontal scroll for each section is a TrendHorizontalScrollView, not a plain
      // HorizontalScrollView, and the cast requires that exact class or a subclass.
      TrendHorizontalScrollView feelLikeScroll = (TrendHorizontalScrollView) StyleableAttrs.findChildViewById(rootView, id);
      if (feelLikeScroll == null) {
        break missingId;
      }

      id = R.id.feel_like_title;
      AppCompatTextView feelLikeTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (feelLikeTitle == null) {
        break missingId;
      }

      id = R.id.precipitation_catalog;
      CatalogView precipitationCatalog = (CatalogView) StyleableAttrs.findChildViewById(rootView, id);
      if (precipitationCatalog == null) {
        break missingId;
      }

      id = R.id.precipitation_chart;
      TrendLineChartView precipitationChart = (TrendLineChartView) StyleableAttrs.findChildViewById(rootView, id);
      if (precipitationChart == null) {
        break missingId;
      }

      id = R.id.precipitation_layout_parent;
      LinearLayout precipitationLayoutParent = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (precipitationLayoutParent == null) {
        break missingId;
      }

      id = R.id.precipitation_scroll;
      TrendHorizontalScrollView precipitationScroll = (TrendHorizontalScrollView) StyleableAttrs.findChildViewById(rootView, id);
      if (precipitationScroll == null) {
        break missingId;
      }

      id = R.id.precipitation_title;
      AppCompatTextView precipitationTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (precipitationTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Reached only after both feel-like and precipitation sections have resolved, since lookups
      // stop at the first missing ID.
      NestedScrollView scrollView = (NestedScrollView) StyleableAttrs.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sw_rain;
      SwitchCompat swRain = (SwitchCompat) StyleableAttrs.findChildViewById(rootView, id);
      if (swRain == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested bind runs between swRain and the UV index lookups, so an error thrown inside it
      // skips every later lookup and is not reported as a missing ID.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.uv_index_catalog;
      CatalogView uvIndexCatalog = (CatalogView) StyleableAttrs.findChildViewById(rootView, id);
      if (uvIndexCatalog == null) {
        break missingId;
      }

      id = R.id.uv_index_chart;
      TrendLineChartView uvIndexChart = (TrendLineChartView) StyleableAttrs.findChildViewById(rootView, id);
      if (uvIndexChart == null) {
        break missingId;
      }

      id = R.id.uv_index_info;
      // Typed as AppCompatImageView, like btnInf; both are cast to that class.
      AppCompatImageView uvIndexInfo = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (uvIndexInfo == null) {
        break missingId;
      }

      id = R.id.uv_index_layout_parent;
      LinearLayout uvIndexLayoutParent = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (uvIndexLayoutParent == null) {
        break missingId;
      }

      id = R.id.uv_index_scroll;
      TrendHorizontalScrollView uvIndexScroll = (TrendHorizontalScrollView) StyleableAttrs.findChildViewById(rootView, id);
      if (uvIndexScroll == null) {
        break missingId;
      }

      id = R.id.uv_index_title;
      AppCompatTextView uvIndexTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (uvIndexTitle == null) {
        break missingId;
      }

      id = R.id.uv_index_value_now;
      AppCompatTextView uvIndexValueNow = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (uvIndexValueNow == null) {
        break missingId;
      }

      id = R.id.view_divider_line_feel_like;
      // No cast is applied to divider lookups, so only their presence is checked.
      View viewDividerLineFeelLike = StyleableAttrs.findChildViewById(rootView, id);
      if (viewDividerLineFeelLike == null) {
        break missingId;
      }

      id = R.id.view_divider_line_precipitation;
      View viewDividerLinePrecipitation = StyleableAttrs.findChildViewById(rootView, id);
      if (viewDividerLinePrecipitation == null) {
        break missingId;
      }

      id = R.id.view_divider_line_uv_index;
      View viewDividerLineUvIndex = StyleableAttrs.findChildViewById(rootView, id);
      if (viewDividerLineUvIndex == null) {
        break missingId;
      }

      id = R.id.view_divider_line_visibility;
      View viewDividerLineVisibility = StyleableAttrs.findChildViewById(rootView, id);
      if (viewDividerLineVisibility == null) {
        break missingId;
      }

      id = R.id.view_divider_line_wind;
      View viewDividerLineWind = StyleableAttrs.findChildViewById(rootView, id);
      if (viewDividerLineWind == null) {
        break missingId;
      }

      id = R.id.visibility_catalog;
      CatalogView visibilityCatalog = (CatalogView) StyleableAttrs.findChildViewById(rootView, id);
      if (visibilityCatalog == null) {
        break missingId;
      }

      id = R.id.visibility_chart;
      TrendLineChartView visibilityChart = (TrendLineChartView) StyleableAttrs.findChildViewById(rootView, id);
      if (visibilityChart == null) {
        break missingId;
      }

      id = R.id.visibility_layout_parent;
      LinearLayout visibilityLayoutParent = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (visibilityLayoutParent == null) {
        break missingId;
      }

      id = R.id.visibility_scroll;
      TrendHorizontalScrollView visibilityScroll = (TrendHorizontalScrollView) StyleableAttrs.findChildViewById(rootView, id);
      if (visibilityScroll == null) {
        break missingId;
      }

      id = R.id.visibility_title;
      AppCompatTextView visibilityTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (visibilityTitle == null) {
        break missingId;
      }

      id = R.id.wind_layout_parent;
      // Cast to LinearLayout like the other four parent layouts.
      LinearLayout windLayoutParent = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (windLayoutParent == null) {
        break missingId;
      }

      id = R.id.wind_speed_catalog;
      CatalogView windSpeedCatalog = (CatalogView) StyleableAttrs.findChildViewById(rootView, id);
      if (windSpeedCatalog == null) {
        break missingId;
      }

      id = R.id.wind_speed_chart;
      TrendLineChartView windSpeedChart = (TrendLineChartView) StyleableAttrs.findChildViewById(rootView, id);
      if (windSpeedChart == null) {
        break missingId;
      }

      id = R.id.wind_speed_scroll;
      TrendHorizontalScrollView windSpeedScroll = (TrendHorizontalScrollView) StyleableAttrs.findChildViewById(rootView, id);
      if (windSpeedScroll == null) {
        break missingId;
      }

      id = R.id.wind_speed_title;
      // This is the last of the 36 lookups, so reaching the return below means every ID resolved.
      AppCompatTextView windSpeedTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (windSpeedTitle == null) {
        break missingId;
      }

      // Arguments are positional and many share a type (five CatalogViews, five charts, six text
      // views, five dividers). Swapping two of the same type still compiles but binds the wrong
      // views, so this order must match the constructor exactly.
      return new ActivityWeatherTrendBaseBinding((LinearLayout) rootView, btnInf, feelLikeCatalog,
          feelLikeChart, feelLikeLayoutParent, feelLikeScroll, feelLikeTitle, precipitationCatalog,
          precipitationChart, precipitationLayoutParent, precipitationScroll, precipitationTitle,
          scrollView, swRain, binding_titleView, uvIndexCatalog, uvIndexChart, uvIndexInfo,
          uvIndexLayoutParent, uvIndexScroll, uvIndexTitle, uvIndexValueNow,
          viewDividerLineFeelLike, viewDividerLinePrecipitation, viewDividerLineUvIndex,
          viewDividerLineVisibility, viewDividerLineWind, visibilityCatalog, visibilityChart,
          visibilityLayoutParent, visibilityScroll, visibilityTitle, windLayoutParent,
          windSpeedCatalog, windSpeedChart, windSpeedScroll, windSpeedTitle);
    }
    // The name comes back as package:type/entry. For example, a layout without wind_speed_title
    // produces a message ending in id/wind_speed_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
