/*
 * Handles the result of a device-location request for the map view. On a successful task with a
 * non-null location, it converts the fix to a LatLng, asks the map view to reverse-geocode it,
 * then centres the camera there at zoom level 10. A failed task or a null location leaves the map
 * and the address untouched.
 */
package citymap;

import android.location.Location;

import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationCompleteListener
        implements OnCompleteListener<Location> {

    public final CityLocationMapView mapView;

    public LocationCompleteListener(CityLocationMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onComplete(Task<Location> task) {
        LatLng latLng = null;
        if (task.isSuccessful() && task.getResult() != null) {
            latLng = new LatLng((task.getResult()).getLatitude(), (task.getResult()).getLongitude());
            CityLocationMapView.onReverseGeocodeRequested(mapView, latLng);

            mapView.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10.0F));

        }
    }

}
