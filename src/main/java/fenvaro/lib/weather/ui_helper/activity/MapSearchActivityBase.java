/*
 * Abstract base for a map screen where the user pans to a spot and confirms it as a place;
 * subclasses act on selectedResult in onSearchConfirmed. Each camera idle restarts a 500 ms delay,
 * after which searchRunnable marks the previous GeocodeTask cancelled, disables the search button
 * and runs a new task for the camera target. The task reverse-geocodes up to five addresses,
 * filters them into named candidates and posts a GeocodeResult back to the main looper.
 * geocodeCallback then shows the first candidate's name, stores the result and re-enables the
 * button. The location button asks for coarse permission, checks the network provider, and
 * requests one fix that animates the camera there.
 */
package fenvaro.lib.weather.ui_helper.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import androidx.core.app.ActivityCompat;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import forecast.weather.live.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.maps.MapView;

import maps.GoogleMapWrapper;
import maps.MapReadyCallback;

import overlay.EarthquakeMapOverlay;

import weather.CityInfo2;
import weather.WeatherProvider;

public abstract class MapSearchActivityBase extends AppCompatActivity
{
	public static final int LOG_LEVEL = 0;
	public _GmsMapView mapView;
	public GoogleMapWrapper googleMap;
	public AppCompatTextView cityNameView;
	public AppCompatTextView searchButton;
	/**
	 * Latest task, kept so that the next search can mark it cancelled.
	 */
	public GeocodeTask geocodeTask;
	/**
	 * Null while a lookup is pending, which makes the search button's click do nothing.
	 */
	public GeocodeResult selectedResult;
	public final LocationListener locationListener = new LocationListener()
	{
		@Override
		public final void onLocationChanged(Location location)
		{
			LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
			CameraUpdate u = CameraUpdateFactory
					.newLatLngZoom(ll, 9f);
			googleMap.animateCamera(u);
		}
	};

	public final GoogleMapWrapper.OnCameraIdleListener cameraListener = new GoogleMapWrapper.OnCameraIdleListener()
	{
		@Override
		public final void onCameraIdle()
		{
			// Debounce. Idles 200 ms apart keep resetting the timer, so a single search runs 500
			// ms after the last one.
			handler.removeCallbacks(searchRunnable);
			handler.postDelayed(searchRunnable, 500);
		}
	};

	/**
	 * Bound to the main looper, so searchRunnable touches views and the map on the UI thread.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final Runnable searchRunnable = new Runnable()
	{
		@Override
		public final void run()
		{
			if (geocodeTask != null) {
				// The flag only suppresses delivery; the earlier task's geocoder call still runs
				// to completion.
				geocodeTask.cancelled = true;
			}
			selectedResult = null;
			searchButton.setEnabled(false);
			// The camera target is read here on the main thread and handed to the task as an
			// immutable LatLng.
			LatLng ll = googleMap.getCameraPosition().target;
			GeocodeTask searchTask = new GeocodeTask(getApplicationContext(), ll, geocodeCallback);
			AppGlobals.uiHelper.execute(searchTask);
			geocodeTask = searchTask;
			cityNameView.setText(R.string.Accu_Loading);
		}
	};
	public final LocationCallback geocodeCallback = new LocationCallback()
	{
		@Override
		public final void onResult(GeocodeResult result)
		{
			String name;
			// Takes the first candidate, ordered by address and then by field as GeocodeTask adds
			// them; an empty list shows the unknown label.
			if (!result.results.isEmpty()) {
				name = result.results.get(0).displayName;
			} else {
				name = null;
			}
			if (TextUtils.isEmpty(name)) {
				cityNameView.setText(R.string.fenvaro_unknown);
			} else {
				cityNameView.setText(name);
			}
			selectedResult = result;
			searchButton.setEnabled(true);
		}
	};

	/**
	 * Returns true once the name, with whitespace stripped, has a run of non-separator characters
	 * at least as long as the threshold. Digits, '.' and '-' reset the run. With threshold 2,
	 * "12-A" fails because its longest run is 1, while "12AB" passes with a run of 2. With
	 * threshold 4, "AB12CD" fails.
	 */
	public static boolean isValidLocationName(String locationName, boolean isSpecial)
	{
		if (TextUtils.isEmpty(locationName)) return false;
		// Whitespace is removed first, so "A B" counts as a run of 2.
		locationName = locationName.replaceAll("\\s", "");
		// Either fixed substring forces the stricter threshold even when the caller passed false.
		if (locationName.contains("\u4e01\u76ee")) isSpecial = true;
		if (locationName.contains("\u9053\u8def")) isSpecial = true;
		int count = 0;
		int threshold = isSpecial ? 4 : 2;
		for (int i = 0; i < locationName.length(); i++) {
			char ch = locationName.charAt(i);
			if (Character.isDigit(ch) || ch == '.' || ch == '-' || ch == ' ') {
				count = 0;
			} else {
				count++;
				if (count >= threshold) {
					return true;
				}
			}
		}
		Log.d("MapSearchActivityBase", "SearchCityMapActivity.checkLocationNameFormat: false=" + locationName);
		return false;
	}

