/*
 * Click handler that asks the map page inside the web view to show a marker for the stored
 * coordinates and location name. It does this by loading a javascript: URL that calls
 * showMarkerAutoSearch.
 */
package app.radar.ui;

import android.text.TextUtils;
import android.view.View;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class GoWeatherMarkerSearchListener implements View.OnClickListener
{
	public final _GoWeatherMapView mapView;

	public GoWeatherMarkerSearchListener(_GoWeatherMapView mapView)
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
		_GoWeatherMapView goWeatherMapView = this.mapView;
		// With no web view, or with a null or empty location name, there is nothing to show, so
		// the click does nothing.
		if (goWeatherMapView.webView == null || TextUtils.isEmpty(goWeatherMapView.locationName))
		{
			return;
		}
		// The name goes into a single-quoted JavaScript string, so backslashes and quotes are escaped
		String escapedName = this.mapView.locationName.replace("\\", "\\\\").replace("'", "\\'");
		// For example, latitude 1.5, longitude 2.0 and the name St. John's give
		// javascript:showMarkerAutoSearch(1.5,2.0,'St. John\'s');
		StringBuilder builder = new StringBuilder("javascript:showMarkerAutoSearch(");
		builder.append(this.mapView.latitude);
		builder.append(",");
		builder.append(this.mapView.longitude);
		builder.append(",'");
		builder.append(escapedName);
		builder.append("');");
		this.mapView.webView.loadUrl(builder.toString());
	}
}
