/*
 * Long-press handler that reloads the map view through loadMap, with no throttle check.
 */
package app.radar.ui;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class GoWeatherLongClickListener implements View.OnLongClickListener
{
	public final _GoWeatherMapView mapView;

	public GoWeatherLongClickListener(_GoWeatherMapView mapView)
	{
		this.mapView = mapView;
	}

	@Override // android.view.View.OnLongClickListener
	public final boolean onLongClick(View view)
	{
		_GoWeatherMapView goWeatherMapView = this.mapView;
		int zeroValue = _GoWeatherMapView.ZERO_VALUE;
		goWeatherMapView.loadMap();
		// Returning true consumes the long press, so Android does not also deliver a click for it.
		return true;
	}
}
