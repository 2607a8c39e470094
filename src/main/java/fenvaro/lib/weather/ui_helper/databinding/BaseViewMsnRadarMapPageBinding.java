/*
 * Binds a radar map page built from its own layout. Bind fetches rain, temperature and wind text
 * buttons and a _MsnRadarMapWebView, in that order, under a _HelperRootView root. The nested
 * checks mean a later view is looked up only after every earlier one was found. Any gap ends in a
 * NullPointerException carrying that view's resource name, so returned bindings never contain null
 * fields.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public final class BaseViewMsnRadarMapPageBinding implements ViewBinding {
    @NonNull
    private final _HelperRootView rootView;

    @NonNull
    public final AppCompatTextView baseRadarMapBtnRain;

    @NonNull
    public final AppCompatTextView baseRadarMapBtnTemp;

    @NonNull
    public final AppCompatTextView baseRadarMapBtnWind;

    /**
     * The lookup in bind casts to _MsnRadarMapWebView, so the layout element with this ID must be
     * of that class.
     */
    @NonNull
    public final _MsnRadarMapWebView baseViewRadarMapMapView;

    private BaseViewMsnRadarMapPageBinding(@NonNull _HelperRootView rootView,
            @NonNull AppCompatTextView baseRadarMapBtnRain,
            @NonNull AppCompatTextView baseRadarMapBtnTemp,
            @NonNull AppCompatTextView baseRadarMapBtnWind,
            @NonNull _MsnRadarMapWebView baseViewRadarMapMapView) {
        this.rootView = rootView;
        this.baseRadarMapBtnRain = baseRadarMapBtnRain;
        this.baseRadarMapBtnTemp = baseRadarMapBtnTemp;
        this.baseRadarMapBtnWind = baseRadarMapBtnWind;
        this.baseViewRadarMapMapView = baseViewRadarMapMapView;
    }

    @NonNull
    @Override
    public _HelperRootView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BaseViewMsnRadarMapPageBinding bind(@NonNull View rootView) {

        // Reassigned before every lookup so the final exception reports the right view. With only
        // the rain button found, id becomes base_radar_map_btn_temp and stays there when that
        // lookup returns null.
        int id = R.id.base_radar_map_btn_rain;
        AppCompatTextView baseRadarMapBtnRain = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, R.id.base_radar_map_btn_rain);
        if (baseRadarMapBtnRain != null) {
            id = R.id.base_radar_map_btn_temp;
            AppCompatTextView baseRadarMapBtnTemp = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, R.id.base_radar_map_btn_temp);
            if (baseRadarMapBtnTemp != null) {
                id = R.id.base_radar_map_btn_wind;
                AppCompatTextView baseRadarMapBtnWind = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, R.id.base_radar_map_btn_wind);
                if (baseRadarMapBtnWind != null) {
                    id = R.id.base_view_radar_map_MapView;
                    _MsnRadarMapWebView baseViewRadarMapMapView = (_MsnRadarMapWebView) StyleableAttrs.findChildViewById(rootView, R.id.base_view_radar_map_MapView);
                    if (baseViewRadarMapMapView != null) {
                        // All four children are present at this point. The root is cast to
                        // _HelperRootView, which throws ClassCastException for any other top
                        // element.
                        return new BaseViewMsnRadarMapPageBinding((_HelperRootView) rootView,
                                baseRadarMapBtnRain,
                                baseRadarMapBtnTemp,
                                baseRadarMapBtnWind,
                                baseViewRadarMapMapView);
                    }
                }
            }
        }
        // Every null branch ends here. getResourceName turns the int ID into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BaseViewMsnRadarMapPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the page root comes back unattached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseViewMsnRadarMapPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, even when parent is given. addView below handles
        // attachToParent, needs a non-null parent when it is true, and leaves the root attached if
        // bind then throws.
        @NonNull View root = inflater.inflate(R.layout._base_view_msn_radar_map_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
