/*
 * Click handler that builds a RadarLayerDialog from the web view's layer list, current layer and
 * layer click listener. It then shows the dialog through the activity's fragment manager.
 */
package app.radar.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import java.util.Collections;

import radar.ui.RadarLayerDialog;

public final class MsnRadarLayerDialogClickListener implements View.OnClickListener
{
	public final _MsnRadarMapWebView webView;

	public MsnRadarLayerDialogClickListener(_MsnRadarMapWebView webView)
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
		_MsnRadarMapWebView msnRadarMapWebView = this.webView;
		// The list is sorted in place by order and copied while it is locked, so other code
		// synchronising on the same list never sees a half-sorted list or a partial copy.
		synchronized (msnRadarMapWebView.layers)
		{
			Collections.sort(msnRadarMapWebView.layers, new MsnLayerOrderComparator());
			radarLayerDialog.items.addAll(msnRadarMapWebView.layers);
			radarLayerDialog.selectedLayer = msnRadarMapWebView.currentLayerType;
			radarLayerDialog.onLayerClickListener = msnRadarMapWebView.layerClickListener;
		}
		// The web view's context must be an AppCompatActivity, or this cast throws.
		radarLayerDialog.show(((AppCompatActivity) msnRadarMapWebView.getContext()).getSupportFragmentManager(), "_RadarWebViewLayerDialog");
	}
}