	/**
	 * Coordinates come from the camera target, not the address, so every candidate from one lookup
	 * shares them; missing admin area, country or code become "".
	 */
	public static CityInfo2 createLocationItem(Address addr, String name, LatLng ll)
	{
		CityInfo2 item = new CityInfo2();
		item.displayName = name;
		item.latitude = ll.latitude;
		item.longitude = ll.longitude;
		item.cityName = pickLocalityName(addr);
		String adminArea = addr.getAdminArea();
		item.adminArea = TextUtils.isEmpty(adminArea) ? "" : adminArea;
		String country = addr.getCountryName();
		item.countryName = TextUtils.isEmpty(country) ? "" : country;
		String countryCode = addr.getCountryCode();
		item.countryCode = TextUtils.isEmpty(countryCode) ? "" : countryCode;
		return item;
	}

	/**
	 * Prefers locality, then sub-admin area, and otherwise returns "", which isValidLocationName
	 * rejects.
	 */
	public static String pickLocalityName(Address addr)
	{
		String locality = addr.getLocality();
		if (!TextUtils.isEmpty(locality)) return locality;
		String subAdminArea = addr.getSubAdminArea();
		if (!TextUtils.isEmpty(subAdminArea)) return subAdminArea;
		return "";
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		window.setStatusBarColor(Color.TRANSPARENT);
		setContentView(R.layout._base_activity_search_city_map);
		cityNameView = findViewById(R.id.base_google_map_tv_city_name);
		searchButton = findViewById(R.id.base_google_map_btn_search);
		searchButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				if (AppGlobals.shouldThrottle()) return;
				if (selectedResult != null) {
					double lat = selectedResult.location.latitude;
					onSearchConfirmed();
				}
			}
		});
		// Stays disabled until the first lookup delivers a result.
		searchButton.setEnabled(false);
		mapView = findViewById(R.id.base_google_map_GmsMapView);
		mapView.lifecycleHelper.bindLifecycleOwner(this);
		mapView.mapView.getMapAsync(new MapReadyCallback()
		{
			@Override
			public final void onMapReady(GoogleMapWrapper map)
			{
				googleMap = map;
				new EarthquakeMapOverlay(mapView, map);
				googleMap.setOnCameraIdleListener(cameraListener);
				googleMap.getUiSettings().setAllGesturesEnabled(true);
				googleMap.getUiSettings().setZoomControlsEnabled(false);
				// Centers on the first city marked primary, or on the first city when none is;
				// with no cities the camera is left where it is.
				ArrayList<WeatherProvider> cities = (ArrayList<WeatherProvider>) AppGlobals.settings.getProviders();
				WeatherProvider location = null;
				if (!cities.isEmpty()) {
					location = cities.get(0);
					for (WeatherProvider p : cities) {
						if (p.getCurrent().isPrimary) {
							location = p;
							break;
						}
					}
				}
				if (location != null) {
					CameraUpdate u = CameraUpdateFactory
							.newLatLngZoom(new LatLng(location.getCurrent().latitude, location.getCurrent().longitude), 9f);
					googleMap.moveCamera(u);
				}
			}
		});
		findViewById(R.id.base_google_map_btn_location).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				if (AppGlobals.shouldThrottle()) return;
				// The location listener animates googleMap, so the lookup waits until the map is
				// ready.
				if (googleMap == null) return;
				requestDeviceLocation();
			}
		});
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		if (mapView != null) {
			MapView delegate = mapView.mapView;
			if (delegate != null) delegate.onLowMemory();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 201 is the code requestDeviceLocation sends; the lookup is retried only when the
		// permission is now granted.
		if (requestCode == 201) {
			if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
					== PackageManager.PERMISSION_GRANTED) {
				requestDeviceLocation();
			}
		}
	}

	public final void requestDeviceLocation()
	{
		if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 201);
			return;
		}
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Only the network provider is checked. When it is off, a dialog offers location settings
		// and no update is requested.
		boolean locationEnabled = locationManager != null
				&& locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (!locationEnabled) {
			androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
			builder.setMessage(R.string.Wech_lbs_disabled_dialog_text);
			builder.setCancelable(true);
			builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
			{
				@Override
				public final void onClick(DialogInterface dialog, int which)
				{
					// Avoids starting settings from an activity that is already closing.
					if (isFinishing()) return;
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}
			});
			builder.show();
			return;
		}
		// With a null looper the single update is delivered on the calling thread's looper, here
		// the main thread.
		locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null);
	}

	public abstract void onSearchConfirmed();

	public interface LocationCallback
	{
		void onResult(GeocodeResult result);
	}

	/**
	 * Does a blocking reverse-geocode lookup for one point and posts the filtered candidates to
	 * the main looper.
	 */
	public static final class GeocodeTask implements Runnable
	{
		public final Context context;
		public final LatLng location;
		/**
		 * Held weakly so a pending task does not keep the callback alive; if it has been
		 * collected, the result is dropped.
		 */
		public final WeakReference<LocationCallback> callback;
		/**
		 * Set by searchRunnable and read in the posted delivery, both on the main thread.
		 */
		public boolean cancelled = false;

		public GeocodeTask(Context context, LatLng location, LocationCallback callback)
		{
			this.context = context;
			this.location = location;
			this.callback = new WeakReference<>(callback);
		}

		@Override
		public final void run()
		{
			ArrayList<CityInfo2> results = new ArrayList<>();
			try {
				Geocoder geocoder = new Geocoder(context, Locale.getDefault());
				List<Address> addressList = geocoder.getFromLocation(location.latitude, location.longitude, 5);
				if (addressList != null && !addressList.isEmpty()) {
					for (Address addr : addressList) {
						Log.d("MapSearchActivityBase", "MapSearchActivityBase.DownloadRunnable: address="
								+ 1 + addr.getCountryCode() + ", "
								+ 2 + addr.getCountryName() + ", "
								+ 3 + addr.getAdminArea() + ", "
								+ 4 + addr.getSubAdminArea() + ", "
								+ 5 + addr.getLocality() + ", "
								+ 6 + addr.getSubLocality() + ", "
								+ 7 + addr.getThoroughfare() + ", "
								+ 8 + addr.getSubThoroughfare() + ", "
								+ 9 + addr.getFeatureName());
					}
					// Shared across all addresses, so a name is kept only at its first appearance.
					HashSet<String> validNames = new HashSet<>();
					// For each address the fields are tried in a fixed order: feature name and
					// sub-thoroughfare with the strict threshold, then thoroughfare, sub-locality
					// and locality with the lenient one.
					for (Address addr : addressList) {
						if (addr == null) continue;
						String name = addr.getFeatureName();
						if (!validNames.contains(name) && isValidLocationName(name, true)) {
							results.add(createLocationItem(addr, name, location));
							validNames.add(name);
						}
						name = addr.getSubThoroughfare();
						if (!validNames.contains(name) && isValidLocationName(name, true)) {
							results.add(createLocationItem(addr, name, location));
							validNames.add(name);
						}
						name = addr.getThoroughfare();
						if (!validNames.contains(name) && isValidLocationName(name, false)) {
							results.add(createLocationItem(addr, name, location));
							validNames.add(name);
						}
						name = addr.getSubLocality();
						if (!validNames.contains(name) && isValidLocationName(name, false)) {
							results.add(createLocationItem(addr, name, location));
							validNames.add(name);
						}
						name = pickLocalityName(addr);
						if (!validNames.contains(name) && isValidLocationName(name, false)) {
							results.add(createLocationItem(addr, name, location));
							validNames.add(name);
						}
					}
				}
			} catch (IOException ignored) {}
			GeocodeResult result = new GeocodeResult(results, location);
			LocationCallback target = callback.get();
			if (target != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable()
				{
					@Override
					public final void run()
					{
						// Cancellation is checked at delivery time, so a result from a task that
						// has been replaced is never shown.
						if (!cancelled) {
							target.onResult(result);
						}
					}
				});
			}
		}
	}

	public static final class GeocodeResult
	{
		public final ArrayList<CityInfo2> results;
		public final LatLng location;

		public GeocodeResult(ArrayList<CityInfo2> results, LatLng location)
		{
			this.results = results;
			this.location = location;
		}
	}
}
