/*
 * Click handler that opens the text shown in the debug URL label with an ACTION_VIEW intent,
 * letting the system choose an app to handle it.
 */
package app.radar.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

public final class MsnRadarDebugUrlListener implements View.OnClickListener
{
	public final _MsnRadarMapWebView webView;

	public MsnRadarDebugUrlListener(_MsnRadarMapWebView webView)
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
		Uri parse = Uri.parse(this.webView.binding.baseRadarMapTvDebugUrl.getText().toString());
		Intent intent = new Intent("android.intent.action.VIEW", parse);
		// The activity is started from the web view's context, and the label text is parsed as a
		// URI exactly as it stands.
		this.webView.getContext().startActivity(intent);
	}
}
