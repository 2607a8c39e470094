/*
 * Click handler that marks the map view's settings panel as closed and refreshes its loading
 * views.
 */
package app.radar.ui;

import android.view.View;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class GoWeatherCollapseListener implements View.OnClickListener
{
	public final _GoWeatherMapView mapView;

	public GoWeatherCollapseListener(_GoWeatherMapView mapView)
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
		// If the panel is already closed, nothing changes and updateLoadingViews is not called
		// again.
		if (!goWeatherMapView.settingsOpen)
		{
			return;
		}
		goWeatherMapView.settingsOpen = false;
		goWeatherMapView.updateLoadingViews();
	}
}
