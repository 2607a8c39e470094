/*
 * Shows earthquakes around the current city on a map card with no list. The map is requested
 * asynchronously on the main thread, and updateMap runs both when the map becomes ready and when
 * onIndexChanged picks a provider. It returns early until both exist. When the current city's
 * cityId differs from the last one drawn, updateMap clears the overlay and draws a ring around the
 * city. It also decides whether to zoom in on a nearby strong earthquake and recenters the camera.
 */
package weather.alert.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewEarthquakeCardBinding;

import overlay.EarthquakeMapOverlay;

import app.weather.pages.AppGlobals;

import app.scene.AttachCallback;

import weather.CityData;
import weather.Location2;
import weather.WeatherProvider;

import java.util.ArrayList;
import java.util.Locale;

public final class EarthquakeMapCard extends AttachCallback {
    public final BaseViewEarthquakeCardBinding binding;
    public final Lifecycle lifecycleOwner;

	public GoogleMap map;
	public EarthquakeMapOverlay mapOverlay;
	/**
	 * True only during an updateMap call in which the city changed; reset at the end of that call.
	 */
	public boolean countChanged = false;
	/**
	 * Holds the cityId of the last city drawn. Starting at 0 means the first update for any
	 * nonzero cityId counts as a change.
	 */
	public int lastEventCount = 0;
	public WeatherProvider result;

	public EarthquakeMapCard(ViewGroup parent, Lifecycle lifecycleOwner) {
		binding = BaseViewEarthquakeCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
		this.lifecycleOwner = lifecycleOwner;
		attach(binding.getRoot());

		// getMapAsync must run on the main thread, so a call from another thread is reposted
		// there.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			initMap();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					initMap();
				}
			});
		}
	}

	@Override
	public void onProgressChanged(int color) {
		// The progress bar is always set to the light style; the color argument is not used.
		binding.baseGoogleMapGmsMapView.setProgressBarDark(false);
	}

	@Override
	public void onIndexChanged(int index) {
		result = (WeatherProvider) AppGlobals.settings.getProvider(index);
		updateMap();
	}

	@Override
	public void onAttached() {

	}

	@Override
	public void onDetached() {

	}

	public void initMap() {
		binding.baseGoogleMapGmsMapView.mapView.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {
				map = googleMap;
				mapOverlay = new EarthquakeMapOverlay(binding.baseGoogleMapGmsMapView, googleMap);

				map.getUiSettings().setMapToolbarEnabled(false);
				map.getUiSettings().setZoomControlsEnabled(false);
				map.setIndoorEnabled(false);

				// Returning true consumes the click, so the map's default handling is skipped; the
				// info window is shown explicitly instead.
				map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
					@Override
					public boolean onMarkerClick(Marker marker) {
						marker.showInfoWindow();

						return true;
					}
				});
				updateMap();
			}
		});
		// Binds the map view to the lifecycle only once, so repeated initMap calls do not bind it
		// again.
		if (binding.baseGoogleMapGmsMapView.lifecycleHelper.lifecycle == null) {
			// not bound to a lifecycle yet
			binding.baseGoogleMapGmsMapView.lifecycleHelper.bindLifecycle(lifecycleOwner);
		}
	}

	public void updateMap() {

		if (result == null || map == null) {
			return;
		}
		// For example, with lastEventCount 0 and cityId 42, countChanged becomes true and 42 is
		// stored. A later call for the same city leaves the overlay and camera as they are.
		countChanged = lastEventCount != result.getCurrent().cityId;
		lastEventCount = result.getCurrent().cityId;

		WeatherProvider result = this.result;
		WeatherProvider provider = result;
		if (result != null && map != null) {

			if (provider.getValueFor(256) != 0) {
				provider.setOptions(256);
			}

			// zoom closer when a strong earthquake is near the current city
			boolean focus = false;

			if (countChanged) {
				mapOverlay.clear();
			}

			if (countChanged) {
				// Draws a ring of radius 700000 meters around the city in opaque red (-65536 is
				// 0xFFFF0000), only once the app is initialized.
				if (AppGlobals.initialized) {
					CityData data = provider.getCurrent();
					CircleOptions options = new CircleOptions();
					options.center(new LatLng(data.latitude, data.longitude));
					options.clickable(false);
					options.radius(700000f);
					options.strokeWidth(1.0F);
					options.strokeColor(-65536);
					this.map.addCircle(options);
				}
			}

			CityData currentX = provider.getCurrent();

			ArrayList<Location2> earthquakes = provider.getForecasts();
			Log.d("c", "_EarthquakeMapCardHelper.result.size(): " + earthquakes.size());
			int range = 700000;    // search earthquake in range

			// focus becomes true when any earthquake of 4.5 or more lies within range of the city;
			// it is only evaluated when the city changed.
			if (countChanged) {
				for (Location2 earthquakeData : earthquakes) {
					if (earthquakeData.elevation >= 4.5 && earthquakeData.distanceTo(currentX) < range) {
						focus = true;
						break;
					}
				}
			}

			int addCircle = 0;
			int addMarker = 0;

			for (Location2 earthquakeData : earthquakes) {
				// Circles are drawn only when focus is set, so they appear only after a city
				// change with a strong nearby earthquake.
				if (focus && earthquakeData.distanceTo(currentX) < range) {
					addCircle++;
					// The fill keeps the RGB of scale with alpha 0x19. The radius grows with
					// magnitude as (2^elevation + 10) * 1000 meters, e.g. 5.0 gives (32 + 10) *
					// 1000 = 42000.
					mapOverlay.addCircle(earthquakeData.latitude, earthquakeData.longitude, earthquakeData.scale, earthquakeData.scale & 0xffffff | 0x19000000, (Math.pow(2.0, earthquakeData.elevation) + 10) * 1000);
				}
				// Markers are added only for magnitude 4.5 or more, labelled with one decimal.
				if (earthquakeData.elevation >= 4.5) {
					addMarker++;
					mapOverlay.addMarker(earthquakeData.latitude, earthquakeData.longitude, earthquakeData.scale, String.format(Locale.US, "%.1f", earthquakeData.elevation), earthquakeData.timezoneName, earthquakeData.cityName);
				}
			}
			if (countChanged) {
				// Zoom 5 centers on the city when a strong earthquake is near it; zoom 1 shows the
				// wider world.
				CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(currentX.latitude, currentX.longitude), focus ? 5.0f : 1);
				this.map.moveCamera(cameraUpdate);
			}
			if (AppGlobals.initialized) {
				Log.d("c", new StringBuilder("_EarthquakeMapCardHelper: ").append(currentX.cityName).append(",addCircle=").append(addCircle).append(",addMarker=").append(addMarker).toString());
			}
		}
		countChanged = false;
	}
}
