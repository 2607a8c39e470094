/*
 * Builds the full-page radar map in the same way as the card: it inflates the layout into the
 * container, ties the map view's web view to a lifecycle and wires temperature, rain and wind
 * buttons to layers 1, 2 and 3. Unlike the card, it turns off the map view's own fullscreen button
 * and never casts the context to an activity. Button highlights follow the map view's
 * layer-changed callback, not the clicks themselves.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewMsnRadarMapPageBinding;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

import forecast.weather.live.R;

import weather.WeatherProvider;

import app.weather.pages.AppGlobals;

import app.scene.AttachCallback;

public final class MsnRadarMapPageHelper extends AttachCallback {
    public final BaseViewMsnRadarMapPageBinding binding;
    public final Lifecycle lifecycleOwner;
    /**
     * Creates the map's web view when the bound lifecycle is created and destroys it on destroy.
     * The other four lifecycle events are ignored.
     */
    public final _LifecycleHelper lifecycleHelper = new _LifecycleHelper("_MsnRadarMapCardHelper") {
        @Override
        public final void onCreate() {
            binding.baseViewRadarMapMapView.createWebView();
        }

        @Override
        public final void onPause() {

        }

        @Override
        public final void onDestroy() {
            binding.baseViewRadarMapMapView.destroyWebView();
        }

        @Override
        public final void onStop() {

        }

        @Override
        public final void onStart() {

        }

        @Override
        public final void onResume() {

        }
    };

    public MsnRadarMapPageHelper(ViewGroup container, Lifecycle lifecycleOwner) {
        // attachToParent is true, so the page layout is added to the container as soon as it is
        // inflated.
        binding = BaseViewMsnRadarMapPageBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        this.lifecycleOwner = lifecycleOwner;
        attach(binding.getRoot());
        // Turns off the map's fullscreen button for this page. This happens before the lifecycle
        // is bound below.
        binding.baseViewRadarMapMapView.setFullscreenBtnVisible(false);
        // Binding always happens on the main thread. When the constructor runs elsewhere, it is
        // posted to the main looper and so completes after the constructor returns.
        if (Looper.getMainLooper() == Looper.myLooper()){
            lifecycleHelper.bindLifecycle(lifecycleOwner);
        }else{
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycleHelper.bindLifecycle(lifecycleOwner);
                }
            });
        }
        // Only the reported layer's button gets the light background. Layer 1 lights temperature,
        // 2 lights rain and 3 lights wind, and any other value, such as 0, leaves all three dark.
        binding.baseViewRadarMapMapView.setOnLayerChangedListener(new _MsnRadarMapWebView.OnLayerChangedListener() {
            @Override
            public void onLayerChanged(int layer) {
                switch (layer) {
                    case 3:
                        binding.baseRadarMapBtnTemp.setBackgroundResource(R.drawable._base_radar_settings_item_bg_dark);
                        binding.baseRadarMapBtnRain.setBackgroundResource(R.drawable._base_radar_settings_item_bg_dark);
                        binding.baseRadarMapBtnWind.setBackgroundResource(R.drawable._base_radar_settings_item_bg);
                        break;
                    case 2:
                        binding.baseRadarMapBtnTemp.setBackgroundResource(R.drawable._base_radar_settings_item_bg_dark);
                        binding.baseRadarMapBtnRain.setBackgroundResource(R.drawable._base_radar_settings_item_bg);
                        binding.baseRadarMapBtnWind.setBackgroundResource(R.drawable._base_radar_settings_item_bg_dark);
                        break;
                    case 1:
                        binding.baseRadarMapBtnTemp.setBackgroundResource(R.drawable._base_radar_settings_item_bg);
                        binding.baseRadarMapBtnRain.setBackgroundResource(R.drawable._base_radar_settings_item_bg_dark);
                        binding.baseRadarMapBtnWind.setBackgroundResource(R.drawable._base_radar_settings_item_bg_dark);
                        break;
                    default:
                        binding.baseRadarMapBtnTemp.setBackgroundResource(R.drawable._base_radar_settings_item_bg_dark);
                        binding.baseRadarMapBtnRain.setBackgroundResource(R.drawable._base_radar_settings_item_bg_dark);
                        binding.baseRadarMapBtnWind.setBackgroundResource(R.drawable._base_radar_settings_item_bg_dark);
                        break;
                }
            }
        });
        // Clicks are dropped while AppGlobals.shouldThrottle() returns true. The map view, not
        // this handler, later reports the new layer and so drives the highlight.
        binding.baseRadarMapBtnTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobals.shouldThrottle()) return;
                binding.baseViewRadarMapMapView.setLayer(1);
            }
        });
        binding.baseRadarMapBtnRain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobals.shouldThrottle()) return;
                binding.baseViewRadarMapMapView.setLayer(2);
            }
        });
        binding.baseRadarMapBtnWind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobals.shouldThrottle()) return;
                binding.baseViewRadarMapMapView.setLayer(3);
            }
        });
    }

    /**
     * Takes the provider for the newly selected index from AppGlobals.settings and hands it to the
     * map. A provider that is not a WeatherProvider makes the cast throw.
     */
    @Override
    public final void onIndexChanged(int newIndex) {
        WeatherProvider weatherProvider = (WeatherProvider) AppGlobals.settings.getProvider(newIndex);
        binding.baseViewRadarMapMapView.setWeatherData(weatherProvider);
    }

    /**
     * The remaining attach callbacks have nothing to do on this page.
     */
    @Override
    public final void onAttached() {

    }

    @Override
    public final void onDetached() {

    }

    @Override
    public final void onProgressChanged(int progress) {

    }
}
