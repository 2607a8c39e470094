/*
 * Shows the radar full screen by borrowing the WebView cached in WebViewFactory, or a new one when
 * none is cached. The WebView is moved into this dialog's container, and on dismiss it is moved
 * back to its previous parent. A fresh WebView gets loadRadar, while a cached one keeps whatever
 * page it already holds. WebPageListener reacts to page events by toggling the error views and
 * buttons, and MapButtonsRunnable sets isMapMode, which BackKeyListener reads to choose between
 * closing the page's settings and dismissing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenvaro.weather.base.databinding.BaseLayoutGoRadarBinding;
import com.fenvaro.weather.view.widget.GoWeatherWebView;

import app.settings.AppSettings;
import app.settings.InsetsUtils;
import app.aqi2.DialogClickListener;
import app.aqi2.ScreenActionClickListener;
import app.aqi2.ScreenClickListener;
import model.CityWeatherData;
import forecast.weather.live.R;
import webview.WebViewFactory;
import weather2.WeatherData;

public class BaseRadarDialogFragment extends DialogFragment {
    public static final int DEFAULT_FLAG;
    public GoWeatherWebView webView;
    public BaseLayoutGoRadarBinding binding;
    public long lastLoadTime = 0;
    public CityWeatherData locator;
    /**
     * The parent the WebView had before it was borrowed; onDismiss re-adds the WebView there, and
     * it stays null when the WebView was detached.
     */
    public ViewParent originalWebParent;
    /**
     * Written by MapButtonsRunnable and read by BackKeyListener; when false, back closes the
     * page's settings panel instead of the dialog.
     */
    public boolean isMapMode = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The style must be set before the dialog is created, which is why it is set in onCreate
        // rather than later.
        setStyle(STYLE_NORMAL, R.style.Radar_FullScreenDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_layout_go_radar, container, false);
        binding = BaseLayoutGoRadarBinding.bind(view);
        // Keeps layout-change animations inside radarContent from also animating its ancestors.
        binding.radarContent.getLayoutTransition().setAnimateParentHierarchy(false);

        boolean needLoadRadar = false;
        WebViewFactory webViewFactory = WebViewFactory.getInstance();
        // A cached WebView may already show the radar page, so loading is requested only when a
        // new WebView had to be created.
        webView = WebViewFactory.cachedWebView;
        if (webView == null) {
            needLoadRadar = true;
            webView = webViewFactory.create(getContext());
        }

        // A view can have only one parent, and addView throws if the WebView is still attached
        // elsewhere, so it is detached first.
        originalWebParent = webView.getParent();
        if (originalWebParent != null) {
            ((ViewGroup) originalWebParent).removeView(webView);
        }
        binding.webViewParent.addView(webView);
        // Set while the WebView sits in this dialog and cleared in onDismiss; invalidate forces a
        // redraw with the new value.
        webView.infoVisible = true;
        webView.invalidate();
        // Only the current city id is set, so loadRadar depends on getWeatherData resolving the
        // weather data from that id.
        locator = new CityWeatherData();
        locator.setCityId(AppSettings.getCurrentCityId());
        if (needLoadRadar) {
            loadRadar();
        }

        binding.ivLoadedError.setOnClickListener(new ScreenClickListener(this, 8));
        binding.btnLocationMy.setOnClickListener(new ScreenActionClickListener(this, 9));
        binding.btnExitFullMap.setOnClickListener(new DialogClickListener(this, 14));
        // The listener receives page-load and settings callbacks and drives the error views and
        // the map buttons.
        webView.setOnPageFinishedListeners(new WebPageListener(this));
        return view;
    }

    // Exit full screen
    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The WebView is moved back only if it is still in this dialog's container, so a repeated
        // dismiss, or a WebView already taken elsewhere, is left untouched.
        ViewParent webParent = webView.getParent();
        if (webParent == binding.webViewParent) {
            binding.webViewParent.removeView(webView);
            if (originalWebParent != null) {
                ((ViewGroup)originalWebParent).addView(webView);
            }
            webView.infoVisible = false;
            webView.invalidate();
        }
        super.onDismiss(dialog);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Stretches the dialog window to full width and height each time the fragment
                // starts.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public final void loadRadar() {
        // With no locator or no weather data it returns without touching the views, so an earlier
        // error state stays visible.
        if (locator == null) return;
        WeatherData weatherData = locator.getWeatherData();
        if (weatherData == null) return;
        binding.btnLocationMy.setVisibility(View.GONE);
        binding.ivLoadedError.setVisibility(View.GONE);
        binding.tvLoadFailed.setVisibility(View.GONE);
        // The error flag is cleared and the error views are hidden before the new location is
        // requested, so a retry starts from a clean state.
        webView.setWebViewError(false);
        webView.loadLocation(weatherData.cityData.latitude, weatherData.cityData.longitude);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Acts only if a dialog already exists at attach time; when the display reports a cutout,
        // FLAG_FULLSCREEN is removed from the window flags.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) return;
            View decorView = window.getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            if (InsetsUtils.hasDisplayCutout(getContext(), insets)) {
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setAttributes(attrs);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        if (view == null) {
            return;
        }
        // Lắng nghe phím back
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener(this));
    }


    static {
        DEFAULT_FLAG = 0;
    }
}
