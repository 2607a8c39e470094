package com.fenvaro.weather.base.ui.map_select_city.location;

import com.google.android.gms.maps.GoogleMap;

/**
 * Keeps a reference to the map view for the map's callback: when a camera move is cut short, the
 * address of the point the map stopped at is looked up, as when the camera comes to rest.
 */
public final class MapCallbackAdapter implements GoogleMap.OnCameraMoveCanceledListener {
    public final CityLocationMapView view;

    public MapCallbackAdapter(CityLocationMapView view) {
        this.view = view;
    }

    @Override
    public final void onCameraMoveCanceled() {
        CityLocationMapView.onReverseGeocodeRequested(view, view.googleMap.getCameraPosition().target);
    }
}
