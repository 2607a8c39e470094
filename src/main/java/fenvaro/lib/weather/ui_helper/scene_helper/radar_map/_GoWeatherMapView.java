/*
 * Shows a radar map web page inside a constraint layout, with native overlay controls for
 * locating, refreshing, zooming, choosing a layer, settings and fullscreen. initWebView creates
 * the web view lazily, installs a WebViewClient and exposes this object to page scripts as
 * "android". Both initWebView and setLocation call loadMap, which builds the URL from the stored
 * coordinates and the saved layer. When a page finishes, injected scripts hide the site's own
 * chrome, push unit settings and the current layer, and then run a check that calls back
 * checkPageSucceed or checkPageFailed. Runnables posted on this view move loadState between
 * loading, failed and loaded; updateLoadingViews turns that state, together with settingsOpen,
 * into overlay visibility.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewGoWeatherMapWidgetsBinding;

import forecast.weather.live.R;

import app.weather.pages.AppGlobals;
import app.radar.ui.GoWeatherExpandListener;
import app.radar.ui.GoWeatherCollapseListener;
import app.radar.ui.GoWeatherSpinnerAnimatorListener;
import app.radar.ui.GoWeatherMarkerSearchListener;
import app.radar.ui.GoWeatherLongClickListener;
import app.radar.ui.GoWeatherMenuClickListener;
import app.radar.ui.GoWeatherZoomInClickListener;
import app.radar.ui.GoWeatherZoomOutClickListener;
import app.radar.ui.GoWeatherTempClickListener;
import app.radar.ui.GoWeatherWindClickListener;
import app.radar.ui.GoWeatherRainClickListener;
import app.radar.ui.GoWeatherSnowClickListener;
import app.radar.ui.GoWeatherHumidityClickListener;
import app.radar.ui.GoWeatherCloudsClickListener;
import app.radar.ui.GoWeatherPressureClickListener;
import app.radar.ui.GoWeatherAttachStateListener;

import java.util.Locale;

/**
 * 雷达地图视图，通过{@link WebView}加载网页地图并用脚本调整网页内容
 */
public class _GoWeatherMapView extends ConstraintLayout {
    /**
     * Each layer constant is both the value stored in preferences and the layer id passed to the
     * page's changeLayer; loadMap strips "-layout" for the overlay query, so "rain-layout" becomes
     * "rain".
     */
    private static final String LAYER_TEMP = "temp-layout";
    private static final String LAYER_WIND = "wind-layout";
    private static final String LAYER_RAIN = "rain-layout";
    private static final String LAYER_SNOW = "snow-layout";
    private static final String LAYER_HUMIDITY = "humidity-layout";
    private static final String LAYER_CLOUDS = "clouds-layout";
    private static final String LAYER_PRESSURE = "pressure-layout";
    private static final String TAG = "_GoWeatherMapView";

    public static final int ZERO_VALUE = 0;
    /**
     * 作用为加载URL并使用JavaScript脚本操作网页内容
     */
    public TouchInterceptWebView webView;
    /**
     * The fullscreen listener and visibility are remembered so that exitFullscreen can restore the
     * button; while originalParent is non-null the setters only store them.
     */
    public View.OnClickListener fullscreenListener;
    public boolean fullscreenVisible = true;


    public _GoWeatherMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the overlay widgets as children of this layout;
        // the web view is later inserted at index 0 so it is drawn beneath them.
        binding = BaseViewGoWeatherMapWidgetsBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // loadState is still 0 here (field initializers run before the constructor body), so every
        // loading, control and settings overlay starts hidden until loadMap sets state 1.
        updateLoadingViews();

        binding.baseRadarMapBtnLocate.setOnClickListener(new GoWeatherMarkerSearchListener(this));
        binding.baseRadarMapBtnLocate.setOnLongClickListener(new GoWeatherLongClickListener(this));

        binding.baseRadarMapBtnRefresh.setOnClickListener(new GoWeatherMenuClickListener(this));

