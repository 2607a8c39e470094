/*
 * Runs once the wrapped map is ready. It stores the underlying GoogleMap on the map view, requests
 * the device location and calls enableMyLocation(false). It then registers a camera-idle listener
 * that reverse-geocodes the centre, and a MapCallbackAdapter for cancelled camera moves.
 */
package citymap;

import android.annotation.SuppressLint;

import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.fenvaro.weather.base.ui.map_select_city.location.MapCallbackAdapter;

import maps.GoogleMapWrapper;

public final class MapReadyCallback
        implements maps.MapReadyCallback {

    public final CityLocationMapView mapView;

    public MapReadyCallback(CityLocationMapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Lint's MissingPermission check is suppressed for the location calls made here.
     */
    @Override
    @SuppressLint("MissingPermission")
    public final void onMapReady(GoogleMapWrapper googleMap) {
        // Stored first because requestDeviceLocation and the listeners below read mapView.googleMap.
        mapView.googleMap = googleMap.delegate;
        CityLocationMapView.requestDeviceLocation(mapView);

        mapView.enableMyLocation(false);

        mapView.googleMap.setOnCameraIdleListener(new MapCameraIdleListener(mapView));
        MapCallbackAdapter callback = new MapCallbackAdapter(mapView);
        mapView.googleMap.setOnCameraMoveCanceledListener(callback);
    }
}
