/*
 * Click handler that switches the map view to its rain layer through selectLayer with
 * "rain-layout".
 */
package app.radar.ui;

import android.view.View;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class GoWeatherRainClickListener implements View.OnClickListener
{
	public final _GoWeatherMapView mapView;

	public GoWeatherRainClickListener(_GoWeatherMapView mapView)
	{
		this.mapView = mapView;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view)
	{
		// A click that arrives while throttled is ignored.
		if (AppGlobals.shouldThrottle())
		{
			return;
		}
		_GoWeatherMapView goWeatherMapView = this.mapView;
		_GoWeatherMapView.selectLayer(goWeatherMapView, "rain-layout");
	}
}
