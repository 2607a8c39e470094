/*
 * Binds a FrameLayout-rooted map overlay holding a ProgressBar, five AppCompatImageViews and two
 * AppCompatTextViews. inflate builds the layout and hands its root to bind, which looks up the
 * eight children by id in a fixed order. It calls the constructor only once all eight are found.
 * Two of its ids, base_jma_web_btn_loading and base_jma_web_btn_refresh, are also looked up by
 * BaseViewJmaMapWebWidgetsBinding; each binding resolves them from its own root.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for _base_view_msn_radar_map_widget.
 */
public final class BaseViewMsnRadarMapWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shares its id with the loading control of the JMA overlay, so both bindings expose a field of
   * this name and type.
   */
  @NonNull
  public final ProgressBar baseJmaWebBtnLoading;

  @NonNull
  public final AppCompatImageView baseJmaWebBtnRefresh;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnFullscreen;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnLocate;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnType;

  @NonNull
  public final AppCompatImageView baseRadarMapIvThumb;

  /**
   * bind requires this text view as well as the one below, so the layout must contain both in
   * every configuration, or bind throws.
   */
  @NonNull
  public final AppCompatTextView baseRadarMapTvDebugUrl;

  @NonNull
  public final AppCompatTextView baseRadarMapTvFailed;

  private BaseViewMsnRadarMapWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar baseJmaWebBtnLoading, @NonNull AppCompatImageView baseJmaWebBtnRefresh,
      @NonNull AppCompatImageView baseRadarMapBtnFullscreen,
      @NonNull AppCompatImageView baseRadarMapBtnLocate,
      @NonNull AppCompatImageView baseRadarMapBtnType,
      @NonNull AppCompatImageView baseRadarMapIvThumb,
      @NonNull AppCompatTextView baseRadarMapTvDebugUrl,
      @NonNull AppCompatTextView baseRadarMapTvFailed) {
    this.rootView = rootView;
    this.baseJmaWebBtnLoading = baseJmaWebBtnLoading;
    this.baseJmaWebBtnRefresh = baseJmaWebBtnRefresh;
    this.baseRadarMapBtnFullscreen = baseRadarMapBtnFullscreen;
    this.baseRadarMapBtnLocate = baseRadarMapBtnLocate;
    this.baseRadarMapBtnType = baseRadarMapBtnType;
    this.baseRadarMapIvThumb = baseRadarMapIvThumb;
    this.baseRadarMapTvDebugUrl = baseRadarMapTvDebugUrl;
    this.baseRadarMapTvFailed = baseRadarMapTvFailed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewMsnRadarMapWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewMsnRadarMapWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this overlay's root, which bind needs; when
    // attachToParent is true, the root is added with addView instead.
    View root = inflater.inflate(R.layout._base_view_msn_radar_map_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a FrameLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static BaseViewMsnRadarMapWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if base_radar_map_btn_locate is missing, loading,
    // refresh and fullscreen have passed, id holds the locate id, and control jumps to the
    // exception.
    missingId: {
      id = R.id.base_jma_web_btn_loading;
      // Only a null result is reported as missing; a view of another class under this id fails the
      // cast with ClassCastException instead.
      ProgressBar baseJmaWebBtnLoading = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebBtnLoading == null) {
        break missingId;
      }

      id = R.id.base_jma_web_btn_refresh;
      AppCompatImageView baseJmaWebBtnRefresh = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebBtnRefresh == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_fullscreen;
      AppCompatImageView baseRadarMapBtnFullscreen = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnFullscreen == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_locate;
      AppCompatImageView baseRadarMapBtnLocate = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnLocate == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_type;
      AppCompatImageView baseRadarMapBtnType = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnType == null) {
        break missingId;
      }

      id = R.id.base_radar_map_iv_thumb;
      AppCompatImageView baseRadarMapIvThumb = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapIvThumb == null) {
        break missingId;
      }

      id = R.id.base_radar_map_tv_debug_url;
      AppCompatTextView baseRadarMapTvDebugUrl = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapTvDebugUrl == null) {
        break missingId;
      }

      id = R.id.base_radar_map_tv_failed;
      AppCompatTextView baseRadarMapTvFailed = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapTvFailed == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the FrameLayout cast of the root comes
      // last.
      return new BaseViewMsnRadarMapWidgetBinding((FrameLayout) rootView, baseJmaWebBtnLoading,
          baseJmaWebBtnRefresh, baseRadarMapBtnFullscreen, baseRadarMapBtnLocate,
          baseRadarMapBtnType, baseRadarMapIvThumb, baseRadarMapTvDebugUrl, baseRadarMapTvFailed);
    }
    // id still holds the last id tried, so the message names exactly the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
