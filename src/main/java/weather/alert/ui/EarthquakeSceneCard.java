/*
 * Pairs a map with a list of the same earthquakes and keeps map selection and list selection in
 * sync. List clicks and clicks on tagged markers both go to selectEarthquake, which moves the
 * camera, ensures a marker exists and expands the matching row through markSelected. updateMap
 * redraws the overlays and replaces the adapter's rows through DiffUtil. It then either focuses
 * pendingEarthquake or recenters on the current city when the city changed. focusEarthquake parks
 * its target in pendingEarthquake until the map exists, and the next updateMap that runs with both
 * map and result consumes it.
 */
package weather.alert.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DiffUtil;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewEarthquakeSceneBinding;

import overlay.EarthquakeMapOverlay;

import app.weather.pages.AppGlobals;

import app.scene.AttachCallback;

import weather.CityData;
import weather.Location2;
import weather.WeatherProvider;

import java.util.ArrayList;
import java.util.Locale;

public final class EarthquakeSceneCard extends AttachCallback {

    public final BaseViewEarthquakeSceneBinding binding;
    public final Lifecycle lifecycleOwner;
	public GoogleMap map;
	public EarthquakeMapOverlay mapOverlay;
	/**
	 * Set at the start of updateMap when the current cityId differs from lastEventCount, and reset
	 * at its end.
	 */
	public boolean countChanged;
	public int lastEventCount = 0;

    /**
     * Earthquake requested before the map was ready; cleared by selectEarthquake and
     * focusEarthquake.
     */
    public Location2 pendingEarthquake;
	public final EarthquakeListAdapter adapter;
	/**
	 * The red marker added for a selection that had no marker at its coordinates; it is replaced
	 * when another such marker is added.
	 */
	public Marker selectedMarker;
	public WeatherProvider result;

