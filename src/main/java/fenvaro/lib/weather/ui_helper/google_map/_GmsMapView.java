/*
 * Builds a container that stacks a Google Maps MapView filling the whole area and a 64 dp
 * indeterminate spinner centred on top of it, both created in code rather than inflated from XML.
 * Host code reaches the map, the spinner and the lifecycle forwarder through public final fields.
 * It can recolour the spinner with setProgressBarDark.
 */
package fenvaro.lib.weather.ui_helper.google_map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;

import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

public class _GmsMapView extends ConstraintLayout {
    /**
     * Built during field initialisation, before mapView is assigned. That is harmless because the
     * callbacks only read mapView when they are invoked, which is after construction has finished.
     */
    public final _LifecycleHelper lifecycleHelper = new LifecycleCallbacks("GmsMapView");
    public final MapView mapView;
    public final ProgressBar progressBar;

    public _GmsMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(getContext());
        progressBar = new ProgressBar(getContext());
        LayoutParams mapParams = generateDefaultLayoutParams();
        // MATCH_CONSTRAINT together with all four edges pinned to the parent makes the map stretch
        // to the container's full size.
        mapParams.width = LayoutParams.MATCH_CONSTRAINT;
        mapParams.height = LayoutParams.MATCH_CONSTRAINT;
        mapParams.startToStart = LayoutParams.PARENT_ID;
        mapParams.topToTop = LayoutParams.PARENT_ID;
        mapParams.endToEnd = LayoutParams.PARENT_ID;
        mapParams.bottomToBottom = LayoutParams.PARENT_ID;
        // The map is added before the spinner, so the spinner comes later in child order and is
        // drawn over the map.
        addView(mapView, mapParams);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
        LayoutParams progressParams = generateDefaultLayoutParams();
        // Converts 64 dp to pixels for the current screen, truncated by the cast; at a density of
        // 2.0 this gives 128 px for both width and height.
        progressParams.width = progressParams.height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        // With a fixed size and all four edges pinned to the parent, the spinner sits centred over
        // the map.
        progressParams.startToStart = LayoutParams.PARENT_ID;
        progressParams.topToTop = LayoutParams.PARENT_ID;
        progressParams.endToEnd = LayoutParams.PARENT_ID;
        progressParams.bottomToBottom = LayoutParams.PARENT_ID;
        addView(progressBar, progressParams);
    }
    /**
     * When false, this restores the same tint the constructor set, since 0xFFFFFFFF equals
     * Color.WHITE; when true, it uses the other opaque colour.
     */
    public void setProgressBarDark(boolean dark) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(dark ? 0xFFFF8A00 : 0xFFFFFFFF));
    }
    /**
     * Each callback calls the matching MapView lifecycle method. The MapView's own lifecycle
     * methods are never called from anywhere else, so the host must drive the map through
     * lifecycleHelper.
     */
    private class LifecycleCallbacks extends _LifecycleHelper {
        public LifecycleCallbacks(String tag) {
            super(tag);
        }
        /**
         * Passes null as saved state, so no earlier map state is restored, whatever the host
         * saved.
         */
        @Override
        public void onCreate() {
            // MapView relaxes StrictMode itself while it creates the map delegate.
            mapView.onCreate(null);
        }
        @Override
        public void onStart() {
            mapView.onStart();
        }

        @Override
        public void onResume() {
            mapView.onResume();
        }
        @Override
        public void onPause() {
            mapView.onPause();
        }
        @Override
        public void onStop() {
            mapView.onStop();
        }
        @Override
        public void onDestroy() {
            mapView.onDestroy();
        }
    }
}
