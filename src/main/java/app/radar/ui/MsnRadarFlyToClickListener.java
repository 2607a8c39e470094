/*
 * Click handler that recentres the radar map on the stored coordinates. It runs a script that
 * calls flyToLocation and then retrieveCurTime on the page's weather map.
 */
package app.radar.ui;

import android.view.View;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

public final class MsnRadarFlyToClickListener implements View.OnClickListener
{
	public final _MsnRadarMapWebView webView;

	public MsnRadarFlyToClickListener(_MsnRadarMapWebView webView)
	{
		this.webView = webView;
	}

	@Override
	public final void onClick(View view)
	{
		if (AppGlobals.shouldThrottle())
		{
			return;
		}
		_MsnRadarMapWebView msnRadarMapWebView = this.webView;
		// A null location name is taken to mean no location has been set yet, so no script is
		// sent.
		if (msnRadarMapWebView.locationName == null)
		{
			return;
		}
		// For example, latitude 10 and longitude 20 become [10,20] as the first flyToLocation
		// argument.
		StringBuilder builder = new StringBuilder("javascript:(function(){ this.map.weatherMap.flyToLocation([");
		builder.append(this.webView.latitude);
		builder.append(",");
		builder.append(this.webView.longitude);
		builder.append("],false,true,null);this.map.weatherMap.props.handlers.retrieveCurTime();})();");
		this.webView.loadJavaScript(builder.toString());
	}
}
