/*
 * Holds typed references to the controls of a FrameLayout-rooted overlay: five AppCompatImageView
 * or ProgressBar controls, six type entries and two LinearLayout containers. inflate builds the
 * layout and passes its root to bind. bind resolves the thirteen children by id, one after
 * another, and calls the private constructor only when all are present, so every public field of a
 * constructed instance is set. Each of the six entries is wrapped by BaseViewJmaWebTypeItemBinding
 * as soon as its view is found, so that entry's own child checks run before the later ids of this
 * layout are looked up.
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
 * This is the binding for _base_view_jma_map_web_widgets.
 */
public final class BaseViewJmaMapWebWidgetsBinding implements ViewBinding {
  /**
   * Root of the overlay, returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView baseJmaWebBtnCloseSettings;

  @NonNull
  public final AppCompatImageView baseJmaWebBtnFullscreen;

  @NonNull
  public final ProgressBar baseJmaWebBtnLoading;

  @NonNull
  public final AppCompatImageView baseJmaWebBtnRefresh;

  @NonNull
  public final AppCompatImageView baseJmaWebBtnType;

  /**
   * All six entry fields share one binding type, so each exposes the same three children (two
   * AppCompatImageViews and an AppCompatTextView) under its own LinearLayout root.
   */
  @NonNull
  public final BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeEarthquake;

  @NonNull
  public final BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeHimawari;

  @NonNull
  public final BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeTide;

  @NonNull
  public final BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeTyphoon;

  @NonNull
  public final BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeVolcano;

  @NonNull
  public final BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeWarning;

  @NonNull
  public final LinearLayout baseJmaWebDivBtn;

  @NonNull
  public final LinearLayout baseJmaWebDivSettings;

  private BaseViewJmaMapWebWidgetsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView baseJmaWebBtnCloseSettings,
      @NonNull AppCompatImageView baseJmaWebBtnFullscreen,
      @NonNull ProgressBar baseJmaWebBtnLoading, @NonNull AppCompatImageView baseJmaWebBtnRefresh,
      @NonNull AppCompatImageView baseJmaWebBtnType,
      @NonNull BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeEarthquake,
      @NonNull BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeHimawari,
      @NonNull BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeTide,
      @NonNull BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeTyphoon,
      @NonNull BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeVolcano,
      @NonNull BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeWarning,
      @NonNull LinearLayout baseJmaWebDivBtn, @NonNull LinearLayout baseJmaWebDivSettings) {
    this.rootView = rootView;
    this.baseJmaWebBtnCloseSettings = baseJmaWebBtnCloseSettings;
    this.baseJmaWebBtnFullscreen = baseJmaWebBtnFullscreen;
    this.baseJmaWebBtnLoading = baseJmaWebBtnLoading;
    this.baseJmaWebBtnRefresh = baseJmaWebBtnRefresh;
    this.baseJmaWebBtnType = baseJmaWebBtnType;
    this.baseJmaWebBtnTypeEarthquake = baseJmaWebBtnTypeEarthquake;
    this.baseJmaWebBtnTypeHimawari = baseJmaWebBtnTypeHimawari;
    this.baseJmaWebBtnTypeTide = baseJmaWebBtnTypeTide;
    this.baseJmaWebBtnTypeTyphoon = baseJmaWebBtnTypeTyphoon;
    this.baseJmaWebBtnTypeVolcano = baseJmaWebBtnTypeVolcano;
    this.baseJmaWebBtnTypeWarning = baseJmaWebBtnTypeWarning;
    this.baseJmaWebDivBtn = baseJmaWebDivBtn;
    this.baseJmaWebDivSettings = baseJmaWebDivSettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewJmaMapWebWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewJmaMapWebWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the inflated root rather than the parent;
    // bind needs that root, and the optional attach is done separately by addView.
    View root = inflater.inflate(R.layout._base_view_jma_map_web_widgets, parent, false);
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
  public static BaseViewJmaMapWebWidgetsBinding bind(@NonNull View rootView) {
    int id;
    // Example: if base_jma_web_btn_fullscreen is absent, the close_settings lookup has already
    // succeeded, id now holds the fullscreen id, and the break sends control to the message built
    // from that id.
    missingId: {
      id = R.id.base_jma_web_btn_close_settings;
      // Only a null result counts as missing. A view under this id that has another class fails
      // this cast with ClassCastException before the null check runs.
      AppCompatImageView baseJmaWebBtnCloseSettings = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebBtnCloseSettings == null) {
        break missingId;
      }

      id = R.id.base_jma_web_btn_fullscreen;
      AppCompatImageView baseJmaWebBtnFullscreen = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebBtnFullscreen == null) {
        break missingId;
      }

      id = R.id.base_jma_web_btn_loading;
      ProgressBar baseJmaWebBtnLoading = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebBtnLoading == null) {
        break missingId;
      }

      id = R.id.base_jma_web_btn_refresh;
      AppCompatImageView baseJmaWebBtnRefresh = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebBtnRefresh == null) {
        break missingId;
      }

      id = R.id.base_jma_web_btn_type;
      AppCompatImageView baseJmaWebBtnType = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebBtnType == null) {
        break missingId;
      }

      id = R.id.base_jma_web_btn_type_earthquake;
      // Entry views are fetched as plain View; their class is checked later, inside the nested
      // bind, which casts the entry root to LinearLayout.
      View baseJmaWebBtnTypeEarthquake = StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebBtnTypeEarthquake == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException naming a child of this entry. A
      // broken earthquake entry is therefore reported before any later id of this layout is
      // checked.
      BaseViewJmaWebTypeItemBinding binding_baseJmaWebBtnTypeEarthquake = BaseViewJmaWebTypeItemBinding.bind(baseJmaWebBtnTypeEarthquake);

      id = R.id.base_jma_web_btn_type_himawari;
      View baseJmaWebBtnTypeHimawari = StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebBtnTypeHimawari == null) {
        break missingId;
      }
      BaseViewJmaWebTypeItemBinding binding_baseJmaWebBtnTypeHimawari = BaseViewJmaWebTypeItemBinding.bind(baseJmaWebBtnTypeHimawari);

      id = R.id.base_jma_web_btn_type_tide;
      View baseJmaWebBtnTypeTide = StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebBtnTypeTide == null) {
        break missingId;
      }
      BaseViewJmaWebTypeItemBinding binding_baseJmaWebBtnTypeTide = BaseViewJmaWebTypeItemBinding.bind(baseJmaWebBtnTypeTide);

      id = R.id.base_jma_web_btn_type_typhoon;
      View baseJmaWebBtnTypeTyphoon = StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebBtnTypeTyphoon == null) {
        break missingId;
      }
      BaseViewJmaWebTypeItemBinding binding_baseJmaWebBtnTypeTyphoon = BaseViewJmaWebTypeItemBinding.bind(baseJmaWebBtnTypeTyphoon);

      id = R.id.base_jma_web_btn_type_volcano;
      View baseJmaWebBtnTypeVolcano = StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebBtnTypeVolcano == null) {
        break missingId;
      }
      BaseViewJmaWebTypeItemBinding binding_baseJmaWebBtnTypeVolcano = BaseViewJmaWebTypeItemBinding.bind(baseJmaWebBtnTypeVolcano);

      id = R.id.base_jma_web_btn_type_warning;
      View baseJmaWebBtnTypeWarning = StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebBtnTypeWarning == null) {
        break missingId;
      }
      BaseViewJmaWebTypeItemBinding binding_baseJmaWebBtnTypeWarning = BaseViewJmaWebTypeItemBinding.bind(baseJmaWebBtnTypeWarning);

      // The two containers are looked up last, so if a container and an earlier id are both
      // missing, the message names the earlier id.
      id = R.id.base_jma_web_div_btn;
      LinearLayout baseJmaWebDivBtn = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebDivBtn == null) {
        break missingId;
      }

      id = R.id.base_jma_web_div_settings;
      LinearLayout baseJmaWebDivSettings = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaWebDivSettings == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is cast to FrameLayout only
      // here, so a wrong root class shows up only when every child was found.
      return new BaseViewJmaMapWebWidgetsBinding((FrameLayout) rootView, baseJmaWebBtnCloseSettings,
          baseJmaWebBtnFullscreen, baseJmaWebBtnLoading, baseJmaWebBtnRefresh, baseJmaWebBtnType,
          binding_baseJmaWebBtnTypeEarthquake, binding_baseJmaWebBtnTypeHimawari,
          binding_baseJmaWebBtnTypeTide, binding_baseJmaWebBtnTypeTyphoon,
          binding_baseJmaWebBtnTypeVolcano, binding_baseJmaWebBtnTypeWarning, baseJmaWebDivBtn,
          baseJmaWebDivSettings);
    }
    // The message carries the resource name of the id that failed, built from id as it stood at
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
