/*
 * Click handler that switches the map view to its humidity layer through selectLayer with
 * "humidity-layout".
 */
package app.radar.ui;

import android.view.View;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class GoWeatherHumidityClickListener implements View.OnClickListener
{
	public final _GoWeatherMapView mapView;

	public GoWeatherHumidityClickListener(_GoWeatherMapView mapView)
	{
		this.mapView = mapView;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view)
	{
		// Throttled clicks return without selecting anything.
		if (AppGlobals.shouldThrottle())
		{
			return;
		}
		_GoWeatherMapView.selectLayer(this.mapView, "humidity-layout");
	}
}
