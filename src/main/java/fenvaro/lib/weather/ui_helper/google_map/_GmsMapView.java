package fenvaro.lib.weather.ui_helper.google_map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;

import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

import x9.c_2;
import x9.g_2;
import x9.j_2;
import x9.k_2;

public class _GmsMapView extends ConstraintLayout {
    public final _LifecycleHelper lifecycleHelper = new LifecycleCallbacks("GmsMapView");
    public final MapView mapView;
    public final ProgressBar progressBar;

    /**
     * The map and spinner are both pinned to all four parent edges. The map uses MATCH_CONSTRAINT
     * to fill the parent, while the fixed-size spinner ends up centred. The map is added first so
     * the spinner draws above it.
     */
    public _GmsMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(getContext());
        progressBar = new ProgressBar(getContext());
        LayoutParams mapParams = generateDefaultLayoutParams();
        mapParams.width = LayoutParams.MATCH_CONSTRAINT;
        mapParams.height = LayoutParams.MATCH_CONSTRAINT;
        mapParams.startToStart = LayoutParams.PARENT_ID;
        mapParams.topToTop = LayoutParams.PARENT_ID;
        mapParams.endToEnd = LayoutParams.PARENT_ID;
        mapParams.bottomToBottom = LayoutParams.PARENT_ID;
        addView(mapView, mapParams);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
        LayoutParams progressParams = generateDefaultLayoutParams();
        // Converts 64dp to whole pixels and truncates, e.g. density 2.0 gives 128px and 2.625
        // gives 168px, used for both width and height.
        progressParams.width = progressParams.height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        progressParams.startToStart = LayoutParams.PARENT_ID;
        progressParams.topToTop = LayoutParams.PARENT_ID;
        progressParams.endToEnd = LayoutParams.PARENT_ID;
        progressParams.bottomToBottom = LayoutParams.PARENT_ID;
        addView(progressBar, progressParams);
    }
    /**
     * Dark uses opaque orange; otherwise it uses the same white the constructor sets.
     */
    public void setProgressBarDark(boolean dark) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(dark ? 0xFFFF8A00 : 0xFFFFFFFF));
    }
    /**
     * Each callback routes through mapView.a. The MapView's own lifecycle methods are never called
     * from this class, so the host must drive the map through lifecycleHelper.
     */
    private class LifecycleCallbacks extends _LifecycleHelper {
        public LifecycleCallbacks(String tag) {
            super(tag);
        }
        @Override
        public void onCreate() {
            // Create the map delegate with StrictMode checks relaxed.
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
            try {
                x9.a_2 delegateHelper = mapView.a;
                delegateHelper.d(null, new g_2(delegateHelper, null));
                // Runs a_2.b on the view only if delegateHelper.a is still null after the call
                // above.
                if (mapView.a.a == null) {
                    x9.a_2.b(mapView);
                }
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
        }
        @Override
        public void onStart() {
            x9.a_2 delegateHelper = mapView.a;
            delegateHelper.d(null, new j_2(delegateHelper));
        }

        @Override
        public void onResume() {
            x9.a_2 delegateHelper = mapView.a;
            delegateHelper.d(null, new k_2(delegateHelper));
        }
        @Override
        public void onPause() {
            // With no delegate the call goes to c with a per-callback code (5 here, 4 for stop, 1
            // for destroy), so these values must stay distinct.
            x9.a_2 delegateHelper = mapView.a;
            c_2 delegate = delegateHelper.a;
            if (delegate != null) {
                delegate.onPause();
            } else {
                delegateHelper.c(5);
            }
        }
        @Override
        public void onStop() {
            x9.a_2 delegateHelper = mapView.a;
            c_2 delegate = delegateHelper.a;
            if (delegate != null) {
                delegate.m();
            } else {
                delegateHelper.c(4);
            }
        }
        @Override
        public void onDestroy() {
            x9.a_2 delegateHelper = mapView.a;
            c_2 delegate = delegateHelper.a;
            if (delegate != null) {
                delegate.onDestroy();
            } else {
                delegateHelper.c(1);
            }
        }
    }
}
