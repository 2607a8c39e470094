package markers;

import com.google.android.gms.maps.model.Marker;

/**
 * The marker whose info window is asked for; delegate is the map's marker.
 */
public final class MapMarker {
    public final Marker delegate;

    public MapMarker(Marker delegate) {
        this.delegate = delegate;
    }
}
