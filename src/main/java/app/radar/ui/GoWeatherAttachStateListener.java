/*
 * Ties the map view's progress animator to window attachment. The animator starts when the view is
 * attached and is cancelled when it is detached, so it does not keep animating while the view is
 * off screen.
 */
package app.radar.ui;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class GoWeatherAttachStateListener implements View.OnAttachStateChangeListener
{
	public final _GoWeatherMapView mapView;

	public GoWeatherAttachStateListener(_GoWeatherMapView mapView)
	{
		this.mapView = mapView;
	}

	@Override // android.view.View.OnAttachStateChangeListener
	public final void onViewAttachedToWindow(View view)
	{
		this.mapView.progressAnimator.start();
	}

	@Override // android.view.View.OnAttachStateChangeListener
	public final void onViewDetachedFromWindow(View view)
	{
		this.mapView.progressAnimator.cancel();
	}
}
