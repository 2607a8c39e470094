/*
 * Binds a radar map card. Bind looks up three text buttons for rain, temperature and wind plus a
 * _MsnRadarMapWebView, then stores them with the _HelperRootView root in final fields. The inflate
 * overloads produce the root from the card layout and always route through bind. A binding
 * therefore exists only when all four children were found, and the first missing one is named in
 * the exception.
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

public final class BaseViewMsnRadarMapCardBinding implements ViewBinding {
    @NonNull
    private final _HelperRootView rootView;

    @NonNull
    public final AppCompatTextView baseRadarMapBtnRain;

    @NonNull
    public final AppCompatTextView baseRadarMapBtnTemp;

    @NonNull
    public final AppCompatTextView baseRadarMapBtnWind;

    /**
     * Typed as _MsnRadarMapWebView; the element with this ID must be that class for the cast in
     * bind to succeed.
     */
    @NonNull
    public final _MsnRadarMapWebView baseViewRadarMapMapView;

    private BaseViewMsnRadarMapCardBinding(@NonNull _HelperRootView rootView,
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
    public static BaseViewMsnRadarMapCardBinding bind(@NonNull View rootView) {

        // id always names the view currently being looked up. For example, if rain and temperature
        // are found but wind is missing, id is left at base_radar_map_btn_wind for the message.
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
                        // Only reached when all four lookups returned non-null. The root must be a
                        // _HelperRootView or the cast throws ClassCastException.
                        return new BaseViewMsnRadarMapCardBinding((_HelperRootView) rootView,
                                baseRadarMapBtnRain,
                                baseRadarMapBtnTemp,
                                baseRadarMapBtnWind,
                                baseViewRadarMapMapView);
                    }
                }
            }
        }
        // Reached from any failed lookup; the message is the fixed prefix plus the full resource
        // name for id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BaseViewMsnRadarMapCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the root is returned detached, without layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseViewMsnRadarMapCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the addView below rather than by the inflater. True needs a
        // non-null parent, and if bind then throws, the root stays attached.
        @NonNull View root = inflater.inflate(R.layout._base_view_msn_radar_map_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
