/*
 * Adds the chosen place as a saved city in the background and closes the screen when that
 * succeeds. It looks up city data for the coordinates stored in the given address result. It then
 * replaces the city name with the user's trimmed text, and the admin area when one is known,
 * before handing the city to the weather module. Success dismisses the loading dialog, sets the
 * activity result and goes back. Failure, cancellation or any exception goes to onAddCityFailed.
 */
package com.fenvaro.weather.base.ui.map_select_city.location;

import android.app.Activity;

import app.weather.dialog.LoadingDialog;

import com.fenvaro.weather.base.ui.map_select_city.SelectCityFromGoogleMapActivity;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import weather.CityInfo2;

import weather2.WeatherData;
import weather2.WeatherDataModule;

public final class CityLookupTask implements Runnable {
    public final CityLocationMapView mapView;
    public final String cityName;
    /**
     * Captured when the user confirmed, so later camera moves do not change which place is added.
     */
    public final CityLocationMapView.AddressResult addressResult;

    public CityLookupTask(CityLocationMapView view, String cityName, CityLocationMapView.AddressResult addressResult) {
        this.mapView = view;
        this.cityName = cityName;
        this.addressResult = addressResult;
    }

    @Override
    public final void run() {
        try {
            // Coordinates and the admin area both come from the result passed in.
            LatLng latLng = addressResult.latLng;
            CityInfo2 city =
                    WeatherDataModule.CityRepository.searchCityByLatLon2(latLng.latitude, latLng.longitude);
            Objects.toString(city);
            // The user's text replaces whatever name the lookup returned.
            city.cityName = cityName.trim();
            String adminArea = addressResult.adminArea;
            // A null admin area keeps whatever value the lookup returned.
            if (adminArea != null) {
                city.adminArea = adminArea;
            }
            WeatherDataModule.UpdateStarter.addCity(city, null, false, new WeatherDataModule.UpdateCallback() {
                @Override
                public void onSucceed(CityInfo2 city, WeatherData data) {
                    try {
                        // Skips closing once the activity is destroyed. Otherwise onBackPressed
                        // closes the screen after the stored result code is set.
                        if (!((Activity) mapView.getContext()).isDestroyed()) {
                            LoadingDialog dialog = mapView.loadingDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ((Activity) mapView.getContext()).setResult(SelectCityFromGoogleMapActivity.RESULT_CODE);
                            ((Activity) mapView.getContext()).onBackPressed();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

                @Override
                public void onFailed(CityInfo2 city) {
                    CityLocationMapView.onAddCityFailed(mapView);
                }

                @Override
                public void onCancel(CityInfo2 city) {
                    CityLocationMapView.onAddCityFailed(mapView);
                }

            });

        } catch (Throwable t) {
            t.printStackTrace();
            CityLocationMapView.onAddCityFailed(mapView);
        }
    }
}
