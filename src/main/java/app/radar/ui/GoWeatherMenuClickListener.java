/*
 * Click handler that reloads the map view by calling loadMap once the throttle check passes.
 */
package app.radar.ui;

import android.view.View;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class GoWeatherMenuClickListener implements View.OnClickListener
{
	public final _GoWeatherMapView mapView;

	public GoWeatherMenuClickListener(_GoWeatherMapView mapView)
	{
		this.mapView = mapView;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view)
	{
		// A throttled click returns before the map is touched.
		if (AppGlobals.shouldThrottle())
		{
			return;
		}
		_GoWeatherMapView goWeatherMapView = this.mapView;
		int zeroValue = _GoWeatherMapView.ZERO_VALUE;
		goWeatherMapView.loadMap();
	}
}
