package maps;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import markers.MapMarker;

/**
 * The map a {@link MapReadyCallback} receives: the Google map, with the listener shapes the app's
 * map screens register on it. delegate is the map itself.
 */
public final class GoogleMapWrapper {
    public final GoogleMap delegate;

    public GoogleMapWrapper(GoogleMap delegate) {
        this.delegate = delegate;
    }

    public UiSettings getUiSettings() {
        return delegate.getUiSettings();
    }

    public Projection getProjection() {
        return delegate.getProjection();
    }

    public CameraPosition getCameraPosition() {
        return delegate.getCameraPosition();
    }

    public void moveCamera(CameraUpdate update) {
        delegate.moveCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        delegate.animateCamera(update);
    }

    public void setMinZoomPreference(float zoom) {
        delegate.setMinZoomPreference(zoom);
    }

    /** Removes every marker (and any other overlay) from the map. */
    public void clear() {
        delegate.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        return delegate.addMarker(options);
    }

    public void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
        delegate.setOnCameraIdleListener(listener);
    }

    /** One listener for both camera moves and the camera coming to rest. */
    public void setCameraListener(CameraListener listener) {
        delegate.setOnCameraMoveListener(listener);
        delegate.setOnCameraIdleListener(listener);
    }

    /** Marker info windows keep the map's default frame; the adapter gives their contents. */
    public void setInfoWindowAdapter(final InfoWindowAdapter adapter) {
        if (adapter == null) {
            delegate.setInfoWindowAdapter(null);
            return;
        }
        delegate.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return adapter.getInfoContents(new MapMarker(marker));
            }
        });
    }

    public interface InfoWindowAdapter {
        View getInfoContents(MapMarker marker);
    }

    public interface CameraListener extends GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {
    }

    public interface CameraIdleListener extends GoogleMap.OnCameraIdleListener {
    }

    public interface OnCameraIdleListener extends GoogleMap.OnCameraIdleListener {
    }
}
