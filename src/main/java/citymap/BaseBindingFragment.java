/*
 * Base fragment that inflates a view binding and hands it to subclasses. Subclasses supply
 * createBinding, setupViews and onPermissionGranted. onCreateView stores the binding before it
 * calls setupViews. A multiple-permission launcher is registered at construction for subclasses to
 * launch.
 */
package citymap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.weather.ui.WeatherActivityObserver;

import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingFragment<V extends ViewBinding>
        extends Fragment {

    public ActivityResultLauncher<String[]> permissionLauncher;

    public V binding;

    public abstract V createBinding();

    public abstract void setupViews();

    public abstract void onPermissionGranted();

    public BaseBindingFragment() {
        super();
        // Registration happens in the constructor because AndroidX only accepts result
        // registration before the fragment is created; results go to WeatherActivityObserver.
        permissionLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        new WeatherActivityObserver(this, 2));

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding();
        View root = binding == null ? null : binding.getRoot();
        setupViews();
        return root;
    }

}
