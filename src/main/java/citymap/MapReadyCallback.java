package citymap;

import android.annotation.SuppressLint;
import android.os.RemoteException;

import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.fenvaro.weather.base.ui.map_select_city.location.MapCallbackAdapter;

import maps.GoogleMapWrapper;
import maps.MapCallbackWrapper;

import remote.RemoteWrapperException;

public final class MapReadyCallback
        implements maps.MapReadyCallback {

    public final CityLocationMapView mapView;

    public MapReadyCallback(CityLocationMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void onMapReady(GoogleMapWrapper googleMap) {
        // Stored first because fetchDeviceLocation and the listeners below read mapView.googleMap.
        mapView.googleMap = googleMap;
        CityLocationMapView.fetchDeviceLocation(mapView);

        mapView.enableMyLocation(false);

        // Each time the camera stops moving, the address at the camera target is looked up again.
        mapView.googleMap.setOnCameraIdleListener(new MapCameraIdleListener(mapView));
        GoogleMapWrapper map = mapView.googleMap;
        MapCallbackAdapter callback = new MapCallbackAdapter(mapView);
        try {
            map.delegate.registerCallback(new MapCallbackWrapper(callback));
        } catch (RemoteException e) {
            // RemoteException is checked, so it is rethrown unchecked to keep the listener
            // signature.
            throw new RemoteWrapperException(e);
        }
    }
}
