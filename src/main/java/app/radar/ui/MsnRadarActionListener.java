/*
 * Click handler that, unless AppGlobals reports the click as throttled, asks the radar web view to
 * show its web fragment through showWebFragment.
 */
package app.radar.ui;

import android.view.View;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

public final class MsnRadarActionListener implements View.OnClickListener
{
	public final _MsnRadarMapWebView webView;

	public MsnRadarActionListener(_MsnRadarMapWebView webView)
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
		this.webView.showWebFragment();
	}
}
