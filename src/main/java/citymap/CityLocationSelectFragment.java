/*
 * Fragment showing the city location map with a current-position button that is visible only while
 * location permission is missing. Once permission arrives, the map's own location layer is enabled
 * and the button is hidden.
 */
package citymap;

import android.view.View;

import com.fenvaro.weather.base.databinding.FragmentCityLocationSelectBinding;
import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;

import app.aqi2.ActionClickListener2;

public class CityLocationSelectFragment extends BaseBindingFragment<FragmentCityLocationSelectBinding> {

    @Override
    public final void setupViews() {
        // The listener is attached before the visibility check, so the button responds whenever it
        // is shown.
        binding.ivLocationCurrentPosition.setOnClickListener(new ActionClickListener2(this, 12));
        if (CityLocationMapView.hasLocationPermission(getContext())) {
            binding.ivLocationCurrentPosition.setVisibility(View.GONE);
        } else {
            binding.ivLocationCurrentPosition.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPermissionGranted() {
        binding.locationMap.enableMyLocation(true);
        binding.ivLocationCurrentPosition.setVisibility(View.GONE);
    }

    @Override
    public final FragmentCityLocationSelectBinding createBinding() {
        return FragmentCityLocationSelectBinding.inflate(getLayoutInflater());
    }

}
