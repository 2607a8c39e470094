package citymap;

import android.location.Location;

import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.google.android.gms.maps.model.LatLng;

import tasks.CompletionListener;
import tasks.TaskHandle;

public final class LocationCompleteListener
        implements CompletionListener<Location> {

    public final CityLocationMapView mapView;

    public LocationCompleteListener(CityLocationMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onComplete(TaskHandle<Location> task) {
        LatLng latLng = null;
        // A failed task or a null location leaves the camera and the address unchanged.
        if (task.isSuccessful() && task.getResult() != null) {
            latLng = new LatLng((task.getResult()).getLatitude(), (task.getResult()).getLongitude());
            // The address lookup starts before the camera move, using the same point.
            CityLocationMapView.reverseGeocodeAt(mapView, latLng);

            mapView.googleMap.moveCamera(com.google.android.play.core.appupdate.d_2.y(latLng, 10.0F));

        }
    }

}
