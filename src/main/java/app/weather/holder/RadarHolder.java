/*
 * Shows a radar map in a web view taken from WebViewFactory. bindViews places the web view under
 * the binding's other children and wires the buttons. It also hooks a page-finished listener that
 * switches between the map, a progress bar and error views. setData only stores the city data, so
 * loadRadar or refreshRadarIfChanged must be called afterwards to load anything.
 * refreshRadarIfChanged tracks the last city loaded and when, to skip repeat loads.
 */
package app.weather.holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.View;


import app.aqi2.ClickRouter;
import app.aqi2.DialogClickListener;
import app.aqi2.ScreenActionClickListener;
import app.settings.AppSettings;

import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding;
import com.fenvaro.weather.view.widget.GoWeatherWebView;

import model.CityWeatherData;

import tasks.ButtonPostRunnable;

import webview.WebViewFactory;

import weather2.WeatherData;

public final class RadarHolder<T extends BaseLayoutHolderMainRadarBinding> extends BaseHolder<BaseLayoutHolderMainRadarBinding> {

    public static final int DEFAULT_TYPE = 0;
    public GoWeatherWebView webView;
    /**
     * Wall-clock time of the last refreshRadarIfChanged load, used by its ten-minute throttle.
     */
    public long refreshTime;
    public long lastLoadTime;
    /**
     * Set by the page-finished listener; only while true does hiding the settings post an
     * OutsideTapRunnable.
     */
    public boolean pageLoaded;
    /**
     * City id of the last refresh. A value of -1 makes the refresh take the full load path instead
     * of searchAddress.
     */
    public int loadedType;
    public String radarUrl;

    protected RadarHolder(View view) {
        super(view);
    }

