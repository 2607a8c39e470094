/*
 * Click handler that, unless throttled, reloads the radar page by calling loadMapUrl on the web
 * view.
 */
package app.radar.ui;

import android.view.View;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

public final class MsnRadarRefreshListener implements View.OnClickListener
{
	public final _MsnRadarMapWebView webView;

	public MsnRadarRefreshListener(_MsnRadarMapWebView webView)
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
		int layerIndex = _MsnRadarMapWebView.defaultLayerIndex;
		// The reload goes through loadMapUrl alone, and no layer argument is passed to it.
		msnRadarMapWebView.loadMapUrl();
	}
}
