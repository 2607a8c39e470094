/*
 * Hosts a pannable, zoomable air-quality map inside a FrameLayout, or hides itself when Google
 * Play services are unavailable. When services are available, the constructor inflates the layout,
 * binds buttons to the listener classes and builds the settings dialog in advance. onMapReady
 * applies a style, centers the camera and registers this view for camera and info-window
 * callbacks. Each time the camera settles, onCameraIdle turns the visible corners into a bounds
 * string for loadAirData, whose asynchronous response replaces airData and adds station markers.
 * Marker style, map style and tips visibility are always read from WeatherHelper, both when the
 * dialog is built and in refreshSettingsUi.
 */
package com.fenvaro.air.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import app.air.util.AirLevelUtils;
import app.weather.util.WeatherHelper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.tabs.TabLayout;

import forecast.weather.live.R;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.HashSet;

import maps.GoogleMapWrapper;
import maps.MapReadyCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.Snapshot;

import app.signal.SignalGenerator;

import markers.MapMarker;

import app.aqi2.ActionClickDispatcher;
import app.aqi2.ActionClickListener;
import app.aqi2.ActionClickListener2;
import app.aqi2.AqiMapTabListener;
import app.aqi2.ClickDispatcher;
import app.aqi2.ClickRouter;
import app.aqi2.DialogClickListener;
import app.aqi2.MapClickListener;
import app.aqi2.SecondaryClickDispatcher;

/**
 * Serves as its own map-ready callback, info-window adapter and camera listener; onMapReady
 * registers it for the last two, so no camera or info-window callback reaches it before the map is
 * stored.
 */
public class AqiFullMapHolder extends FrameLayout implements MapReadyCallback, GoogleMapWrapper.InfoWindowAdapter, GoogleMapWrapper.CameraListener {
    public static final int INITIAL_VALUE = 0;
    /**
     * Marker style read from WeatherHelper once in the constructor; it is not re-read afterwards
     * in this class.
     */
    public int markerType;
    /**
     * Used only when the stored map style is 0 (auto): true picks the light style JSON and false
     * the night one.
     */
    public boolean daytime;
    public View titleView;
    public AqiSupportMapFragment mapFragment;
    public GoogleMapWrapper map;
    public View markerInfoView;
    /**
     * The same set is passed to AirLevelUtils.addStationMarkers on every refresh, so it persists
     * across responses; this class never clears it.
     */
    public HashSet<Integer> markerIds;
    public TableLayout tipsView;
    public AppCompatImageView settingButton;
    public AppCompatImageView locationButton;
    public AppCompatImageView minButton;
    public AppCompatImageView expandButton;
    public View tipsParent;
    public AlertDialog settingsDialog;
    public SwitchCompat showTipsSwitch;
    public RadioButton markerRadio1;
    public RadioButton markerRadio2;
    public TabLayout styleTabLayout;
    public boolean tipsEnabled = true;

    public Snapshot airData;
    /**
     * Camera target for onMapReady; this class never assigns it, so it stays 0.0 unless a caller
     * sets it before the map is ready.
     */
    public double latitude;
    public double longitude;
    public double cityLatitude;
    public double cityLongitude;
    /**
     * Last visible region built by onCameraIdle, as "fromLat,fromLng,toLat,toLng".
     */
    public String bounds;

    /**
     * Created lazily on the first loadAirData call and reused for later requests.
     */
    public SignalGenerator apiClient;

