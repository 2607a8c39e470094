/*
 * Hosts a map web view in an inflated card and ties the web view's life to a Lifecycle. The nested
 * helper creates the web view on create and destroys it on destroy, and the binding to the
 * lifecycle is made on the main thread. When the selected index changes, the settings provider for
 * that index is cast to WeatherProvider and handed to the web view.
 */
package weather.jma;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.scene.AttachCallback;
import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaMapCardBinding;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;
import weather.WeatherProvider;

public final class JmaMapCardHolder extends AttachCallback {
    public final BaseViewJmaMapCardBinding binding;
    public final MapLifecycleHelper lifecycleHelper;
    public final Lifecycle lifecycleOwner;

    public JmaMapCardHolder(ViewGroup parent, Lifecycle lifecycleOwner) {
        this.lifecycleHelper = new MapLifecycleHelper();
        // Inflates into parent and attaches the root to it right away, then registers the root
        // through attach.
        this.binding = BaseViewJmaMapCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        this.lifecycleOwner = lifecycleOwner;
        FragmentActivity context = (FragmentActivity) parent.getContext();
        attach(binding.getRoot());
        // Calls bindLifecycle directly when already on the main thread; otherwise it is posted to
        // the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lifecycleHelper.bindLifecycle(lifecycleOwner);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    lifecycleHelper.bindLifecycle(lifecycleOwner);
                }
            });
        }
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void onIndexChanged(int index) {
        // Throws ClassCastException if the provider at this index is not a WeatherProvider.
        WeatherProvider data = (WeatherProvider) AppGlobals.settings.getProvider(index);
        binding.baseJmaJmaMapWebView.setWeatherData(data);
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void onProgressChanged(int color) {
    }

    private final class MapLifecycleHelper extends _LifecycleHelper {
        MapLifecycleHelper() {
            super("_JmaMapCardHelper");
        }

        @Override
        public final void onCreate() {
            binding.baseJmaJmaMapWebView.createWebView();
        }

        @Override
        public final void onDestroy() {
            binding.baseJmaJmaMapWebView.destroyWebView();
        }

        @Override
        public final void onStart() {
        }

        @Override
        public final void onStop() {
        }

        @Override
        public final void onResume() {
        }

        @Override
        public final void onPause() {
        }
    }
}
