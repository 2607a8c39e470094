/*
 * Binds the _base_view_go_weather_map_widgets layout, whose FrameLayout root holds eight
 * AppCompatImageView views, two LinearLayout containers, a FrameLayout group, a progress bar and
 * seven included items, each wrapped in its own BaseViewRadarMapTypeItemBinding. inflate creates
 * the tree and defers to bind, which walks the ids one after another. It casts each found view to
 * its declared type, and for the included items it passes the found view to the nested bind. The
 * holder is built only after all nineteen lookups succeed, so every public field is non-null.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for _base_view_go_weather_map_widgets.
 */
public final class BaseViewGoWeatherMapWidgetsBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the _HelperRootView roots of the other bindings here; bind casts
   * the passed root to FrameLayout, so binding a view of another class fails.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public final fields give callers direct access to each required view without repeated lookups;
   * this is the first of the eight AppCompatImageView references.
   */
  @NonNull
  public final AppCompatImageView baseRadarMapBtnCloseSettings;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnFullscreen;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnLocate;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnRefresh;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnType;

  /**
   * Holds a nested binding built from the view found under base_radar_map_btn_type_cloud, not the
   * view itself; the other six type fields below follow the same pattern.
   */
  @NonNull
  public final BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypeCloud;

  @NonNull
  public final BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypeHum;

  @NonNull
  public final BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypePressure;

  @NonNull
  public final BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypeRain;

  @NonNull
  public final BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypeSnow;

  @NonNull
  public final BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypeTemp;

  @NonNull
  public final BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypeWind;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnZoomIn;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnZoomOut;

  @NonNull
  public final LinearLayout baseRadarMapDivBtn;

  @NonNull
  public final LinearLayout baseRadarMapDivSettings;

  @NonNull
  public final FrameLayout baseRadarMapGroupRefresh;

  @NonNull
  public final AppCompatImageView baseRadarMapIvThumb;

  @NonNull
  public final ProgressBar baseRadarMapProgressBar;

  /**
   * Private, so instances only come from bind, which has already checked each argument for null;
   * the constructor itself stores the references without checks.
   */
  private BaseViewGoWeatherMapWidgetsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView baseRadarMapBtnCloseSettings,
      @NonNull AppCompatImageView baseRadarMapBtnFullscreen,
      @NonNull AppCompatImageView baseRadarMapBtnLocate,
      @NonNull AppCompatImageView baseRadarMapBtnRefresh,
      @NonNull AppCompatImageView baseRadarMapBtnType,
      @NonNull BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypeCloud,
      @NonNull BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypeHum,
      @NonNull BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypePressure,
      @NonNull BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypeRain,
      @NonNull BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypeSnow,
      @NonNull BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypeTemp,
      @NonNull BaseViewRadarMapTypeItemBinding baseRadarMapBtnTypeWind,
      @NonNull AppCompatImageView baseRadarMapBtnZoomIn,
      @NonNull AppCompatImageView baseRadarMapBtnZoomOut, @NonNull LinearLayout baseRadarMapDivBtn,
      @NonNull LinearLayout baseRadarMapDivSettings, @NonNull FrameLayout baseRadarMapGroupRefresh,
      @NonNull AppCompatImageView baseRadarMapIvThumb,
      @NonNull ProgressBar baseRadarMapProgressBar) {
    this.rootView = rootView;
    this.baseRadarMapBtnCloseSettings = baseRadarMapBtnCloseSettings;
    this.baseRadarMapBtnFullscreen = baseRadarMapBtnFullscreen;
    this.baseRadarMapBtnLocate = baseRadarMapBtnLocate;
    this.baseRadarMapBtnRefresh = baseRadarMapBtnRefresh;
    this.baseRadarMapBtnType = baseRadarMapBtnType;
    this.baseRadarMapBtnTypeCloud = baseRadarMapBtnTypeCloud;
    this.baseRadarMapBtnTypeHum = baseRadarMapBtnTypeHum;
    this.baseRadarMapBtnTypePressure = baseRadarMapBtnTypePressure;
    this.baseRadarMapBtnTypeRain = baseRadarMapBtnTypeRain;
    this.baseRadarMapBtnTypeSnow = baseRadarMapBtnTypeSnow;
    this.baseRadarMapBtnTypeTemp = baseRadarMapBtnTypeTemp;
    this.baseRadarMapBtnTypeWind = baseRadarMapBtnTypeWind;
    this.baseRadarMapBtnZoomIn = baseRadarMapBtnZoomIn;
    this.baseRadarMapBtnZoomOut = baseRadarMapBtnZoomOut;
    this.baseRadarMapDivBtn = baseRadarMapDivBtn;
    this.baseRadarMapDivSettings = baseRadarMapDivSettings;
    this.baseRadarMapGroupRefresh = baseRadarMapGroupRefresh;
    this.baseRadarMapIvThumb = baseRadarMapIvThumb;
    this.baseRadarMapProgressBar = baseRadarMapProgressBar;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewGoWeatherMapWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and no
    // layout params derived from a container.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewGoWeatherMapWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because a true value would make inflate return
    // parent instead of the layout root, and bind would then search from the wrong view; addView
    // below does the attaching.
    View root = inflater.inflate(R.layout._base_view_go_weather_map_widgets, parent, false);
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
  public static BaseViewGoWeatherMapWidgetsBinding bind(@NonNull View rootView) {
    // The label lets any failed lookup jump straight to the error path below, with id still
    // holding the identifier that was not found, skipping the remaining lookups and the
    // constructor.
    int id;
    missingId: {
      id = R.id.base_radar_map_btn_close_settings;
      // If a view is found with this id but is of a different class, the cast throws
      // ClassCastException rather than the missing-view NullPointerException.
      AppCompatImageView baseRadarMapBtnCloseSettings = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnCloseSettings == null) {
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

      id = R.id.base_radar_map_btn_refresh;
      AppCompatImageView baseRadarMapBtnRefresh = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnRefresh == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_type;
      AppCompatImageView baseRadarMapBtnType = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnType == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_type_cloud;
      // Included layouts are looked up as plain View, because their type is checked by the nested
      // bind, not here.
      View baseRadarMapBtnTypeCloud = StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypeCloud == null) {
        break missingId;
      }
      // The nested bind resolves its children from the included view passed here; if it throws,
      // the exception leaves this method before the remaining lookups run.
      BaseViewRadarMapTypeItemBinding binding_baseRadarMapBtnTypeCloud = BaseViewRadarMapTypeItemBinding.bind(baseRadarMapBtnTypeCloud);

      id = R.id.base_radar_map_btn_type_hum;
      View baseRadarMapBtnTypeHum = StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypeHum == null) {
        break missingId;
      }
      BaseViewRadarMapTypeItemBinding binding_baseRadarMapBtnTypeHum = BaseViewRadarMapTypeItemBinding.bind(baseRadarMapBtnTypeHum);

      id = R.id.base_radar_map_btn_type_pressure;
      View baseRadarMapBtnTypePressure = StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypePressure == null) {
        break missingId;
      }
      BaseViewRadarMapTypeItemBinding binding_baseRadarMapBtnTypePressure = BaseViewRadarMapTypeItemBinding.bind(baseRadarMapBtnTypePressure);

      id = R.id.base_radar_map_btn_type_rain;
      View baseRadarMapBtnTypeRain = StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypeRain == null) {
        break missingId;
      }
      BaseViewRadarMapTypeItemBinding binding_baseRadarMapBtnTypeRain = BaseViewRadarMapTypeItemBinding.bind(baseRadarMapBtnTypeRain);

      id = R.id.base_radar_map_btn_type_snow;
      View baseRadarMapBtnTypeSnow = StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypeSnow == null) {
        break missingId;
      }
      BaseViewRadarMapTypeItemBinding binding_baseRadarMapBtnTypeSnow = BaseViewRadarMapTypeItemBinding.bind(baseRadarMapBtnTypeSnow);

      id = R.id.base_radar_map_btn_type_temp;
      View baseRadarMapBtnTypeTemp = StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypeTemp == null) {
        break missingId;
      }
      BaseViewRadarMapTypeItemBinding binding_baseRadarMapBtnTypeTemp = BaseViewRadarMapTypeItemBinding.bind(baseRadarMapBtnTypeTemp);

      id = R.id.base_radar_map_btn_type_wind;
      View baseRadarMapBtnTypeWind = StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypeWind == null) {
        break missingId;
      }
      BaseViewRadarMapTypeItemBinding binding_baseRadarMapBtnTypeWind = BaseViewRadarMapTypeItemBinding.bind(baseRadarMapBtnTypeWind);

      // The order here fixes which id the error names: if both zoom ids are missing, the message
      // names base_radar_map_btn_zoom_in.
      id = R.id.base_radar_map_btn_zoom_in;
      AppCompatImageView baseRadarMapBtnZoomIn = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnZoomIn == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_zoom_out;
      AppCompatImageView baseRadarMapBtnZoomOut = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapBtnZoomOut == null) {
        break missingId;
      }

      id = R.id.base_radar_map_div_btn;
      // If the view under base_radar_map_div_btn is some other ViewGroup, this cast fails with
      // ClassCastException.
      LinearLayout baseRadarMapDivBtn = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapDivBtn == null) {
        break missingId;
      }

      id = R.id.base_radar_map_div_settings;
      LinearLayout baseRadarMapDivSettings = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapDivSettings == null) {
        break missingId;
      }

      id = R.id.base_radar_map_group_refresh;
      // This FrameLayout is a child found by id and is a different object from the FrameLayout
      // root held in rootView.
      FrameLayout baseRadarMapGroupRefresh = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapGroupRefresh == null) {
        break missingId;
      }

      id = R.id.base_radar_map_iv_thumb;
      AppCompatImageView baseRadarMapIvThumb = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapIvThumb == null) {
        break missingId;
      }

      id = R.id.base_radar_map_progress_bar;
      // Last lookup; once it passes, every required view exists and has the expected type.
      ProgressBar baseRadarMapProgressBar = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (baseRadarMapProgressBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the nested bindings, not the raw
      // included views, passed in the seven type slots; the root is cast to FrameLayout here,
      // after all lookups have passed.
      return new BaseViewGoWeatherMapWidgetsBinding((FrameLayout) rootView,
          baseRadarMapBtnCloseSettings, baseRadarMapBtnFullscreen, baseRadarMapBtnLocate,
          baseRadarMapBtnRefresh, baseRadarMapBtnType, binding_baseRadarMapBtnTypeCloud,
          binding_baseRadarMapBtnTypeHum, binding_baseRadarMapBtnTypePressure,
          binding_baseRadarMapBtnTypeRain, binding_baseRadarMapBtnTypeSnow,
          binding_baseRadarMapBtnTypeTemp, binding_baseRadarMapBtnTypeWind, baseRadarMapBtnZoomIn,
          baseRadarMapBtnZoomOut, baseRadarMapDivBtn, baseRadarMapDivSettings,
          baseRadarMapGroupRefresh, baseRadarMapIvThumb, baseRadarMapProgressBar);
    }
    // Reached only through a break; getResourceName converts id to its package:type/entry name,
    // and it throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
