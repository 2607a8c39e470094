/*
 * Shows a radar map full screen by moving an existing _GoWeatherMapView, handed over through the
 * static weak reference $cachedMapView, out of its parent into this dialog's layout. onViewCreated
 * takes and clears that reference, records where the view sat, turns the fullscreen button into an
 * exit button and gives the view to the dialog. onDestroyView calls exitFullscreen on the view,
 * and AppGlobals.settings.onCleanup pairs with the onLoad call made when the view was taken.
 */
package app.ui.radar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.GoWeatherMapClickListener;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

import forecast.weather.live.R;

import java.lang.ref.WeakReference;

import app.weather.pages.AppGlobals;

public class FullscreenRadarFragment extends DialogFragment {

    /**
     * Must be set before the view is created; it is read once and cleared, and a missing or
     * collected map view makes the dialog dismiss itself.
     */
    public static WeakReference<_GoWeatherMapView> $cachedMapView;

    public _GoWeatherMapView mapView;
    public ViewGroup bannerContainer;
    public Object adHandle;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new FullscreenRadarDialog(requireContext(), getTheme());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout._base_dialog_fragment_web_view, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Goes ahead only while the handed-over map view is still reachable. Otherwise it falls
        // through to dismiss().
        if ($cachedMapView != null && (mapView = $cachedMapView.get()) != null) {
            // Cleared at once, so a later onViewCreated dismisses unless another map view has been
            // handed over.
            $cachedMapView = null;
            ViewGroup webViewParent = view.findViewById(R.id.base_web_view_parent);
            _GoWeatherMapView target = mapView;
            _GoWeatherMapView.MapCallback callback = new GoWeatherMapHost(this);
            // Move the map view out of its own parent into this dialog.
            if (target.originalParent != null) {
                // A set originalParent means the view already has a recorded place; exitFullscreen
                // runs before those fields are overwritten below.
                target.exitFullscreen();
            }
            // Parent, layout params and index are read before removeView, because once removed
            // getParent returns null and indexOfChild returns -1.
            target.originalParent = (ViewGroup) target.getParent();
            target.originalLayoutParams = target.getLayoutParams();
            target.originalIndex = target.originalParent.indexOfChild(target);
            target.originalParent.removeView(target);
            target.binding.baseRadarMapBtnFullscreen.setVisibility(View.VISIBLE);
            webViewParent.addView(target, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Clicks on the button now reach a GoWeatherMapHost built around this fragment.
            target.binding.baseRadarMapBtnFullscreen.setOnClickListener(new GoWeatherMapClickListener(callback));
            target.binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen_exit);
            // The dialog needs the map so that Back can close the map's settings panel before
            // closing the dialog.
            FullscreenRadarDialog dialog = (FullscreenRadarDialog) getDialog();
            if (dialog != null) {
                dialog.mapView = mapView;
            }
            bannerContainer = view.findViewById(R.id.base_layout_banner_ads);
            AppGlobals.settings.onLoad();
            adHandle = null;
            return;
        }
        dismiss();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // mapView is null when onViewCreated found no map view, so nothing is exited then.
        if (mapView != null) {
            mapView.exitFullscreen();
        }
        // bannerContainer is set only on the path that called onLoad, so onCleanup runs only after
        // onLoad.
        if (bannerContainer != null) {
            AppGlobals.settings.onCleanup();
            adHandle = null;
        }
    }

    public static final class FullscreenRadarDialog extends Dialog {
        public _GoWeatherMapView mapView;

        public FullscreenRadarDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public final void dismiss() {
            super.dismiss();
            // Once dismissed, the dialog stops holding the map view.
            mapView = null;
        }

        @Override
        public final void onBackPressed() {
            boolean isConsumed = false;
            // Back first closes an open settings panel. Only when none is open does it close the dialog.
            if (mapView != null && mapView.settingsOpen) {
                // Example: with settingsOpen true, the first Back sets it false and refreshes the
                // loading views; the second Back finds it false and closes the dialog.
                mapView.settingsOpen = false;
                mapView.updateLoadingViews();
                isConsumed = true;
            }
            if (!isConsumed) {
                super.onBackPressed();
            }
        }
    }

}
