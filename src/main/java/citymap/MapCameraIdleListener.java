/*
 * Each time the map camera stops moving, reads the camera's centre target from the map view's
 * GoogleMap and requests a reverse geocode for that point, so the shown address follows the map
 * centre.
 */
package citymap;

import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import maps.GoogleMapWrapper;

public final class MapCameraIdleListener
        implements GoogleMapWrapper.CameraIdleListener {

    public final CityLocationMapView mapView;

    public MapCameraIdleListener(CityLocationMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onCameraIdle() {
        final GoogleMap googleMap = mapView.googleMap;
        LatLng latLng = googleMap.getCameraPosition().target;
        CityLocationMapView.onReverseGeocodeRequested(mapView, latLng);
    }
}
