/*
 * Click handler that fills a RadarLayerDialog from the web view's layer list, current layer type
 * and layer click listener. It then shows the dialog through the activity's fragment manager.
 */
package app.radar.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

import java.util.Collections;

import radar.ui.RadarLayerDialog;

public final class WindyRadarLayerDialogClickListener implements View.OnClickListener
{
	public final _WindyRadarMapWebView webView;

	public WindyRadarLayerDialogClickListener(_WindyRadarMapWebView webView)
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
		RadarLayerDialog radarLayerDialog = new RadarLayerDialog();
		_WindyRadarMapWebView windyRadarMapWebView = this.webView;
		// Sorting the list in place and copying it both happen under the list's lock, so code
		// synchronising on the same list never sees it half-sorted or partly copied.
		synchronized (windyRadarMapWebView.layerList)
		{
			Collections.sort(windyRadarMapWebView.layerList, new WindyLayerOrderComparator());
			radarLayerDialog.items.addAll(windyRadarMapWebView.layerList);
			radarLayerDialog.selectedLayer = windyRadarMapWebView.currentLayerType;
			radarLayerDialog.onLayerClickListener = windyRadarMapWebView.layerClickListener;
		}
		// The web view's context must be an AppCompatActivity, or this cast throws.
		radarLayerDialog.show(((AppCompatActivity) windyRadarMapWebView.getContext()).getSupportFragmentManager(), "_RadarWebViewLayerDialog");
	}
}
