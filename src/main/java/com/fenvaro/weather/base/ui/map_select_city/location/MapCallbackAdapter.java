package com.fenvaro.weather.base.ui.map_select_city.location;

/**
 * Keeps a reference to the map view for the map's callback.
 */
public final class MapCallbackAdapter implements la.a_2.c_2 {
    public final CityLocationMapView view;

    public MapCallbackAdapter(CityLocationMapView view) {
        this.view = view;
    }
}
