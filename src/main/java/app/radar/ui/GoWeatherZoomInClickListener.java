/*
 * Click handler that runs zoom_in() in the map page by loading a javascript: URL into the map
 * view's web view.
 */
package app.radar.ui;

import android.view.View;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class GoWeatherZoomInClickListener implements View.OnClickListener
{
	public final _GoWeatherMapView mapView;

	public GoWeatherZoomInClickListener(_GoWeatherMapView mapView)
	{
		this.mapView = mapView;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view)
	{
		if (AppGlobals.shouldThrottle())
		{
			return;
		}
		// The web view must already exist here, because it is used directly.
		this.mapView.webView.loadUrl("javascript:zoom_in()");
	}
}
