/*
 * Click handler that, unless throttled, reloads the map by calling reloadMap on the web view.
 */
package app.radar.ui;

import android.view.View;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

public final class WindyRadarReloadListener implements View.OnClickListener
{
	public final _WindyRadarMapWebView webView;

	public WindyRadarReloadListener(_WindyRadarMapWebView webView)
	{
		this.webView = webView;
	}

	@Override
	public final void onClick(View view)
	{
		// A throttled click is dropped before any reload starts.
		if (AppGlobals.shouldThrottle())
		{
			return;
		}
		_WindyRadarMapWebView windyRadarMapWebView = this.webView;
		windyRadarMapWebView.reloadMap();
	}
}