        binding.baseRadarMapBtnZoomIn.setOnClickListener(new GoWeatherZoomInClickListener(this));

        binding.baseRadarMapBtnZoomOut.setOnClickListener(new GoWeatherZoomOutClickListener(this));

        binding.baseRadarMapBtnTypeTemp.baseRadarMapTypeIvIcon.setImageResource(R.drawable._base_radar_type_temp);
        binding.baseRadarMapBtnTypeWind.baseRadarMapTypeIvIcon.setImageResource(R.drawable._base_radar_type_wind);
        binding.baseRadarMapBtnTypeRain.baseRadarMapTypeIvIcon.setImageResource(R.drawable._base_radar_type_rain);
        binding.baseRadarMapBtnTypeSnow.baseRadarMapTypeIvIcon.setImageResource(R.drawable._base_radar_type_snow);
        binding.baseRadarMapBtnTypeHum.baseRadarMapTypeIvIcon.setImageResource(R.drawable._base_radar_type_hum);
        binding.baseRadarMapBtnTypeCloud.baseRadarMapTypeIvIcon.setImageResource(R.drawable._base_radar_type_clouds);
        binding.baseRadarMapBtnTypePressure.baseRadarMapTypeIvIcon.setImageResource(R.drawable._base_radar_type_pressure);

        binding.baseRadarMapBtnTypeTemp.baseRadarMapTypeTvType.setText(R.string.Accu_Temperature);
        binding.baseRadarMapBtnTypeWind.baseRadarMapTypeTvType.setText(R.string.Wech_wind);
        binding.baseRadarMapBtnTypeRain.baseRadarMapTypeTvType.setText(R.string.Accu_Rain);
        binding.baseRadarMapBtnTypeSnow.baseRadarMapTypeTvType.setText(R.string.Accu_Snow);
        binding.baseRadarMapBtnTypeHum.baseRadarMapTypeTvType.setText(R.string.Accu_Bullet_RelativeHumidity);
        binding.baseRadarMapBtnTypeCloud.baseRadarMapTypeTvType.setText(R.string.Accu_CloudCover);
        binding.baseRadarMapBtnTypePressure.baseRadarMapTypeTvType.setText(R.string.Accu_Pressure);

        binding.baseRadarMapBtnTypeTemp.getRoot().setOnClickListener(new GoWeatherTempClickListener(this));
        binding.baseRadarMapBtnTypeWind.getRoot().setOnClickListener(new GoWeatherWindClickListener(this));
        binding.baseRadarMapBtnTypeRain.getRoot().setOnClickListener(new GoWeatherRainClickListener(this));
        binding.baseRadarMapBtnTypeSnow.getRoot().setOnClickListener(new GoWeatherSnowClickListener(this));
        binding.baseRadarMapBtnTypeHum.getRoot().setOnClickListener(new GoWeatherHumidityClickListener(this));
        binding.baseRadarMapBtnTypeCloud.getRoot().setOnClickListener(new GoWeatherCloudsClickListener(this));
        binding.baseRadarMapBtnTypePressure.getRoot().setOnClickListener(new GoWeatherPressureClickListener(this));

        binding.baseRadarMapBtnType.setOnClickListener(new GoWeatherExpandListener(this));

        binding.baseRadarMapBtnCloseSettings.setOnClickListener(new GoWeatherCollapseListener(this));
        // Runs from 0 to 1 linearly every 1.5 s and repeats without end (-1 is
        // ValueAnimator.INFINITE); the spinner listener receives each frame's value.
        progressAnimator = ValueAnimator.ofFloat(0, 1.0F);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(1500);
        progressAnimator.setRepeatCount(-1);
        progressAnimator.addUpdateListener(new GoWeatherSpinnerAnimatorListener(this));

