/*
 * Rotates the map's progress bar as the animator runs. The animated fraction from 0 to 1 maps to 0
 * to 360 degrees, so 0.25 gives 90 degrees and one animation cycle makes one full turn.
 */
package app.radar.ui;

import android.animation.ValueAnimator;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class GoWeatherSpinnerAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
	public final _GoWeatherMapView mapView;

	public GoWeatherSpinnerAnimatorListener(_GoWeatherMapView mapView)
	{
		this.mapView = mapView;
	}

	@Override // android.animation.ValueAnimator.AnimatorUpdateListener
	public final void onAnimationUpdate(ValueAnimator valueAnimator)
	{
		this.mapView.binding.baseRadarMapProgressBar.setRotation(valueAnimator.getAnimatedFraction() * 360.0f);
	}
}
