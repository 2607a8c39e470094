/*
 * Builds one radar map page. It inflates the page layout into the given parent, ties the map
 * view's web view to a lifecycle, and offers a fullscreen dialog. onIndexChanged drives the page:
 * it looks up the provider at that index and sends the provider's current city to the map view
 * only when it differs from the one kept in layerInfo. The fullscreen action passes the map view
 * to FullscreenRadarFragment through a static weak reference.
 */
package app.radar.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.scene.AttachCallback;
import app.ui.radar.FullscreenRadarFragment;
import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewGoWeatherRadarMapPageBinding;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

import java.lang.ref.WeakReference;

import weather.CityData;
import weather.WeatherProvider;

public final class RadarMapPageHolder extends AttachCallback
{
	public final FragmentActivity                             activity;
	public final BaseViewGoWeatherRadarMapPageBinding         binding;
	/**
	 * The last city sent to the map view. It stays null until onIndexChanged first finds a
	 * provider, and until then the fullscreen action does nothing.
	 */
	public       CityData                                     layerInfo;
	public final androidx.lifecycle.Lifecycle                       lifecycleOwner;

	/**
	 * Creates the map's web view on the lifecycle's create event and destroys it on the destroy
	 * event. The other events do nothing.
	 */
	public final _LifecycleHelper lifecycleHelper = new _LifecycleHelper("RadarMapHelper." + this)
	{
		@Override
		public final void onCreate()
		{
			RadarMapPageHolder.this.binding.baseViewRadarMapMapView.initWebView();
		}

		@Override
		public final void onDestroy()
		{
			RadarMapPageHolder.this.binding.baseViewRadarMapMapView.destroyWebView();
		}

		@Override
		public final void onPause()
		{
		}

		@Override
		public final void onResume()
		{
		}

		@Override
		public final void onStart()
		{
		}

		@Override
		public final void onStop()
		{
		}
	};

	public RadarMapPageHolder(ViewGroup viewGroup, androidx.lifecycle.Lifecycle lifecycleOwner)
	{
		BaseViewGoWeatherRadarMapPageBinding inflate = BaseViewGoWeatherRadarMapPageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, true);
		this.binding = inflate;
		// activity stays null when the parent's context is not a FragmentActivity, and the
		// fullscreen action then does nothing.
		if (viewGroup.getContext() instanceof FragmentActivity)
		{
			this.activity = (FragmentActivity) viewGroup.getContext();
		}
		else
		{
			this.activity = null;
		}
		this.lifecycleOwner = lifecycleOwner;
		attach(inflate.getRoot());
		// bindLifecycle always runs on the main thread. It runs directly when the holder is built
		// there; otherwise it is posted to the main looper and may run after the constructor
		// returns.
		if (Looper.getMainLooper() == Looper.myLooper())
		{
			this.lifecycleHelper.bindLifecycle(lifecycleOwner);
		}
		else
		{
			new Handler(Looper.getMainLooper()).post(new Runnable()
			{
				@Override
				public final void run()
				{
					RadarMapPageHolder radarMapPageHolder = RadarMapPageHolder.this;
					radarMapPageHolder.lifecycleHelper.bindLifecycle(radarMapPageHolder.lifecycleOwner);
				}
			});
		}
		this.binding.baseViewRadarMapMapView.setFullscreenVisible(false);
		this.binding.baseViewRadarMapMapView.setFullscreenFunction(new View.OnClickListener()
		{
			@Override
			public final void onClick(View view)
			{
				if (AppGlobals.shouldThrottle())
				{
					return;
				}
				if (RadarMapPageHolder.this.layerInfo == null)
				{
					return;
				}
				if (RadarMapPageHolder.this.activity == null)
				{
					return;
				}
				// A weak reference lets the fragment reach this map view without keeping it alive
				// once the page is gone.
				FullscreenRadarFragment.$cachedMapView = new WeakReference<>(RadarMapPageHolder.this.binding.baseViewRadarMapMapView);
				FullscreenRadarFragment fullscreenRadarFragment = new FullscreenRadarFragment();
				fullscreenRadarFragment.show(RadarMapPageHolder.this.activity.getSupportFragmentManager(), "RadarMapDialogFragment");
			}
		});
	}

	@Override
	public final void onAttached()
	{
	}

	@Override
	public final void onDetached()
	{
	}

	@Override
	public final void onIndexChanged(int index)
	{
		WeatherProvider provider = (WeatherProvider) AppGlobals.settings.getProvider(index);
		if (provider == null)
		{
			return;
		}
		// If the provider still reports the same city, setLocation is not called again.
		if (provider.getCurrent().equals(this.layerInfo))
		{
			return;
		}
		CityData cityData = provider.getCurrent();
		this.layerInfo = cityData;
		this.binding.baseViewRadarMapMapView.setLocation(cityData.cityName, cityData.latitude, cityData.longitude);
	}

	@Override
	public final void onProgressChanged(int percentage)
	{
	}
}
