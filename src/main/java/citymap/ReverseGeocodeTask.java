/*
 * Turns a map point into an address for a CityLocationMapView. The task carries the request id it
 * was created with and acts only if that id still equals the view's requestCounter, so a
 * superseded request does nothing. Otherwise it stores either an address result or null on the
 * view and calls refreshAddressText.
 */
package citymap;

import android.location.Address;
import android.location.Geocoder;

import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.weather.lottie.ListUtils;

public final class ReverseGeocodeTask implements Runnable {
    public final CityLocationMapView mapView;
    public final LatLng latLng;
    public final int requestId;

    public ReverseGeocodeTask(CityLocationMapView mapView, LatLng latLng, int requestId) {
        this.mapView = mapView;
        this.latLng = latLng;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // Stale tasks skip everything, including the refresh, so the newer request's result stays
        // in place.
        if (requestId == mapView.requestCounter) {

            try {
                if (!ListUtils.isNetworkAvailable(mapView.getContext())) {
                    mapView.addressResult = null;
                    mapView.refreshAddressText();
                } else {
                    List<Address> list = (new Geocoder(mapView.getContext(),
                            Locale.getDefault())).getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (list != null && list.size() > 0) {
                        for (Address address : list) {
                            address.getAdminArea();
                            address.getLocality();
                            address.getSubLocality();
                            address.getThoroughfare();
                            address.getFeatureName();
                            address.getAddressLine(0);

                            mapView.addressResult = mapView.buildAddressResult(address, latLng);

                        }
                    } else {
                        mapView.addressResult = null;
                    }
                    mapView.refreshAddressText();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                mapView.addressResult = null;
                mapView.refreshAddressText();
            }

        }
    }
}