        binding.baseRadarMapProgressBar.addOnAttachStateChangeListener(new GoWeatherAttachStateListener(this));
    }

    /**
     * 通过脚本隐藏某个ID对应的组件
     *
     * @param className 要隐藏的组件ID
     */
    public final void hideElementById(String className) {
        // Builds a javascript: URL that runs an immediately invoked function; the id is placed
        // inside single quotes as is, so it must not contain a quote. For "search_box" the page
        // runs getElementById('search_box').style.display='none'.
        final StringBuilder builder = new StringBuilder();
        builder.append("javascript:(function(){ console.log('hide:").append(className).append("');");
        builder.append("document.getElementById('").append(className).append("').style.display='");
        builder.append("none").append("';");
        builder.append("})();");
        this.webView.loadUrl(builder.toString());
    }

    /**
     * 通过脚本隐藏某个className的组件
     *
     * @param className 要隐藏的组件Class
     */
    public final void hideElementsByClass(String className) {
        // Changing style.display does not remove the class, so the live collection keeps its
        // length while the loop walks it by index.
        final StringBuilder builder = new StringBuilder();
        builder.append("javascript:(function(){ console.log('hide:").append(className).append("');");
        builder.append("var ele = document.getElementsByClassName('").append(className).append("');");
        builder.append("for (i = 0; i < ele.length; i++) {ele[i].style.display='");
        builder.append("none").append("';}})();");
        this.webView.loadUrl(builder.toString());
    }

    /**
     * Page scripts call this on a WebView background thread, so post moves the work to the UI
     * thread; removing the pending callback first keeps the 1 s timeout from running the failure a
     * second time.
     */
    @JavascriptInterface
    public void checkPageFailed() {
        removeCallbacks(loadFailedRunnable);
        post(loadFailedRunnable);
    }

    /**
     * Cancels the pending 1 s failure timeout and posts showLoadedRunnable, which sets loadState
     * to 3 and shows the map controls.
     */
    @JavascriptInterface
    public void checkPageSucceed() {
        removeCallbacks(loadFailedRunnable);
        post(showLoadedRunnable);
    }

    /**
     * 设置全屏按钮的点击监听
     *
     * @param fullscreenFunction 全屏设置的监听器
     */
    public void setFullscreenFunction(View.OnClickListener fullscreenFunction) {
        this.fullscreenListener = fullscreenFunction;
        // While fullscreen, the button carries a different listener, so the new one is only stored
        // and is attached by exitFullscreen.
        if (this.originalParent != null) {
            return;
        }
        this.binding.baseRadarMapBtnFullscreen.setOnClickListener(fullscreenFunction);
    }

    public void setFullscreenVisible(boolean fullscreenVisible) {
        this.fullscreenVisible = fullscreenVisible;
        if (this.originalParent != null) {
            return;
        }
        this.binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenVisible ? VISIBLE : GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        // Calling this again is a no-op while a web view exists; destroyWebView sets the field
        // back to null so it can be recreated.
        if (this.webView != null) {
            return;
        }
        TouchInterceptWebView newWebView = null;
        // If construction throws, the error is rethrown when AppGlobals.initialized is true;
        // otherwise it is only logged and the view stays without a map.
        try {
            newWebView = new TouchInterceptWebView(getContext());
        } catch (Throwable e) {
            if (AppGlobals.initialized) {
                throw new IllegalStateException(e);
            }
            Log.e(TAG, "create: ", e);
        }
        if (newWebView == null) return;

        this.webView = newWebView;
        ViewGroup.MarginLayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        // Index 0 with MATCH_PARENT in both directions makes the page fill the layout behind every
        // overlay.
        addView(this.webView, 0, layoutParams);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d(TAG, "onPageStarted: url=" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished: url=" + url);
                // loadFailedRunnable loads about:blank, so that page gets no injections and no
                // page check.
                if ("about:blank".equals(url)) return;

                // The order matters: the site's header, search, zoom and settings widgets are
                // hidden first, then the map and timeline bar are resized, and only then are the
                // layer and units applied.
                if (_GoWeatherMapView.this.webView != null) {
                    hideElementById("headRadar");
                    hideElementById("search_box");
                    hideElementById("zoom_box");
                    hideElementById("expand_box");
                    hideElementsByClass("map_info_container");
                    hideElementsByClass("setting_wrapper");
                    webView.loadUrl("javascript:(function(){ document.getElementsByClassName('container')[0].style.display='none';document.getElementById('header_home').getElementsByTagName('div')[0].style.height='0px'})();");
                    webView.loadUrl("javascript:(function(){ console.log('resetMap:');document.getElementById('map').style.height='100%';})();");
                    webView.loadUrl("javascript:(function(){ console.log('resetTimeBar:');document.getElementsByClassName('timeline-bar')[0].style.left='10px';document.getElementsByClassName('timeline-bar')[0].style.right='10px';document.getElementsByClassName('timeline-bar')[0].style.width='100%';})();");
                    // updateLayer injects scripts only when the saved layer differs from
                    // lastSaveType.
                    updateLayer();

                    StringBuilder builder = new StringBuilder();
                    final String hour = AppGlobals.settings.is24HourFormat() ? "24h" : "12h";
                    final String temp = AppGlobals.settings.isMetric() ? "c" : "f";
                    String windUnit;
                    // Maps the wind unit index to the page's unit code: 1 gives "mph", 2 gives
                    // "ms", 3 gives "kt", and 0 or any other value gives "kmh".
                    switch (AppGlobals.settings.getWindUnitIndex()) {
                        case 2:
                            windUnit = "ms";
                            break;
                        case 3:
                            windUnit = "kt";
                            break;
                        case 1:
                            windUnit = "mph";
                            break;
                        case 0:
                        default:
                            windUnit = "kmh";
                            break;
                    }
                    final String wind = windUnit;
                    // 网页端的降水、气压单位固定使用 mm 与 hpa
                    builder.append("javascript:(function(){ setting_obj['unit-temp-layout'] = '").append(temp);
                    builder.append("';setting_obj['unit-rain-layout'] = '").append("mm");
                    builder.append("';setting_obj['unit-snow-layout'] = '").append("mm");
                    builder.append("';setting_obj['unit-wind-layout'] = '").append(wind);
                    builder.append("';setting_obj['unit-pressure-layout'] = '").append("hpa");
                    builder.append("';setting_obj['unit-humidity-layout'] = 'percent");
                    // Humidity is fixed to percent, clouds to mm, height to m, distance to km and
                    // language to en; the timezone comes from the page's own get_client_timezone.
                    builder.append("';setting_obj['unit-clouds-layout'] = '").append("mm");
                    builder.append("';setting_obj['unit-height-layout'] = '").append("m");
                    builder.append("';setting_obj['unit-distance-layout'] = '").append("km");
                    builder.append("';setting_obj['unit-time-layout'] = '").append(hour);
                    builder.append("';setting_obj['unit-timezone-layout'] = get_client_timezone();");
                    builder.append("setting_obj['unit-language-layout'] = 'en';})();");
                    webView.loadUrl(builder.toString());
                    // These page functions are sent after the script that fills setting_obj, so
                    // they work with the new unit values.
                    webView.loadUrl("javascript:redrawUnit();");
                    webView.loadUrl("javascript:changeHourSetting();");
                }

                // pageCheckPending is set only by loadMap, so only the first finished page of each
                // load cancels the 15 s retry and runs the check. The 1 s failure timeout is armed
                // before the check script; if the bridge never answers, the load is marked failed.
                if (pageCheckPending) {
                    removeCallbacks(loadMapRunnable);
                    pageCheckPending = false;
                    postDelayed(loadFailedRunnable, 1000);
                    if (_GoWeatherMapView.this.webView != null) {
                        webView.loadUrl("javascript:(function(){ console.log('checkPage:');var map = document.getElementById('map');if(map){window.android.checkPageSucceed();}else{window.android.checkPageFailed();}})();");
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // While a check is pending, onPageFinished will run it. After that, each resource
                // error schedules the same 1 s timeout and re-checks whether the page still has a
                // map element.
                if (!pageCheckPending) {
                    postDelayed(loadFailedRunnable, 1000);
                    if (_GoWeatherMapView.this.webView != null) {
                        webView.loadUrl("javascript:(function(){ console.log('checkPage:');var map = document.getElementById('map');if(map){window.android.checkPageSucceed();}else{window.android.checkPageFailed();}})();");
                    }
                }

                if (AppGlobals.initialized) {
                    Log.d(TAG, "onReceivedError: " + error.getDescription());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from navigating to any URL containing this
                // host; every other URL loads in place.
                return url.contains("www.ecmwf.int");
            }
        });


        webView.setWebChromeClient(new ConsoleLogChromeClient());

        WebSettings settings = webView.getSettings();
        // JavaScript is needed both for the injected javascript: URLs and for the bridge calls.
        // Compatibility mode lets some insecure subresources load inside the https page.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Registers this object as window.android, the name the check script calls. The loadMap
        // call that follows does nothing until setLocation has supplied a location name.
        webView.addJavascriptInterface(this, "android");
        loadMap();
    }

    public final void destroyWebView() {
        if (webView == null) return;

        // Fullscreen is left first so the view is back in its original parent before its content
        // is torn down.
        if (originalParent != null) {
            exitFullscreen();
        }
        webView.removeJavascriptInterface("android");
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.stopLoading();
        // Pending runnables are removed so none of them reloads or updates a web view that is
        // about to be destroyed.
        removeCallbacks(this.loadMapRunnable);
        removeCallbacks(this.loadFailedRunnable);
        removeCallbacks(this.showLoadedRunnable);
        removeView(webView);
        webView.destroy();
        webView = null;
    }

    public final void updateLoadingViews() {
        Log.d(TAG, "_GoWeatherMapCardHelper.loadingCallback:" +
                "loading=" + loadState + ", " +
                "settings=" + settingsOpen);
        // State 1 shows the thumbnail and progress bar, and state 2 shows the thumbnail and
        // refresh group. State 3 shows either the control buttons or the settings panel, chosen by
        // settingsOpen, and any other value hides all of them; for example, 3 with settingsOpen
        // true shows only the settings panel.
        binding.baseRadarMapIvThumb.setVisibility((loadState == 1 || loadState == 2) ? VISIBLE : GONE);
        binding.baseRadarMapDivBtn.setVisibility((loadState == 3 && !settingsOpen) ? VISIBLE : GONE);
        binding.baseRadarMapDivSettings.setVisibility((loadState == 3 && settingsOpen) ? VISIBLE : GONE);

        binding.baseRadarMapProgressBar.setVisibility((loadState == 1) ? VISIBLE : GONE);
        binding.baseRadarMapGroupRefresh.setVisibility((loadState == 2) ? VISIBLE : GONE);
    }

    public final void setLocation(String locationName, double nowLatitude, double nowLongitude) {
        this.locationName = locationName;
        // Locale.US keeps a dot as the decimal separator on every device, and five decimals round
        // 51.5073509 to "51.50735".
        this.latitude = String.format(Locale.US, "%.5f", nowLatitude);
        this.longitude = String.format(Locale.US, "%.5f", nowLongitude);

        loadMap();
    }

    public final void loadMap() {
        // A load needs both a web view and a non-empty location name, so initWebView and
        // setLocation can run in either order and the second call starts the load.
        if (this.webView == null || TextUtils.isEmpty(locationName)) {
            return;
        }

        // Arms the one-time page check in onPageFinished and switches the overlays to the spinner.
        pageCheckPending = true;
        loadState = 1;
        updateLoadingViews();

        // With lat "51.50735", lng "-0.12776" and saved layer "wind-layout", the URL ends
        // "?lat=51.50735&lng=-0.12776&zoom=11&overlay=wind".
        String urlTemplate = "https://goweatherradar.com/radar-map?lat=%s&lng=%s&zoom=11&overlay=" + getSaveType().replace("-layout", "");
        String url = String.format(Locale.US, urlTemplate, latitude, longitude);
        Log.d(TAG, "_GoWeatherMapView.loadUrl:" + locationName + ", " + url);
        webView.loadUrl(url);
        // Removing before posting keeps only one 15 s retry pending; if onPageFinished does not
        // cancel it in time, loadMap runs again.
        this.removeCallbacks(loadMapRunnable);
        this.postDelayed(loadMapRunnable, 15000);
    }

    public final void updateLayer() {
        final String type = getSaveType();
        // lastSaveType starts as null, so the first call always injects. Any later call with an
        // unchanged layer returns before webView is used; a changed layer expects initWebView to
        // have run.
        if (type.equals(this.lastSaveType)) {
            return;
        }
        this.lastSaveType = type;
        this.webView.loadUrl("javascript:changeLayer('" + type + "','none');");

        StringBuilder builder = new StringBuilder();
        // The script hides every .unit element, then, inside "#unit-" plus the layer id, shows the
        // one whose data-unit equals that layer's entry in setting_obj and calls
        // change_setting_action. It relies on the page's jQuery $ function.
        builder.append("javascript:(function(){ $('.unit').hide();")
                .append("var cur_layout_id = '").append(type).append("';")
                .append("console.log('cur_layout_id ' + cur_layout_id );")
                .append("var unit_id = \"#unit-\" + cur_layout_id + ' > .unit';")
                .append("console.log('unit_id ' + unit_id );")
                .append("$(unit_id).each(function(){")
                .append("var cur_unit = $(this).attr('data-unit');")
                .append("console.log('cur_unit ' + cur_unit );")
                .append("if(cur_unit == setting_obj['unit-' + cur_layout_id]){")
                .append("$(this).show();")
                .append("change_setting_action();")
                .append("}")
                .append("});})();");

        String js = builder.toString();
        this.webView.loadUrl(js);

        // All highlight backgrounds are cleared first so that only the selected layer stays
        // marked.
        binding.baseRadarMapBtnTypeTemp.baseRadarMapTypeIvBg.setVisibility(GONE);
        binding.baseRadarMapBtnTypeWind.baseRadarMapTypeIvBg.setVisibility(GONE);
        binding.baseRadarMapBtnTypeRain.baseRadarMapTypeIvBg.setVisibility(GONE);
        binding.baseRadarMapBtnTypeSnow.baseRadarMapTypeIvBg.setVisibility(GONE);
        binding.baseRadarMapBtnTypeHum.baseRadarMapTypeIvBg.setVisibility(GONE);
        binding.baseRadarMapBtnTypeCloud.baseRadarMapTypeIvBg.setVisibility(GONE);
        binding.baseRadarMapBtnTypePressure.baseRadarMapTypeIvBg.setVisibility(GONE);

        // Marks the chosen layer and puts its icon on the collapsed type button; an unknown stored
        // value falls to temperature.
        switch (type) {
            case LAYER_WIND:
                binding.baseRadarMapBtnTypeWind.baseRadarMapTypeIvBg.setVisibility(VISIBLE);
                binding.baseRadarMapBtnType.setImageResource(R.drawable._base_radar_type_wind);
                break;
            case LAYER_RAIN:
                binding.baseRadarMapBtnTypeRain.baseRadarMapTypeIvBg.setVisibility(VISIBLE);
                binding.baseRadarMapBtnType.setImageResource(R.drawable._base_radar_type_rain);
                break;
            case LAYER_SNOW:
                binding.baseRadarMapBtnTypeSnow.baseRadarMapTypeIvBg.setVisibility(VISIBLE);
                binding.baseRadarMapBtnType.setImageResource(R.drawable._base_radar_type_snow);
                break;
            case LAYER_HUMIDITY:
                binding.baseRadarMapBtnTypeHum.baseRadarMapTypeIvBg.setVisibility(VISIBLE);
                binding.baseRadarMapBtnType.setImageResource(R.drawable._base_radar_type_hum);
                break;
            case LAYER_CLOUDS:
                binding.baseRadarMapBtnTypeCloud.baseRadarMapTypeIvBg.setVisibility(VISIBLE);
                binding.baseRadarMapBtnType.setImageResource(R.drawable._base_radar_type_clouds);
                break;
            case LAYER_PRESSURE:
                binding.baseRadarMapBtnTypePressure.baseRadarMapTypeIvBg.setVisibility(VISIBLE);
                binding.baseRadarMapBtnType.setImageResource(R.drawable._base_radar_type_pressure);
                break;
            case LAYER_TEMP:
            default:
                binding.baseRadarMapBtnTypeTemp.baseRadarMapTypeIvBg.setVisibility(VISIBLE);
                binding.baseRadarMapBtnType.setImageResource(R.drawable._base_radar_type_temp);
                break;
        }
    }

    public static void selectLayer(_GoWeatherMapView view, String newLayer) {
        // The layer is saved before updateLayer because updateLayer reads the layer back through
        // getSaveType.
        setSaveType(newLayer);
        view.updateLayer();
    }

    public final void exitFullscreen() {
        if (originalParent == null) return;

        // The view is detached from its current, fullscreen parent and reinserted at the
        // remembered index with the remembered layout params. The button's visibility, listener
        // and icon are then restored from the stored fields.
        ViewGroup parent = (ViewGroup) getParent();
        parent.removeView(this);

        binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenVisible ? VISIBLE : GONE);

        originalParent.addView(this, originalIndex, originalLayoutParams);
        binding.baseRadarMapBtnFullscreen.setOnClickListener(fullscreenListener);
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen);

        // Clearing originalParent is what the setters and destroyWebView treat as no longer
        // fullscreen.
        originalParent = null;
        originalIndex = -1;
        originalLayoutParams = null;
    }

    private static String getSaveType() {
        // The key is the tag plus "_layer", and temperature is the default. apply writes to disk
        // asynchronously but updates the in-memory value at once, so an immediate read sees the
        // new layer.
        return AppGlobals.preferences.getString(TAG + "_layer", LAYER_TEMP);
    }

    private static void setSaveType(String nowType) {
        AppGlobals.preferences.edit().putString(TAG + "_layer", nowType).apply();
    }


    public String locationName;
    public String latitude;
    public String longitude;
    /**
     * A non-null originalParent means the view has been moved out of its own parent; originalIndex
     * and originalLayoutParams are what exitFullscreen uses to put it back.
     */
    public ViewGroup originalParent;
    public int originalIndex;
    public ViewGroup.LayoutParams originalLayoutParams;
    /**
     * The last layer pushed to the page, compared against the saved layer to skip repeated
     * injections.
     */
    public String lastSaveType;
    /**
     * True from loadMap until the first finished non-blank page, which consumes it to run the page
     * check.
     */
    public boolean pageCheckPending = false;

    /**
     * The 15 s retry posted by loadMap and cancelled by the first finished page.
     */
    public final Runnable loadMapRunnable = new Runnable() {
        @Override
        public void run() {
            loadMap();
        }
    };
    public final Runnable showLoadedRunnable = new Runnable() {
        @Override
        public void run() {
            loadState = 3;
            updateLoadingViews();
        }
    };
    /**
     * Marks the load failed, which shows the refresh group, and blanks the page; onPageFinished
     * ignores that blank page.
     */
    public final Runnable loadFailedRunnable = new Runnable() {
        @Override
        public void run() {
            loadState = 2;
            updateLoadingViews();
            if (webView != null) {
                webView.loadUrl("about:blank");
            }
        }
    };
    /**
     * Read only by updateLoadingViews: 1 is loading, 2 is failed and 3 is loaded.
     */
    public int loadState = 0;
    public boolean settingsOpen = false;
    public BaseViewGoWeatherMapWidgetsBinding binding;
    public ValueAnimator progressAnimator;

    public interface MapCallback {
    }


}