    public AqiFullMapHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) only when the
        // services are usable; for any other code the view is hidden and nothing is inflated, so
        // every view field stays null.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) != 0) {
            setVisibility(View.GONE);
        } else {
            // Inflated with attachToRoot false and then added explicitly, so the inflated root
            // becomes the single child of this FrameLayout.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_full_map, this, false);
            addView(inflate);

            markerType = WeatherHelper.getMapMarkerStyle();

            titleView = inflate.findViewById(R.id.aqi_map_title_tv);
            tipsView = inflate.findViewById(R.id.aqi_map_tips_view);
            tipsParent = inflate.findViewById(R.id.aqi_map_tips_parent);
            settingButton = inflate.findViewById(R.id.aqi_map_setting_btn);
            locationButton = inflate.findViewById(R.id.aqi_map_location_btn);
            minButton = inflate.findViewById(R.id.aqi_map_min_btn);
            expandButton = inflate.findViewById(R.id.aqi_map_expand_btn);
            markerIds = new HashSet<>();
            // Builds the dialog without showing it, so the switch, radio buttons and tab layout
            // exist before any listener touches them; it must run after tipsParent is looked up,
            // because updateTipsSwitch writes to tipsParent.
            showSettingsDialog();

            expandButton.setOnClickListener(new DialogClickListener(this, INITIAL_VALUE));
            tipsView.setOnClickListener(new ClickRouter(this, INITIAL_VALUE));

            // Animates the scale toward 1 over 300 ms after a 500 ms delay; the visible effect
            // depends on the starting scale set in the layout.
            settingButton.animate().scaleY(1f).scaleX(1f).setDuration(300).setStartDelay(500).start();
            settingButton.setOnClickListener(new ActionClickListener2(this, INITIAL_VALUE));

            locationButton.animate().scaleY(1f).scaleX(1f).setDuration(300).setStartDelay(500).start();
            locationButton.setOnClickListener(new MapClickListener(this, INITIAL_VALUE));

            minButton.setOnClickListener(new ActionClickListener(this, INITIAL_VALUE));
        }
    }

    @Override
    public final void onMapReady(GoogleMapWrapper map) {
        // The map is stored first because updateMapStyle does nothing and returns false while map
        // is null.
        this.map = map;
        updateMapStyle();
        // Centers on latitude/longitude at zoom level 12; with both still 0.0, that is the point
        // 0,0.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12));
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setScrollGesturesEnabled(true);
        // Zooming out is stopped at level 5, which caps how large a region onCameraIdle can
        // request.
        map.setMinZoomPreference(5f);
        // From here on, every settled camera movement triggers a network load through
        // onCameraIdle.
        map.setCameraListener(this);
        map.setInfoWindowAdapter(this);
    }

    @Override
    public final View getInfoContents(MapMarker marker) {
        // The info view is inflated once and reused; each call rewrites its two text views for the
        // given marker and returns the same view.
        if (markerInfoView == null)
            markerInfoView = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_marker_info, null);

        final TextView tvAirDesc = markerInfoView.findViewById(R.id.tv_air_desc);
        TextView tvAddress = markerInfoView.findViewById(R.id.tv_address);

        String title = marker.delegate.getTitle();

        // Only the text before the first "_-_" is shown as the address: "Harbor Station_-_17"
        // displays "Harbor Station", and a title without the separator is shown whole.
        String[] split = title.split("_-_");
        tvAddress.setText(split[0]);
        String snippet = marker.delegate.getSnippet();
        tvAirDesc.setText(snippet);

        return markerInfoView;
    }

    @Override
    public final void onCameraMove() {

    }

    @Override
    public final void onCameraIdle() {
        Log.d("AqiMapHolder", "The camera has stopped moving.");

        // Projects the screen corners (0,0) and (width,height) of the map fragment's view to
        // coordinates, so bounds covers exactly the visible map; the fragment must be set and laid
        // out, since its view is read without a null check.
        Point tlPoint = new Point();
        tlPoint.x = 0;
        tlPoint.y = 0;
        LatLng tlLative = map.getProjection().fromScreenLocation(tlPoint);
        Point brPoint = new Point();
        brPoint.x = mapFragment.getView().getWidth();
        brPoint.y = mapFragment.getView().getHeight();
        LatLng brLative = map.getProjection().fromScreenLocation(brPoint);
        double fromLatitude = tlLative.latitude;
        double fromLongitude = tlLative.longitude;
        double toLatitude = brLative.latitude;
        double toLongitude = brLative.longitude;

        Log.d("AqiMapHolder", tlPoint.x + " " + tlPoint.y + "    " + brPoint.x + " " + brPoint.y);

        Log.d("AqiMapHolder", fromLatitude + " " + fromLongitude + "    " + toLatitude + " " + toLongitude);
        // Example: a top-left corner at 40.8,-74.0 and a bottom-right corner at 40.7,-73.9 give
        // "40.8,-74.0,40.7,-73.9", with latitude running from north to south.
        bounds = fromLatitude + "," + fromLongitude + "," + toLatitude + "," + toLongitude;
        loadAirData(bounds);
    }

    /**
     * Does nothing until a dialog has been built. Otherwise the dialog is dismissed after 500 ms.
     */
    public final void dismissSettingsLater() {
        // The lambda reads settingsDialog when it runs, so a dialog assigned within the 500 ms is
        // the one that gets dismissed.
        if (settingsDialog != null)
            postDelayed(() -> settingsDialog.dismiss(), 500);
    }

    public final void showSettingsDialog() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_map_setting_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Air_Dialog_Tips);
        builder.setView(view);
        builder.setCancelable(true);
        settingsDialog = builder.create();

        // The window exists once create() has run; these flags let the dialog draw behind a
        // transparent status bar.
        Window window = settingsDialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
        }
        // Sets the dialog width to 75% of the display width; on a 1080-pixel-wide screen lp.width
        // becomes 810.
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.75);
        window.setAttributes(lp);

        View container1 = view.findViewById(R.id.view_show_tips);
        showTipsSwitch = view.findViewById(R.id.setting_sw_1);
        // Syncs the switch and the visibility of tipsParent with the stored tips setting before
        // the dialog is first shown.
        updateTipsSwitch(showTipsSwitch);
        container1.setOnClickListener(new ClickDispatcher(this, 1));

        View container2 = view.findViewById(R.id.view_marker_1);
        View container3 = view.findViewById(R.id.view_marker_2);
        markerRadio1 = view.findViewById(R.id.marker_radio_btn_1);
        markerRadio2 = view.findViewById(R.id.marker_radio_btn_2);
        // Exactly one radio button is checked: stored style 0 checks the first, and any other
        // value checks the second.
        if (WeatherHelper.getMapMarkerStyle() == 0) {
            markerRadio1.setChecked(true);
            markerRadio2.setChecked(false);
        } else {
            markerRadio1.setChecked(false);
            markerRadio2.setChecked(true);
        }
        container2.setOnClickListener(new SecondaryClickDispatcher(this, 1));
        container3.setOnClickListener(new ActionClickDispatcher(this, 1));

        // Adds four tabs in the order auto, light, night and pale; positions 0 to 3 match the
        // style codes that updateMapStyle handles, so the stored style index selects the matching
        // tab.
        if (getContext() != null) {
            styleTabLayout = view.findViewById(R.id.tab_layout);
            styleTabLayout.removeAllTabs();
            TabLayout.Tab tab = styleTabLayout.newTab();
            tab.setText(getContext().getString(R.string.co_map_auto_style));
            styleTabLayout.addTab(tab);
            tab = styleTabLayout.newTab();
            tab.setText(getContext().getString(R.string.co_light));
            styleTabLayout.addTab(tab);
            tab = styleTabLayout.newTab();
            tab.setText(getContext().getString(R.string.co_night_light));
            styleTabLayout.addTab(tab);
            tab = styleTabLayout.newTab();
            tab.setText(getContext().getString(R.string.co_map_pale_style));
            styleTabLayout.addTab(tab);

            int style = WeatherHelper.getAirMapStyle();
            // The saved tab is selected before the listener is attached, so restoring it does not
            // notify AqiMapTabListener.
            styleTabLayout.getTabAt(style).select();
            styleTabLayout.addOnTabSelectedListener(new AqiMapTabListener(this));
        }
    }

    public final void loadAirData(String bounds) {
        // A null or empty bounds string sends no request.
        if (TextUtils.isEmpty(bounds)) return;
        if (apiClient == null) {
            apiClient = new SignalGenerator();
        }
        // enqueue runs the request off the caller's thread; Retrofit on Android delivers the
        // callback on the main thread, where airData and the markers are updated.
        apiClient.fetchAirMap(bounds).enqueue(new Callback<Snapshot>() {
            @Override
            public void onResponse(Call<Snapshot> call, Response<Snapshot> response) {
                // Only a successful response with a non-null body replaces airData; HTTP errors,
                // empty bodies and failures leave the previous data and markers as they were.
                if (response.isSuccessful()) {
                    Snapshot body = response.body();
                    if (body != null) {
                        airData = body;
                        refreshMarkers();
                    }
                }
            }

            @Override
            public void onFailure(Call<Snapshot> call, Throwable t) {

            }
        });
    }

    /**
     * Adds a marker for each station of airData that is not on the map yet.
     */
    public final void refreshMarkers() {
        AirLevelUtils.addStationMarkers(getContext(), map, airData, markerIds);
    }

    /**
     * Maps the stored style code to a raw JSON style: 0 follows daytime, 1 is light, 2 is night, 3
     * is pale dawn, and any other value is light. Returns setMapStyle's result, or false when map
     * is null or the resource is missing.
     */
    public final boolean updateMapStyle() {
        try {
            int style = WeatherHelper.getAirMapStyle();
            if (map != null) {
                int RES_ID = R.raw.map_night_style_json;
                if (style == 0) {
                    RES_ID = daytime ? R.raw.map_style_json : R.raw.map_night_style_json;
                } else if (style == 1) {
                    RES_ID = R.raw.map_style_json;
                } else if (style == 2) {
                    RES_ID = R.raw.map_night_style_json;
                } else if (style == 3) {
                    RES_ID = R.raw.map_pale_dawn_style_json;
                } else {
                    RES_ID = R.raw.map_style_json;
                }
                MapStyleOptions mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
                        getContext(), RES_ID);
                return map.delegate.setMapStyle(mapStyleOptions);
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MainActivity", "Can't find style. Error: ", e);
        }
        return false;
    }

    /**
     * Copies the stored settings into the dialog controls, with each control null-checked. Once
     * the tab listener is attached, selecting a different tab here notifies it.
     */
    public final void refreshSettingsUi() {
        if (showTipsSwitch != null)
            updateTipsSwitch(showTipsSwitch);
        if (markerRadio1 != null && markerRadio2 != null) {
            if (WeatherHelper.getMapMarkerStyle() == 0) {
                markerRadio1.setChecked(true);
                markerRadio2.setChecked(false);
            } else {
                markerRadio1.setChecked(false);
                markerRadio2.setChecked(true);
            }
        }
        if (styleTabLayout != null) {
            int style = WeatherHelper.getAirMapStyle();
            TabLayout.Tab tab = styleTabLayout.getTabAt(style);
            if (tab != null) tab.select();
        }
    }

    /**
     * Applies the stored tips flag to both the switch and tipsParent: on shows the tips with a
     * tract_color track, off hides them with a gray track, and the thumb is white in both cases.
     */
    public final void updateTipsSwitch(SwitchCompat tipsSwitch) {
        boolean enabled = WeatherHelper.isAirLevelTipsEnabled();
        tipsSwitch.setChecked(enabled);
        if (enabled) {
            tipsParent.setVisibility(View.VISIBLE);
            tipsSwitch.setTrackTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.tract_color)));
        } else {
            tipsParent.setVisibility(View.GONE);
            tipsSwitch.setTrackTintList(ColorStateList.valueOf(Color.GRAY));
        }
        tipsSwitch.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
    }
}
