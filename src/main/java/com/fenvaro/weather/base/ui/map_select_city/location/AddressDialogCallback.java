/*
 * Links EditCityNameDialog back to the map view whose address and executor a confirm uses.
 */
package com.fenvaro.weather.base.ui.map_select_city.location;

public final class AddressDialogCallback implements EditCityNameDialog.AddressSelectListener {
    public final CityLocationMapView view;

    public AddressDialogCallback(CityLocationMapView view) {
        this.view = view;
    }
}
