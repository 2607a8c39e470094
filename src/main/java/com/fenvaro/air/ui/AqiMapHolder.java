/*
 * Shows an air-quality map for one city, chosen by markerIndex from WeatherHub.provider;
 * loadCityCoordinates copies that city's position into latitude/longitude, which onMapReady uses
 * to center the camera. While the view is attached, markerListener is registered with
 * ListenerRegistry, so a change event for its own index reloads the coordinates and runs
 * refreshState. refreshState re-checks Play services, clears the markers when the stored marker
 * style has changed, and re-syncs the settings controls, map style, tips visibility and markers.
 * After each camera stop, onCameraIdle sends the visible bounds to loadAirData, whose response
 * adds station markers once the map exists.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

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

import app.callback.IndexListener;
import app.callback.ListenerRegistry;

import weather.CityData;

import app.weather.WeatherHub;

import app.aqi2.AirMapTabListener;
import app.aqi2.ActionClickListener2;
import app.aqi2.ButtonClickHandler;
import app.aqi2.ClickRouter;
import app.aqi2.MapClickListener;
import app.aqi2.NavClickHandler;
import app.aqi2.ScreenActionClickListener;
import app.aqi2.ScreenClickListener;
import app.aqi2.ViewClickHandler;

public class AqiMapHolder extends FrameLayout implements MapReadyCallback, GoogleMapWrapper.InfoWindowAdapter, GoogleMapWrapper.CameraListener {
    public static final int INITIAL_VALUE = 0;
    /**
     * -1 means no city is bound, so loadCityCoordinates returns without changes; any other value
     * is a city index passed to WeatherHub.provider.
     */
    public int markerIndex = -1;
    public ConstraintLayout rootLayout;
    public TextView descriptionText;
    public CardView parentCard;
    public AqiSupportMapFragment mapFragment;
    public GoogleMapWrapper map;
    public View markerInfoView;
    public HashSet<Integer> markerIds;
    public TableLayout tipsView;
    public AppCompatImageView settingButton;
    public AppCompatImageView locationButton;
    public AppCompatImageView fullButton;
    public AppCompatImageView expandButton;
    public View tipsParent;
    public AlertDialog settingsDialog;
    public SwitchCompat showTipsSwitch;
    public RadioButton markerRadio1;
    public RadioButton markerRadio2;
    public TabLayout styleTabLayout;
    public boolean tipsEnabled = true;

    public boolean daytime;
    public Snapshot airData;

    /**
     * Ignores events whose index differs from markerIndex. For a matching event, it stores the new
     * coordinates without moving the camera, then runs refreshState.
     */
    public final IndexListener markerListener = new IndexListener() {
        @Override
        public void onItemChanged(int cityIndex) {
            if (markerIndex != cityIndex) return;
            loadCityCoordinates();
            refreshState();
        }
    };

    /**
     * Marker style of the markers currently drawn; refreshState compares it with the stored style
     * to decide whether to clear the map.
     */
    public int cachedMarkerType;

    public double latitude;
    public double longitude;
    public double cityLatitude;
    public double cityLongitude;
    public String bounds;

    public SignalGenerator apiClient;

    public AqiMapHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Any result other than 0 (ConnectionResult.SUCCESS) hides the view and skips inflation,
        // leaving all view fields null.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) != 0) {
            setVisibility(View.GONE);
        } else {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_map, this, false);
            addView(inflate);
            cachedMarkerType = WeatherHelper.getMapMarkerStyle();
            rootLayout = inflate.findViewById(R.id.holder_root);
            descriptionText = inflate.findViewById(R.id.aqi_map_title_tv);
            parentCard = inflate.findViewById(R.id.aqi_map_parent);
            tipsView = inflate.findViewById(R.id.aqi_map_tips_view);
            settingButton = inflate.findViewById(R.id.aqi_map_setting_btn);
            locationButton = inflate.findViewById(R.id.aqi_map_location_btn);
            fullButton = inflate.findViewById(R.id.aqi_map_full_btn);
            expandButton = inflate.findViewById(R.id.aqi_map_expand_btn);
            tipsParent = inflate.findViewById(R.id.aqi_map_tips_parent);
            markerIds = new HashSet<>();
            // Builds the dialog without showing it; it must follow the tipsParent lookup, because
            // updateTipsSwitch writes to tipsParent.
            showSettingsDialog();
            expandButton.setOnClickListener(new NavClickHandler(this, 1));
            tipsView.setOnClickListener(new ViewClickHandler(this, 1));
            settingButton.setOnClickListener(new ButtonClickHandler(this, 1));
            locationButton.setOnClickListener(new ScreenClickListener(this, INITIAL_VALUE));
            fullButton.setOnClickListener(new ScreenActionClickListener(this, INITIAL_VALUE));
        }
    }

    @Override
    public final void onMapReady(GoogleMapWrapper map) {
        this.map = map;
        updateMapStyle();
        // latitude/longitude come from loadCityCoordinates, which runs on attach, so the map
        // starts at zoom 12 over the bound city.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12));
        // With zoom and scroll gestures off, the user cannot move the map; the camera changes only
        // through code, and the minimum zoom of 5 still applies.
        map.getUiSettings().setZoomGesturesEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(false);
        map.setMinZoomPreference(5f);
        map.setCameraListener(this);
        map.setInfoWindowAdapter(this);
    }

    @Override
    public final View getInfoContents(MapMarker marker) {
        if (markerInfoView == null)
            markerInfoView = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_marker_info, null);

        TextView tvAirDesc = markerInfoView.findViewById(R.id.tv_air_desc);
        TextView tvAddress = markerInfoView.findViewById(R.id.tv_address);

        String title = marker.delegate.getTitle();

        // Shows only the text before the first "_-_": "Harbor Station_-_17" becomes "Harbor
        // Station".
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
        // Returns early if the map, the fragment or its view is not ready yet; nothing is loaded
        // and bounds keeps its previous value.
        if (map == null || mapFragment == null || mapFragment.getView() == null) return;
        Log.d("AqiMapHolder", "The camera has stopped moving.");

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
        // Example: corners at 51.6,-0.2 and 51.4,0.1 produce "51.6,-0.2,51.4,0.1".
        bounds = fromLatitude + "," + fromLongitude + "," + toLatitude + "," + toLongitude;
        loadAirData(bounds);
    }

    public final void dismissSettingsLater() {
        // The dismiss runs 500 ms later and uses whichever dialog the field holds at that moment.
        if (settingsDialog != null) postDelayed(() -> settingsDialog.dismiss(), 500);
    }

    public final void showSettingsDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_map_setting_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Air_Dialog_Tips);
        builder.setView(view);
        builder.setCancelable(true);
        settingsDialog = builder.create();

        Window window = settingsDialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
        }
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dialog width is 75% of the display, for example 810 pixels on a 1080-pixel-wide screen.
        lp.width = (int) (display.getWidth() * 0.75);
        window.setAttributes(lp);

        View container1 = view.findViewById(R.id.view_show_tips);
        showTipsSwitch = view.findViewById(R.id.setting_sw_1);
        updateTipsSwitch(showTipsSwitch);
        container1.setOnClickListener(new ClickRouter(this, 1));

        View container2 = view.findViewById(R.id.view_marker_1);
        View container3 = view.findViewById(R.id.view_marker_2);
        markerRadio1 = view.findViewById(R.id.marker_radio_btn_1);
        markerRadio2 = view.findViewById(R.id.marker_radio_btn_2);
        // Stored marker style 0 checks the first radio button, and any other value checks the
        // second, so exactly one stays checked.
        if (WeatherHelper.getMapMarkerStyle() == 0) {
            markerRadio1.setChecked(true);
            markerRadio2.setChecked(false);
        } else {
            markerRadio1.setChecked(false);
            markerRadio2.setChecked(true);
        }
        container2.setOnClickListener(new ActionClickListener2(this, 1));
        container3.setOnClickListener(new MapClickListener(this, 1));

        // Any exception while building the tabs, such as a stored style outside 0 to 3 making
        // getTabAt return null, is printed and swallowed; the rest of the dialog still works.
        try {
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
                // Selected before the listener is added, so restoring the saved style does not
                // notify AirMapTabListener.
                styleTabLayout.getTabAt(style).select();
                styleTabLayout.addOnTabSelectedListener(new AirMapTabListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bound city's position to both the camera fields and the city fields. Example: a
     * city at 48.85, 2.35 sets latitude and cityLatitude to 48.85, and longitude and cityLongitude
     * to 2.35. With no index or no city data, the old values stay.
     */
    public final void loadCityCoordinates() {
        if (markerIndex == -1) return;
        CityData cityData = WeatherHub.provider.getCityData(markerIndex);
        if (cityData == null) return;
        latitude = cityLatitude = cityData.latitude;
        longitude = cityLongitude = cityData.longitude;
    }

    public final void loadAirData(String bounds) {
        try {
            // A null or empty bounds string sends no request.
            if (TextUtils.isEmpty(bounds)) return;
            if (apiClient == null) {
                apiClient = new SignalGenerator();
            }
            apiClient.fetchAirMap(bounds).enqueue(new Callback<Snapshot>() {
                @Override
                public void onResponse(Call<Snapshot> call, Response<Snapshot> response) {
                    // Only a successful response with a body replaces airData; failures and empty
                    // bodies keep the previous data and markers.
                    if (response.isSuccessful()) {
                        Snapshot body = response.body();
                        if (body != null) {
                            airData = body;
                            try {
                                // Markers are added only once the map exists; any exception while
                                // adding them is printed, so the callback itself does not throw.
                                if (map != null) {
                                    refreshMarkers();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Snapshot> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a marker for each station of airData that is not on the map yet.
     */
    public final void refreshMarkers() {
        AirLevelUtils.addStationMarkers(getContext(), map, airData, markerIds);
    }

    /**
     * Style codes: 0 follows daytime (light or night), 1 light, 2 night, 3 pale dawn, and anything
     * else light. Returns false while map is null or when the resource is missing.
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

    public void setDark(boolean isDark) {
        // Only true changes the title color; false keeps the current color instead of restoring
        // another one.
        if (isDark) {
            int titleColor = Color.parseColor("#ff2d2d2d");
            descriptionText.setTextColor(titleColor);
        }
    }

    public final void refreshState() {
        // Re-checks Play services on every refresh, so the view can be hidden later; this method
        // never makes it visible again.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) != 0) {
            setVisibility(View.GONE);
        } else {
            // A changed marker style clears every map marker and markerIds, so the refreshMarkers
            // call below starts from an empty set; cachedMarkerType is updated only when markerIds
            // exists.
            if (cachedMarkerType != WeatherHelper.getMapMarkerStyle()) {
                if (map != null) map.clear();
                if (markerIds != null) {
                    markerIds.clear();
                    cachedMarkerType = WeatherHelper.getMapMarkerStyle();
                }
            }
            refreshSettingsUi();
            updateMapStyle();
            // Sets tips visibility directly as well, which also covers the case where
            // showTipsSwitch is null and refreshSettingsUi skipped updateTipsSwitch.
            if (tipsParent != null) {
                if (WeatherHelper.isAirLevelTipsEnabled()) {
                    tipsParent.setVisibility(View.VISIBLE);
                } else {
                    tipsParent.setVisibility(View.GONE);
                }
            }
            // Redraws markers from the last response without a new request; nothing happens before
            // the first response arrives or before the map is ready.
            if (airData != null && map != null) {
                try {
                    refreshMarkers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the stored settings into whichever dialog controls exist; selecting a different tab
     * here notifies the tab listener attached in showSettingsDialog.
     */
    public final void refreshSettingsUi() {
        if (showTipsSwitch != null) updateTipsSwitch(showTipsSwitch);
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
     * Applies the stored tips flag to both the switch and tipsParent: on uses a tract_color track
     * and off a gray one, and the thumb is white in both cases.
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

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Coordinates are loaded before the listener is registered, so if onMapReady runs after
        // attachment it centers on the bound city.
        loadCityCoordinates();
        ListenerRegistry.addListener(markerListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener added on attach, so a detached view gets no change events; each
        // attach registers it again, so attach and detach must stay paired.
        ListenerRegistry.removeListener(markerListener);
    }
}