	public EarthquakeSceneCard(ViewGroup parent, Lifecycle lifecycleOwner) {
		binding = BaseViewEarthquakeSceneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
		this.lifecycleOwner = lifecycleOwner;
		attach(binding.getRoot());

		adapter = new EarthquakeListAdapter(parent.getContext()) {
			@Override
			protected void onEarthquakeItemClick(Location2 data, int position) {
				selectEarthquake(EarthquakeSceneCard.this, data, position);
			}
		};
		binding.baseEarthquakeRecyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
		binding.baseEarthquakeRecyclerView.setAdapter(adapter);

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
		// These values are read when rows are created, so only rows made after this call use them.
		adapter.titleColor = 0xFFFFFFFF;
		adapter.valueColor = color;
		adapter.textScale = 1.0F;
		adapter.darkTheme = false;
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

                map.getUiSettings().setZoomControlsEnabled(false);
				map.getUiSettings().setZoomGesturesEnabled(true);
                map.setIndoorEnabled(false);

                map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        marker.showInfoWindow();
                        // Only markers added with addTaggedMarker carry a Location2 tag. Returning
                        // false for any others leaves the click to the map's default handling.
                        Object tag = marker.getTag();
                        if (tag instanceof Location2) {
                            Object markerTag = marker.getTag();
                            final Location2 data = (Location2) markerTag;
                            int position = adapter.indexOfItem(data);
							selectEarthquake(EarthquakeSceneCard.this, data, position);
                            binding.baseEarthquakeRecyclerView.scrollToPosition(position);
                            return true;
                        }
                        return false;
                    }
                });
                updateMap();
            }
        });
		if (binding.baseGoogleMapGmsMapView.lifecycleHelper.lifecycle == null) {
			// not bound to a lifecycle yet
			binding.baseGoogleMapGmsMapView.lifecycleHelper.bindLifecycle(lifecycleOwner);
		}
    }

	/**
	 * Requires card.map and card.mapOverlay to be set, unlike focusEarthquake, which defers when
	 * the map is missing.
	 */
	public static void selectEarthquake(EarthquakeSceneCard card, final Location2 data, int position) {
		card.pendingEarthquake = null;

		CameraUpdate cameraUpdate;
		// Zooms in to 7 only when farther out, e.g. zoom 3 goes to 7 while zoom 10 stays at 10 and
		// just pans.
		if (card.map.getCameraPosition().zoom < 7.0F) {
			cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(data.latitude, data.longitude), 7.0F);
		} else {
			// already zoomed in: move the camera without changing the zoom
			LatLng target = new LatLng(data.latitude, data.longitude);
			cameraUpdate = CameraUpdateFactory.newLatLng(target);
		}

		card.map.animateCamera(cameraUpdate);

		// Markers are keyed by a (latitude, longitude) pair. A red tagged marker is added only
		// where none exists, such as an earthquake below 4.5 that updateMap gave no marker.
		if (!card.mapOverlay.markers.containsKey(new Pair<>(data.latitude, data.longitude))) {
			Marker marker = card.mapOverlay.addTaggedMarker(data.latitude, data.longitude, 0xffff3333, String.format(Locale.US, "%.1f", data.elevation), data.timezoneName, data.cityName, data);
			// Removes the previous selection marker by its position, so only one extra selection
			// marker stays on the map.
			if (card.selectedMarker != null && marker != card.selectedMarker) {
				card.mapOverlay.removeMarker(card.selectedMarker.getPosition().latitude, card.selectedMarker.getPosition().longitude);
			}
			card.selectedMarker = marker;
		}

		card.markSelected(data, position);
	}

	/**
	 * Unlike selectEarthquake, this always zooms to 7, looks up the list position itself and
	 * scrolls the list.
	 */
	public void focusEarthquake(final Location2 data) {
        if (map == null) {
            pendingEarthquake = data;
            return;
        }
		pendingEarthquake = null;
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(data.latitude, data.longitude), 7.0f);
		map.animateCamera(cameraUpdate);

		if (!mapOverlay.markers.containsKey(new Pair<>(data.latitude, data.longitude))) {
			Marker marker = mapOverlay.addTaggedMarker(data.latitude, data.longitude, 0xffff3333, String.format(Locale.US, "%.1f", data.elevation), data.timezoneName, data.cityName, data);
			if (selectedMarker != null && marker != selectedMarker) {
				mapOverlay.removeMarker(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude);
			}
			selectedMarker = marker;
		}

		int position = adapter.indexOfItem(data);
		binding.baseEarthquakeRecyclerView.scrollToPosition(position);
		markSelected(data, position);
	}

	public void updateMap() {

		if (result == null || map == null) {
            return;
        }

        // Same city-change test as the map card: the stored cityId is compared, then overwritten.
        countChanged = lastEventCount != result.getCurrent().cityId;
        lastEventCount = result.getCurrent().cityId;

        WeatherProvider localResult = result;
        if (localResult != null && map != null) {
            if (localResult.getValueFor(256) != 0) {
                localResult.setOptions(256);
            }

			// zoom closer when a strong earthquake is near the current city
			boolean focus = false;

			if (countChanged) {
				mapOverlay.clear();
			}

			if (countChanged) {
                if (AppGlobals.initialized) {
                    CityData data = localResult.getCurrent();
					CircleOptions options = new CircleOptions();
					options.center(new LatLng(data.latitude, data.longitude));
					options.clickable(false);
					options.radius(700000f);
					options.strokeWidth(1.0F);
					options.strokeColor(-65536);
					map.addCircle(options);
                }
            }

			CityData currentX = localResult.getCurrent();

			ArrayList<Location2> earthquakes = localResult.getForecasts();
			int range = 700000;    // search earthquake in range

			if (countChanged) {
				for (Location2 earthquakeData : earthquakes) {
					if (earthquakeData.elevation >= 4.5 && earthquakeData.distanceTo(currentX) < range) {
						focus = true;
						break;
					}
				}
			}

			for (Location2 earthquakeData : earthquakes) {
				// Unlike the map card, a circle is drawn for every earthquake whatever the focus.
				// Strong ones get tagged markers so that marker clicks can select the matching
				// row.
				mapOverlay.addCircle(earthquakeData.latitude, earthquakeData.longitude, earthquakeData.scale, earthquakeData.scale & 0x00ffffff | 0x19000000, (Math.pow(2.0, earthquakeData.elevation) + 10) * 1000);
				if (earthquakeData.elevation >= 4.5) {
					mapOverlay.addTaggedMarker(earthquakeData.latitude, earthquakeData.longitude, earthquakeData.scale, String.format(Locale.US, "%.1f", earthquakeData.elevation), earthquakeData.timezoneName, earthquakeData.cityName, earthquakeData);
				}
			}

			// The old rows must be copied into oldItems before items is refilled, because
			// diffCallback reads both lists; calculateDiff runs without move detection.
			adapter.oldItems.clear();
			adapter.oldItems.addAll(adapter.items);
			adapter.items.clear();
			adapter.items.addAll(earthquakes);
			DiffUtil.calculateDiff(adapter.diffCallback, false).dispatchUpdatesTo(adapter);

			// A pending earthquake takes precedence over recentering on the city.
			if (pendingEarthquake != null) {
				focusEarthquake(pendingEarthquake);
			} else if (countChanged) {
				CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(currentX.latitude, currentX.longitude), focus ? 5.0f : 1);
                map.moveCamera(cameraUpdate);
            }
        }
        countChanged = false;
    }

    public void markSelected(final Location2 data, final int position) {
        // Does nothing when the item is already selected. Otherwise the old row is refreshed to
        // collapse and the new one to expand, and refreshItem finds the rows even if the stored
        // positions are stale.
        if (!data.equals(adapter.selectedItem)) {
            Location2 oldItem = adapter.selectedItem;
            int oldPosition = adapter.selectedPosition;
            adapter.selectedItem = data;
            adapter.selectedPosition = position;
            if (oldItem != null) {
                adapter.refreshItem(oldItem, oldPosition);
            }
			adapter.refreshItem(adapter.selectedItem, adapter.selectedPosition);
		}
    }
}
