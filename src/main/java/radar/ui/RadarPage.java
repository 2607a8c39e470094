/*
 * Builds the full-page version of the radar map and works like the card. The page inflates its
 * layout into the parent, attaches the root, and binds a lifecycle helper to the owner on the main
 * thread. Through that helper the map view's web view is created on create and destroyed on
 * destroy. A change of index pushes the matching provider from the global settings into the map
 * view, and the fullscreen button inside the map is hidden.
 */
package radar.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.scene.AttachCallback;
import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewRadarPageBinding;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

import forecast.weather.live.R;

import weather.WeatherProvider;

public final class RadarPage extends AttachCallback {

    public final BaseViewRadarPageBinding binding;
    public final Lifecycle owner;

    // Forwards the owner's lifecycle to the radar map view.
    public final _LifecycleHelper helper = new _LifecycleHelper("_RadarCardHelper") {
        @Override
        public void onCreate() {
            binding.baseViewRadarMapMapView.createWebView();
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {
            binding.baseViewRadarMapMapView.destroyWebView();
        }
    };


    public RadarPage(ViewGroup parent, Lifecycle owner) {
        // With attachToRoot set to true, the inflated page is added to the parent immediately.
        this.binding = BaseViewRadarPageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        this.owner = owner;
        // The parent's context must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentActivity activity = (FragmentActivity) parent.getContext();
        this.attach(binding.getRoot());
        // Registration has to happen on the main thread. Off the main thread it is posted, so the
        // lifecycle may be bound only after construction finishes.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            helper.bindLifecycle(owner);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    helper.bindLifecycle(owner);
                }
            });
        }
        // GONE removes the fullscreen button from layout entirely. This runs synchronously in the
        // constructor even when the lifecycle binding above was posted.
        binding.baseViewRadarMapMapView.findViewById(R.id.base_radar_map_btn_fullscreen).setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onIndexChanged(int index) {
        // The provider at this index is cast to WeatherProvider, so any other type throws.
        WeatherProvider weatherProvider = (WeatherProvider) AppGlobals.settings.getProvider(index);
        binding.baseViewRadarMapMapView.setWeatherData(weatherProvider);
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void onDetached() {

    }
}
