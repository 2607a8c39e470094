/*
 * Holds the AqiCitiesFragment it serves as the CityAqiAdapter's listener.
 */
package app.aqi2;

import app.aqi.CityAqiAdapter;

public final class CitySelectListener implements CityAqiAdapter.CityAdapterListener {
    public final AqiCitiesFragment fragment;

    public CitySelectListener(AqiCitiesFragment fragment) {
        this.fragment = fragment;
    }
}
