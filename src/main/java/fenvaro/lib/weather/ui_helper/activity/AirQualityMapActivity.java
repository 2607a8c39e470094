/*
 * Shows a map around one city whose id comes from the intent, and draws air-quality markers for
 * whatever area the camera settles on. onCreate resolves the city through AppGlobals.settings and
 * finishes early when it cannot. The map-ready callback creates the marker overlay, registers the
 * camera-idle listener and centers on the city. Each camera idle builds a request URL from the
 * visible bounds and fetches it, and dataCallback parses the stream into points and adds markers.
 * markerHelper stays null until the map is ready, so the camera listener depends on being
 * registered inside that callback.
 */
package fenvaro.lib.weather.ui_helper.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import feed.AirQualityPoint;
import me.FeedFetcher;

import forecast.weather.live.R;

import java.io.InputStream;
import java.util.ArrayList;

import com.google.android.gms.maps.MapView;

import maps.GoogleMapWrapper;
import maps.MapReadyCallback;

import overlay.EarthquakeMapOverlay;

import weather.CityData;
import weather.WeatherProvider;
import weather.WeatherSnapshot;

public class AirQualityMapActivity extends AppCompatActivity
{
	public _GmsMapView mapView;
	public GoogleMapWrapper googleMap;
	public CityData cityInfo;
	public EarthquakeMapOverlay markerHelper;
	public ViewGroup bannerContainer;
	public Object bannerAd;
	/**
	 * One fetcher is reused for every camera move, and each fetch reports through dataCallback.
	 */
	public final FeedFetcher<ArrayList<AirQualityPoint>> dataLoader = new FeedFetcher<>();
	public final GoogleMapWrapper.OnCameraIdleListener cameraListener = new GoogleMapWrapper.OnCameraIdleListener() {
		@Override
		public final void onCameraIdle()
		{
			// The two corners of the visible area are passed to buildUrl in pair order as first
			// latitude, first longitude, second latitude, second longitude.
			Pair<LatLng, LatLng> visible = markerHelper.getVisibleBounds();
			String url = AirQualityPoint.buildUrl(visible.first.latitude, visible.first.longitude,
					visible.second.latitude, visible.second.longitude);
			dataLoader.fetch(url, dataCallback);
		}
	};
	public final FeedFetcher.FeedFetchListener dataCallback = new FeedFetcher.FeedFetchListener()
	{
		@Override
		public final Object parse(InputStream inputStream) throws Exception
		{
			return AirQualityPoint.parse(inputStream);
		}

		@Override
		public final void onSucceedResult(Object obj)
		{
			// The cast matches the list type that parse returns for this fetcher.
			ArrayList<AirQualityPoint> list = (ArrayList<AirQualityPoint>) obj;
			for (int i = 0; i < list.size(); i++) {
				AirQualityPoint item = list.get(i);
				// Points with a negative value are skipped, so a value of -1 gets no marker.
				// Markers from earlier fetches are not cleared here.
				if (item.value >= 0) {
					// The marker color and label come from the value, the third argument is a
					// string resource picked through colorForMetric with category 0, and the
					// point's info text is attached.
					markerHelper.addMarker(item.latitude, item.longitude,
							WeatherSnapshot.colorForTemperature(item.value),
							WeatherSnapshot.formatTemperature(item.value),
							getString(WeatherSnapshot.normalizeColor(
									WeatherSnapshot.colorForMetric(0, item.value))),
							item.info);
				}
			}
		}

		@Override
		public final void onFailedResult()
		{

		}
	};

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The activity finishes before any layout is set when the intent is missing, the id is
		// absent (default -1) or not positive, or no provider exists for it.
		if (getIntent() != null) {
			int cityId = getIntent().getIntExtra("cityId", -1);
			if (cityId > 0) {
				WeatherProvider p = (WeatherProvider) AppGlobals.settings.getProvider(cityId);
				if (p != null) {
					cityInfo = p.getCurrent();
				}
				else {
					finish();
					return;
				}
			}
			else {
				finish();
				return;
			}
		}
		else {
			finish();
			return;
		}

		Window window = getWindow();
		// Lays content out behind the status bar, which is then made transparent.
		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		window.setStatusBarColor(Color.TRANSPARENT);
		setContentView(R.layout._base_activity_air_quality_map);

		mapView = findViewById(R.id.base_google_map_GmsMapView);
		// Ties the map view's lifecycle to this activity.
		mapView.lifecycleHelper.bindLifecycleOwner(this);
		mapView.mapView.getMapAsync(new MapReadyCallback()
		{
			@Override
			public final void onMapReady(GoogleMapWrapper map)
			{
				googleMap = map;
				markerHelper = new EarthquakeMapOverlay(mapView, map);
				googleMap.setOnCameraIdleListener(cameraListener);
				googleMap.getUiSettings().setAllGesturesEnabled(true);
				googleMap.getUiSettings().setZoomControlsEnabled(false);
				// Stops the user zooming out past level 10, which bounds how large the area of
				// each fetch can get.
				googleMap.setMinZoomPreference(10f);
				if (cityInfo != null && googleMap != null) {
					markerHelper.clearMarkers();
					// The first centering passes false; the reset button passes true for the same
					// move.
					markerHelper.moveTo(cityInfo.latitude, cityInfo.longitude, false);
				}
			}
		});
		findViewById(R.id.base_google_map_btn_fullscreen).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				// Rapid repeat taps are ignored while AppGlobals reports throttling.
				if (AppGlobals.shouldThrottle()) return;
				finishAfterTransition();
			}
		});
		findViewById(R.id.base_google_map_btn_reset).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				if (AppGlobals.shouldThrottle()) return;
				if (cityInfo != null && googleMap != null) {
					markerHelper.moveTo(cityInfo.latitude, cityInfo.longitude, true);
				}
			}
		});

		bannerContainer = findViewById(R.id.base_layout_banner_ads);
		// Paired with onCleanup in onDestroy.
		AppGlobals.settings.onLoad();
		bannerAd = null;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		// Cleanup runs only when the banner container was found in onCreate.
		if (bannerContainer != null) {
			AppGlobals.settings.onCleanup();
			bannerAd = null;
		}
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		if (mapView != null) {
			MapView delegate = mapView.mapView;
			// Forwards the low-memory signal to the underlying MapView.
			if (delegate != null) delegate.onLowMemory();
		}
	}
}
