/*
 * Hosts the full-screen AQI map. onCreate reads the LAT, LNG and isLight extras, leaves when no
 * coordinates were passed, and hides the holder view if Play services is unavailable. Otherwise it
 * copies the position into the holder and registers the holder for the asynchronous map callback.
 * onResume repeats the availability check, resets drawn markers when the marker style setting has
 * changed, and reapplies the style, settings UI and tips visibility. finishAfterTransition clears
 * the map and shrinks the two buttons while the exit transition runs.
 */
package com.fenvaro.air.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.weather.util.WeatherHelper;

import forecast.weather.live.R;

import com.google.android.gms.common.GoogleApiAvailability;

public class BaseAqiMapActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate from the layout. It is null before then, which is why
     * finishAfterTransition and onResume check it.
     */
    public AqiFullMapHolder mapHolder;

    @Override
    public void finishAfterTransition() {
        if (mapHolder != null) {
            if (mapHolder.map != null) mapHolder.map.clear();
            // Both buttons scale to zero over 300 ms, so they shrink away during the exit
            // transition rather than vanishing at once.
            mapHolder.locationButton.animate().scaleY(0.0f).scaleX(0.0f).setDuration(300L).start();
            mapHolder.settingButton.animate().scaleY(0.0f).scaleX(0.0f).setDuration(300L).start();
        }
        super.finishAfterTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_aqi_map_base);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1d1d1d")));
        mapHolder = findViewById(R.id.base_aqi_map_holder);
        // -1 is the "missing" default for both extras.
        double latitude = getIntent().getDoubleExtra("LAT", -1);
        double longitude = getIntent().getDoubleExtra("LNG", -1);
        boolean isLight = getIntent().getBooleanExtra("isLight", true);

        // Leaves only when both values are the default. A passed position of exactly (-1, -1)
        // would also end the screen here.
        if (latitude == -1 && longitude == -1) {
            finish();
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // hide the map when the availability check fails
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mapHolder.getContext()) != 0) {
            // A result other than 0 (success) means Play services is missing or unusable, so the
            // map holder is hidden instead of being set up.
            mapHolder.setVisibility(View.GONE);
        } else {
            mapHolder.daytime = isLight;
            mapHolder.latitude = latitude;
            mapHolder.longitude = longitude;
            // The city position starts equal to the viewed position.
            mapHolder.cityLatitude = latitude;
            mapHolder.cityLongitude = longitude;
            // Looks the fragment up only when the holder has none yet. The cast requires the
            // fragment at aqi_map_view to be an AqiSupportMapFragment.
            if (mapHolder.mapFragment == null) {
                mapHolder.mapFragment = (AqiSupportMapFragment) fragmentManager.findFragmentById(R.id.aqi_map_view);
            }
            if (mapHolder.mapFragment != null) {
                // The holder is the map-ready callback. The map arrives later and asynchronously,
                // so code that touches mapHolder.map checks it for null.
                mapHolder.mapFragment.getMapAsync(mapHolder);
                if (mapHolder.mapFragment.getView() != null) {
                    // Makes the fragment's view transparent, so the dark window background set
                    // above shows through it.
                    mapHolder.mapFragment.getView().setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapHolder != null) {
            // The availability check repeats on each resume, so a change made while the screen was
            // paused hides the map here.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mapHolder.getContext()) != 0) {
                mapHolder.setVisibility(View.GONE);
            } else {
                // the map mode changed: clear the map and the drawn ids
                if (mapHolder.markerType != WeatherHelper.getMapMarkerStyle()) {
                    // The map may still be loading, so it is cleared only if it already exists.
                    if (mapHolder.map != null) {
                        mapHolder.map.clear();
                    }
                    // markerType is updated only when markerIds exists. Otherwise the mismatch remains
                    // and the map is cleared again on the next resume.
                    if (mapHolder.markerIds != null) {
                        mapHolder.markerIds.clear();
                        mapHolder.markerType = WeatherHelper.getMapMarkerStyle();
                    }
                }
                // Style and settings UI are reapplied on every resume, whether or not the marker
                // style changed.
                mapHolder.updateMapStyle();
                mapHolder.refreshSettingsUi();
                if (mapHolder.tipsParent != null) {
                    // Tips visibility follows the setting read on each resume. A missing
                    // tipsParent is skipped.
                    if (WeatherHelper.isAirLevelTipsEnabled()) {
                        mapHolder.tipsParent.setVisibility(View.VISIBLE);
                    } else {
                        mapHolder.tipsParent.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
