package maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Called once the map is ready, with the map in a {@link GoogleMapWrapper}. Being an
 * OnMapReadyCallback, it is handed straight to getMapAsync.
 */
public interface MapReadyCallback extends OnMapReadyCallback {
    void onMapReady(GoogleMapWrapper map);

    @Override
    default void onMapReady(GoogleMap map) {
        onMapReady(new GoogleMapWrapper(map));
    }
}