    @SuppressLint("SetJavaScriptEnabled") @Override public final void bindViews() {
        webView = WebViewFactory.getInstance().getWebView(itemView.getContext());
        // Index 0 makes the web view the first child, so it is drawn beneath the buttons and error
        // views in the same parent.
        binding.webViewParent.addView(webView, 0);
        webView.setBackgroundColor(Color.TRANSPARENT);
        binding.ivLoadedError.setOnClickListener(
                new ScreenActionClickListener(this, 12)
        );
        binding.btnLocationMy.setOnClickListener(
                new DialogClickListener(this, 16)
        );
        binding.btnFullMap.setOnClickListener(
                new ClickRouter(this, 15)
        );
        // The first successful load reveals the map and shows both buttons 3000 ms later. Later
        // successes only clear the error views. Any error hides the map and both buttons and shows
        // the error views.
        webView.setOnPageFinishedListeners(
                new GoWeatherWebView.PageFinishedListener() {
                    @Override public void onPageLoaded(boolean error) {
                        if (error) {
                            pageLoaded = false;
                            binding.webViewParent.setVisibility(View.INVISIBLE);
                            binding.btnLocationMy.setVisibility(View.GONE);
                            binding.btnFullMap.setVisibility(View.GONE);
                            hideProgress(RadarHolder.this);
                            binding.ivLoadedError.setVisibility(View.VISIBLE);
                            binding.tvLoadFailed.setVisibility(View.VISIBLE);
                        } else {
                            // The map is revealed only while the location button is hidden, so a
                            // repeat successful load posts no second delayed reveal.
                            if (binding.btnLocationMy.getVisibility() != View.VISIBLE) {
                                binding.btnLocationMy.postDelayed(() -> {
                                    binding.btnLocationMy.setVisibility(View.VISIBLE);
                                    binding.btnFullMap.setVisibility(View.VISIBLE);
                                }, 3000L);
                                pageLoaded = true;
                                hideProgress(RadarHolder.this);
                                binding.radarPb.setVisibility(View.GONE);
                                binding.webViewParent.setVisibility(View.VISIBLE);
                            }
                            binding.ivLoadedError.setVisibility(View.GONE);
                            binding.tvLoadFailed.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSettingsVisibilityChanged(boolean visible, boolean width) {
                        Log.d(
                                "BaseHolderMainRadar",
                                "onOutsideButton: " + visible + "  " + width
                        );
                        // Both branches post their runnable to the button's message queue instead
                        // of running it inline, so the work happens after the current callback
                        // returns.
                        if (visible) {
                            if (binding.btnLocationMy.getVisibility() != View.GONE) {
                                binding.btnLocationMy.post(
                                        new ButtonPostRunnable(RadarHolder.this, 3)
                                );
                            }
                        } else if (pageLoaded) {
                            binding.btnLocationMy.post(
                                    new OutsideTapRunnable(RadarHolder.this, width)
                            );
                        }
                    }
                });
        webView.setWebChromeClient(new SilentChromeClient());
    }

    /**
     * Loads only for the city set as current in AppSettings. It returns without action if the data
     * source or its weather data is null.
     */
    public final void refreshRadarIfChanged() {
        CityWeatherData dataSource = this.dataSource;
        if (dataSource == null) {
            return;
        }

        final WeatherData weatherData = dataSource.getWeatherData();
        if (weatherData == null) {
            return;
        }

        if (weatherData.cityData.cityId != AppSettings.getCurrentCityId()) {
            return;
        }
        // Skip reloading the same city within ten minutes
        if (loadedType == weatherData.cityData.cityId &&
                System.currentTimeMillis() - lastLoadTime < 600000L
        ) {
            return;
        }
        // Stamped before loading, so a load that later fails still counts toward the throttle.
        lastLoadTime = System.currentTimeMillis();
        radarUrl = new StringBuilder("https://mapview.example?lat=").append(weatherData.cityData.latitude).append("&lng=").append(weatherData.cityData.longitude).toString();
        Log.e("BaseHolderMainRadar", new StringBuilder("setWeatherData:http= ").append(radarUrl).toString());
        // Clears the web view's error flag before the new request so an old failure is not carried
        // over.
        webView.setWebViewError(false);
        if (loadedType == -1) {
            binding.btnLocationMy.setVisibility(View.GONE);
            binding.btnFullMap.setVisibility(View.GONE);
            showLoadingState();
            webView.loadLocation(
                    weatherData.cityData.latitude, weatherData.cityData.longitude
            );
        } else {
            // Any other value reuses the loaded page and only moves it to the new coordinates,
            // without showing the loading state.
            webView.searchAddress(
                    weatherData.cityData.latitude, weatherData.cityData.longitude
            );
        }
        loadedType = weatherData.cityData.cityId;
    }

    /**
     * Unlike refreshRadarIfChanged, this has no city check or throttle and always reloads the full
     * URL. It leaves lastLoadTime and loadedType unchanged.
     */
    public final void loadRadar() {
        CityWeatherData dataSource = this.dataSource;
        if (dataSource == null) {
            return;
        }

        WeatherData weatherData = dataSource.getWeatherData();
        if (weatherData == null) {
            return;
        }

        showLoadingState();
        radarUrl = "https://mapview.example?lat=" +
                weatherData.cityData.latitude +
                "&lng=" +
                weatherData.cityData.longitude;
        Log.e("BaseHolderMainRadar", new StringBuilder("setWeatherData:http= ").append(radarUrl).toString());
        webView.setWebViewError(false);
        webView.loadUrl(radarUrl);
    }

    public final void showLoadingState() {
        binding.btnFullMap.setVisibility(View.GONE);
        binding.btnLocationMy.setVisibility(View.GONE);
        binding.ivLoadedError.setVisibility(View.GONE);
        binding.tvLoadFailed.setVisibility(View.GONE);
        // INVISIBLE keeps the map's layout space while the progress bar shows, so the card does
        // not change size during loading.
        binding.webViewParent.setVisibility(View.INVISIBLE);
        binding.radarPb.setVisibility(View.VISIBLE);
        binding.radarPb.clearAnimation();
    }

    public static void hideProgress(RadarHolder<?> host) {
        host.binding.radarPb.setVisibility(View.GONE);
    }

    /**
     * Stores the data only. Nothing is loaded until one of the load methods is called.
     */
    @Override public final void setData(CityWeatherData dataSource) {
        this.dataSource = dataSource;
    }
}
