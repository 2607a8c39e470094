/*
 * Builds the radar map card: it inflates the card layout into the container, ties the map view's
 * web view to a lifecycle and wires three layer buttons to the map. The buttons only request a
 * layer through setLayer(1, 2 or 3). Their highlight changes only when the map view reports a
 * layer change, so the map decides which button looks active. onIndexChanged feeds the map the
 * weather provider for a newly selected index, and the other attach callbacks do no work.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewMsnRadarMapCardBinding;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

import forecast.weather.live.R;

import weather.WeatherProvider;

import app.weather.pages.AppGlobals;

import app.scene.AttachCallback;

public final class MsnRadarMapCardHelper extends AttachCallback {
    public final BaseViewMsnRadarMapCardBinding binding;
    public final Lifecycle lifecycleOwner;
    /**
     * Creates the map's web view on the bound lifecycle's create event and destroys it on destroy.
     * Pause, stop, start and resume are ignored, so the web view lives from create to destroy.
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

    public MsnRadarMapCardHelper(ViewGroup container, Lifecycle lifecycleOwner) {
        // Inflating with attachToParent true adds the card to the container at once. The
        // container's context must be a FragmentActivity, or the cast below throws
        // ClassCastException.
        binding = BaseViewMsnRadarMapCardBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        this.lifecycleOwner = lifecycleOwner;
        final FragmentActivity context = (FragmentActivity) container.getContext();
        attach(binding.getRoot());
        // bindLifecycle always runs on the main thread. It runs straight away when the constructor
        // is already on the main thread. Otherwise it is posted to the main looper and happens
        // only after this constructor has returned.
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
        // Gives the light background to the one button whose layer was reported and the dark one
        // to the other two. For example, layer 2 lights the rain button only. Any other value,
        // including 0, darkens all three.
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
        // Each button drops the click while AppGlobals.shouldThrottle() returns true. Otherwise it
        // asks the map for its layer: temperature is 1, rain is 2 and wind is 3.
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
     * Looks up the provider stored for the new index in AppGlobals.settings and passes it to the
     * map view. The cast throws ClassCastException if that provider is not a WeatherProvider.
     */
    @Override
    public final void onIndexChanged(int newIndex) {
        WeatherProvider weatherProvider = (WeatherProvider) AppGlobals.settings.getProvider(newIndex);
        binding.baseViewRadarMapMapView.setWeatherData(weatherProvider);
    }

    /**
     * Attaching, detaching and progress changes need no work in this card.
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
