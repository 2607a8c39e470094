/*
 * Click handler that marks the map view's settings panel as open and refreshes its loading views.
 */
package app.radar.ui;

import android.view.View;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class GoWeatherExpandListener implements View.OnClickListener
{
	public final _GoWeatherMapView mapView;

	public GoWeatherExpandListener(_GoWeatherMapView mapView)
	{
		this.mapView = mapView;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view)
	{
		// A throttled click is ignored.
		if (AppGlobals.shouldThrottle())
		{
			return;
		}
		_GoWeatherMapView goWeatherMapView = this.mapView;
		// If the panel is already open, the state is left as it is and no refresh happens.
		if (goWeatherMapView.settingsOpen)
		{
			return;
		}
		goWeatherMapView.settingsOpen = true;
		goWeatherMapView.updateLoadingViews();
	}
}
