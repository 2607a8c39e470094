/*
 * Hosts a web-based radar map with zoom, locate, layer and settings controls, and switches between
 * a loading state, the live map and an error panel. updateLocation and loadRadarAt create the
 * GoWeatherRadarView on first use, restart a 20-second timer and ask the view to load the stored
 * position. The view reports back through pageFinishListener, which either shows the map and
 * pushes unit settings or shows the error panel; the timer shows the error if no report comes in
 * time. latitude and longitude start at -1, -1, which means no position yet, and every map button
 * does nothing until a real position is stored. selectLayer keeps the layer card highlight, the
 * layer button icon and the "go_layer" preference in step.
 */
package com.fenvaro.weather.view.radar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.view.databinding.LayoutGoWeatherRadarBinding;

import app.weather.dialog.RadarSettingDialog;

import forecast.weather.live.R;

import java.util.Locale;

import app.settings.AppExecutors;
import app.settings.AppSettings;

import update.RadarUpdater;

import app.weather.util.WeatherHelper;

/**
 * All UI work here touches views and the WebView directly, so these methods are meant to be called
 * on the main thread.
 */
public class GoWeatherRadarLayout extends FrameLayout {

    public static final int DEFAULT_STATE = 0;

    @Nullable
    public GoWeatherRadarView radarWebView;
    public SettingsChangeListener settingsChangeListener;
    public RadarMapListener radarMapListener;
    public final Handler handler = new Handler();
    /**
     * Together with longitude, the value -1 marks "no position yet". Only the pair -1, -1 counts
     * as unset, so a real position at exactly -1, -1 is ignored as well.
     */
    public double latitude = -1;
    public double longitude = -1;
    /**
     * Only resetLayer reads this flag. When it is true, resetLayer clears it and turns the layer
     * button back to 180 degrees.
     */
    public boolean layerButtonRotated;
    /**
     * True from the start of a load until the page reports back. Together with the web view's
     * visibility, it decides whether the progress bar is shown again on the next load.
     */
    public boolean radarLoading;
    /**
     * Cleared when a load starts and set when the page reports back. The timeout reads it to tell
     * a slow page from a finished one.
     */
    public boolean radarLoaded;
    /**
     * When true, updateLocation loads the map at once. When false, it goes through the web view's
     * delayed search task instead.
     */
    public boolean directLoad = true;
    /**
     * Counts down 20050 ms and ticks each 1000 ms, so onFinish comes about 20 seconds after
     * start(). Every load calls cancel() and then start(), which restarts the countdown from the
     * full value.
     */
    public final CountDownTimer loadTimer = new CountDownTimer(20050, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("GoWeatherRadarLayout", "加载雷达图:" + millisUntilFinished / 1000 + "s   " + (radarLoaded) + "     ");
        }

        @Override
        public void onFinish() {
            // A page report that arrived first wins, and a late timeout must not cover a map that
            // is already showing.
            if (radarLoaded) return;
            showLoadError();
            Log.d("GoWeatherRadarLayout", "加载雷达图超时");
        }
    };

    /**
     * The boolean is used as an error flag: true shows the error panel, false reveals the map.
     */
    public final GoWeatherRadarView.PageFinishedListener pageFinishListener = new RadarListener(this) {
        @Override
        public void onPageFinished(boolean hasVisible) {
        Log.d("GoWeatherRadarLayout", "onPageFinish: " + hasVisible);
        radarLoaded = true;
        if (hasVisible) {
            showLoadError();
        } else {
            showRadarLayout(GoWeatherRadarLayout.this);
        }
        // Clearing the loading flag and cancelling the timer here stops the timeout from firing
        // after the page has already answered.
        radarLoading = false;
        loadTimer.cancel();
        }
    };
    public final LayerChangeListener layerChangeListener = new LayerChangeListener(this) {

        @Override
        public void onLayerChanged() {
            Log.d("RadarWebView", "changeLayer: \njavascript:changeLayer('rain-layout','none');");
            // Nothing is sent to the page while radarWebView does not exist yet.
            if (radarWebView == null) {
                return;
            }
            // Runs a script in the loaded page that switches it to the stored layer key. The key
            // is read from AppSettings at call time.
            radarWebView.loadUrl("javascript:changeLayer('" + AppSettings.getGoLayer() + "','none');");
            radarWebView.showUnitsForLayout();
        }

        @Override
        public void onSettingsClicked() {
            // The settings button in the constructor calls the same listener, so both paths lead
            // to one callback.
            if (settingsChangeListener != null) {
                settingsChangeListener.onSettingsChanged();
            }
        }
    };
    /**
     * A second RadarUpdater with argument 1 is posted later by showRadarLayout. This field is the
     * instance built with 0.
     */
    public final RadarUpdater radarUpdater = new RadarUpdater(this, 0);
    public boolean isRtl;
    public AppExecutors.MainThreadExecutor executor;
    /** Set by the page: its own loading indicator shows. */
    public boolean loadingShown;
    /** Set once the page has placed the marker of a location search. */
    public boolean currentLoaded;
    /** Posted 100 ms after the map is touched: the layer card closes. */
    public final Runnable touchRunnable = this::resetLayer;
    /**
     * Set once in the constructor and used by every method below. It must be non-null before any
     * other method runs.
     */
    public LayoutGoWeatherRadarBinding binding;

    public GoWeatherRadarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Decided once from the default locale, so a later locale change does not update it.
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        executor = AppExecutors.getInstance().mainExecutor;
        // Inflated without attaching and then added by hand, so the inflated root becomes the
        // single child of this frame.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_go_weather_radar, this, false);
        addView(view);
        binding = LayoutGoWeatherRadarBinding.bind(view);
        // Both menu containers need a LayoutTransition, for example from animateLayoutChanges.
        // Without one, getLayoutTransition returns null here. Turning off parent-hierarchy
        // animation keeps their changes from animating this layout's ancestors.
        binding.mainMapMenu.getLayoutTransition().setAnimateParentHierarchy(false);
        binding.mainMapMenuParent.getLayoutTransition().setAnimateParentHierarchy(false);

        // An empty stored path, which is also the default, leaves the banner image as the layout
        // defines it.
        String bannerUrl = WeatherHelper.getStringPreference(AppSettings.app, "radar_path", "");
        if (!TextUtils.isEmpty(bannerUrl)) {
            Uri img = Uri.parse(bannerUrl);
            binding.mainRadarImage.setImageURI(img);
        }
        binding.btnSettings.setOnClickListener(v -> {
            SettingsChangeListener listener = settingsChangeListener;
            if (listener != null) {
                listener.onSettingsChanged();
            }
        });
        // Tapping the error icon retries a full load at the stored position. The error views stay
        // up until the network check passes inside loadRadarAt.
        binding.ivLoadedError.setOnClickListener(v -> {
            loadRadarAt(latitude, longitude);
        });

        binding.btnZoomOut.setOnClickListener(v -> {
            // Nothing happens before a position is known.
            if (latitude == -1 && longitude == -1) {
                return;
            }
            // With a map already present, only the zoom changes. Without one, the view is created
            // and a full load runs, so the first tap loads the map instead of zooming.
            if (radarWebView != null) {
                binding.mainMapLayout.setBackgroundColor(Color.TRANSPARENT);
                radarWebView.changeWithDefaultZoom();
            } else {
                ensureWebView();
                loadRadarAt(latitude, longitude);
            }
        });
        binding.btnZoomIn.setOnClickListener(v -> {
            if (latitude == -1 && longitude == -1) {
                return;
            }
            if (radarWebView != null) {
                binding.mainMapLayout.setBackgroundColor(Color.TRANSPARENT);
                radarWebView.changeWithDefaultZoomForIn();
            } else {
                ensureWebView();
                loadRadarAt(latitude, longitude);
            }
        });

        // Both branches reload at the stored position. loadRadarAt creates or re-attaches the web
        // view itself.
        binding.btnLocationMy.setOnClickListener(v -> {
            if (latitude == -1 && longitude == -1) {
                return;
            }
            if (radarWebView != null) {
                loadRadarAt(latitude, longitude);
            } else {
                ensureWebView();
                loadRadarAt(latitude, longitude);
            }
        });


        // Opening the card notifies onRadarReady. A second tap closes it through resetLayer, which
        // also notifies onLayerCardClosed.
        binding.btnLayer.setOnClickListener(v -> {
            if (binding.layerCard.getVisibility() != View.VISIBLE) {
                binding.layerCard.setVisibility(View.VISIBLE);
                if (radarMapListener != null) {
                    radarMapListener.onRadarReady();
                }
            } else {
                resetLayer();
            }
        });

        // Indices 0 to 6 match the order in getLayerIcon. The resetLayer call after each one calls
        // selectLayer again with the now-current index, which stops at the early return.
        binding.btnTemp.setOnClickListener(v -> {
            selectLayer(0);
            resetLayer();
        });

        binding.btnWind.setOnClickListener(v -> {
            selectLayer(1);
            resetLayer();
        });

        binding.btnRain.setOnClickListener(v -> {
            selectLayer(2);
            resetLayer();
        });

        binding.btnSnow.setOnClickListener(v -> {
            selectLayer(3);
            resetLayer();
        });


        binding.btnHum.setOnClickListener(v -> {
            selectLayer(4);
            resetLayer();
        });


        binding.btnCloud.setOnClickListener(v -> {
            selectLayer(5);
            resetLayer();
        });

        binding.btnPressure.setOnClickListener(v -> {
            selectLayer(6);
            resetLayer();
        });
        // Highlights the stored layer at start-up. This cannot reach onLayerChanged, because the
        // position equals the stored index.
        int position = AppSettings.indexOfLayer(AppSettings.getGoLayer());
        selectLayer(position);
        // Before the "layer_showed" flag is set, the button shows an arrow instead of the layer
        // icon. The arrow is turned 180 degrees for left-to-right locales and left unturned for
        // right-to-left.
        boolean showed = WeatherHelper.getBooleanPreference(AppSettings.app, "layer_showed", false);
        if (showed) {
            binding.btnLayer.setImageResource(getLayerIcon(position));
            binding.btnLayer.setRotation(0);
        } else {
            binding.btnLayer.setImageResource(R.drawable.ic_round_double_arrow_24);
            if (isRtl) {
                binding.btnLayer.setRotation(0);
            } else {
                binding.btnLayer.setRotation(180);
            }
        }
    }

    /**
     * The order matters. showMapControls needs radarWebView to exist, and refreshUnit pushes units
     * only after the map is shown. A second RadarUpdater is posted 500 ms later.
     */
    public static void showRadarLayout(GoWeatherRadarLayout layout) {
        layout.hideLoading();
        layout.showMapControls();
        layout.refreshUnit();
        layout.binding.mainMapLayout.setBackgroundColor(Color.TRANSPARENT);
        layout.postDelayed(new RadarUpdater(layout, 1), 500);
    }

    /**
     * Creates the web view only once; later calls do nothing. The view is added at index 0, so it
     * is drawn beneath the other children of mainMapLayout.
     */
    public final void ensureWebView() {
        if (radarWebView == null) {
            radarWebView = new GoWeatherRadarView(getContext(), null, 0);
            ViewParent parent = radarWebView.getParent();
            if (parent != null) {
                ViewGroup viewGroup = ((ViewGroup) parent);
                viewGroup.removeView(radarWebView);
            }
            // A color of 0 is fully transparent, so the layout's background shows through until
            // the page draws.
            radarWebView.setBackgroundColor(0);
            binding.mainMapLayout.addView(radarWebView, 0);
            // For a new view, radarLoading is normally still false, so the progress bar appears.
            if (radarWebView.getVisibility() != View.VISIBLE || !radarLoading) {
                binding.radarPb.setVisibility(View.VISIBLE);
            }
            // Without this registration, no page report reaches the layout, and only the 20-second
            // timeout would end the loading state.
            radarWebView.setOnPageFinishedListeners(pageFinishListener);
        }
    }

    /**
     * Closes the layer card and restores the button and highlight to the stored layer. Any choice
     * made on the card has already been saved by selectLayer.
     */
    public final void resetLayer() {
        if (layerButtonRotated) {
            layerButtonRotated = false;
            binding.btnLayer.setRotation(180);
        }
        showZoomControls();
        selectLayer(AppSettings.indexOfLayer(AppSettings.getGoLayer()));
    }

    public final void showZoomControls() {
        binding.layerCard.setVisibility(View.GONE);
        binding.mapZoomCard.setVisibility(View.VISIBLE);
        binding.btnLocationMy.setVisibility(View.VISIBLE);

        if (radarMapListener != null) {
            radarMapListener.onLayerCardClosed();
        }
    }

    /**
     * Every child of layerCard is cast to AppCompatTextView, so the card must hold only such
     * views. Their order must follow the indices in getLayerIcon. A position outside the child
     * range highlights nothing and shows the arrow icon.
     */
    public final void selectLayer(int position) {
        // The stored index is read before anything changes. This lets the early return below
        // compare the old value with the new one.
        int i = AppSettings.indexOfLayer(AppSettings.getGoLayer());
        for (int j = 0; j < binding.layerCard.getChildCount(); j++) {
            AppCompatTextView textView = (AppCompatTextView) binding.layerCard.getChildAt(j);
            if (position == j) {
                textView.setBackgroundResource(R.drawable.background_rect_round_item_layer_selected);
            } else {
                textView.setBackgroundResource(R.drawable.background_rect_round_item_radar);
            }
        }
        binding.btnLayer.setImageResource(getLayerIcon(position));
        boolean showed = WeatherHelper.getBooleanPreference(AppSettings.app, "layer_showed", false);
        if (showed) {
            binding.btnLayer.setRotation(0);
        }
        // Picking the current layer only refreshes the highlight and the icon. The preference
        // write and the JavaScript layer switch run only on a real change. This early return keeps
        // the constructor's call from reaching onLayerChanged, which uses radarWebView.
        if (position == i) {
            return;
        }
        // The preference is written before onLayerChanged, which builds its JavaScript call from
        // AppSettings.getGoLayer().
        String layer = AppSettings.getLayerKey(position);
        WeatherHelper.setStringPreference(AppSettings.app, "go_layer", layer);
        layerChangeListener.onLayerChanged();
    }

    /**
     * Maps a layer index from 0 to 6 to its icon, in the same order as the layer buttons.
     */
    public final int getLayerIcon(int position) {
        switch (position) {
            case 0:
                return R.mipmap.ic_cloud_temp;
            case 1:
                return R.mipmap.ic_cloud_wind;
            case 2:
                return R.mipmap.ic_cloud_rain;
            case 3:
                return R.mipmap.ic_cloud_snow;
            case 4:
                return R.mipmap.ic_cloud_hum;
            case 5:
                return R.mipmap.ic_cloud_clouds;
            case 6:
                return R.mipmap.ic_cloud_pressure;
        }
        // Any other index, such as -1, falls back to the arrow icon.
        return R.drawable.ic_round_double_arrow_24;
    }

    /**
     * The position is stored even when it is -1, -1. The buttons then stay inactive until a real
     * position arrives.
     */
    public final void updateLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        if (latitude == -1 && longitude == -1) {
            return;
        }

        // A web view that was detached is added back at index 0, under the controls.
        if (radarWebView != null) {
            if (radarWebView.getParent() == null) {
                binding.mainMapLayout.addView(radarWebView, 0);
            }
        } else {
            ensureWebView();
        }
        // hideLoading also clears any earlier error panel. The progress bar is then shown again
        // unless a visible map is still loading.
        if (radarWebView.getVisibility() != View.VISIBLE || !radarLoading) {
            hideLoading();
            binding.radarPb.setVisibility(View.VISIBLE);
        }

        // Without a network, no load or timer starts, and the error panel appears at once with the
        // no-network text.
        if (GoWeatherRadarView.isNetworkConnected(getContext())) {
            radarLoading = true;
            radarLoaded = false;
            // Cancelling before start keeps an earlier countdown from ending in showLoadError
            // during the new load.
            loadTimer.cancel();
            loadTimer.start();
            if (directLoad) {
                binding.radarPb.setVisibility(View.VISIBLE);
                radarWebView.loadRadarAt(latitude, longitude);
            } else {
                // replace any pending load with the new position
                GoWeatherRadarView webView = radarWebView;
                synchronized (webView) {
                    webView.removeCallbacks(webView.autoSearchTask);
                    GoWeatherRadarView.AutoSearchTask task = webView.autoSearchTask;
                    task.lat = latitude;
                    task.lng = longitude;
                    webView.postDelayed(task, 10L);
                }
            }
        } else {
            showLoadError();
        }
    }

    /**
     * Unlike updateLocation, this checks the network before hiding the error views, so a failed
     * retry leaves the error panel up. It always loads directly and ignores directLoad.
     */
    public final void loadRadarAt(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        if (latitude == -1 && longitude == -1) {
            return;
        }

        if (radarWebView != null) {
            if (radarWebView.getParent() == null) {
                binding.mainMapLayout.addView(radarWebView, 0);
            }
        } else {
            ensureWebView();
        }

        if (!GoWeatherRadarView.isNetworkConnected(getContext())) {
            showLoadError();
            return;
        }
        hideLoading();
        if (radarWebView.getVisibility() != View.VISIBLE || !radarLoading) {
            binding.radarPb.setVisibility(View.VISIBLE);
        }
        radarLoading = true;
        radarLoaded = false;
        loadTimer.cancel();
        loadTimer.start();
        // The timer starts before the request, so a page that never reports still ends in
        // showLoadError after about 20 seconds.
        radarWebView.loadRadarAt(latitude, longitude);
    }

    /**
     * Removes the banner image from its parent, and nothing here adds it back, so it stays gone
     * after the first error. The web view is made INVISIBLE rather than GONE, so it keeps its
     * place in the layout until showMapControls shows it again.
     */
    @SuppressLint("SetTextI18n")
    public final void showLoadError() {
        ViewParent vp = binding.mainRadarImage.getParent();
        if (vp != null) {
            ((ViewGroup) vp).removeView(binding.mainRadarImage);
        }
        binding.mapZoomCard.setVisibility(View.GONE);
        binding.btnLayer.setVisibility(View.GONE);
        binding.btnLocationMy.setVisibility(View.GONE);

        binding.radarPb.setVisibility(View.GONE);
        binding.ivLoadedError.setVisibility(View.VISIBLE);
        binding.bgLoadedError.setVisibility(View.VISIBLE);
        binding.tvLoadFailed.setVisibility(View.VISIBLE);

        // With no network, the no-network text, a full-width comma and a line break come before
        // the generic failure text.
        String failText = getResources().getString(R.string.co_update_radar_map_failed);
        boolean connect = GoWeatherRadarView.isNetworkConnected(getContext());
        if (!connect) {
            failText = getResources().getString(R.string.fenvaro_no_network) + "，\n" + getResources().getString(R.string.co_update_radar_map_failed);
        }
        binding.tvLoadFailed.setText(failText);
        if (radarWebView != null) {
            radarWebView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Clears the progress bar and all three error views. Callers that want the progress bar show
     * it again afterward.
     */
    public final void hideLoading() {
        binding.radarPb.setVisibility(View.GONE);
        binding.tvLoadFailed.setVisibility(View.GONE);
        binding.ivLoadedError.setVisibility(View.GONE);
        binding.bgLoadedError.setVisibility(View.GONE);
    }

    /**
     * radarWebView must be non-null here. The only caller shown, showRadarLayout, runs after the
     * view has reported a finished page.
     */
    public final void showMapControls() {
        binding.mapZoomCard.setVisibility(View.VISIBLE);
        binding.btnLayer.setVisibility(View.VISIBLE);
        binding.btnLocationMy.setVisibility(View.VISIBLE);
        radarWebView.setVisibility(VISIBLE);
    }

    /**
     * Builds one script that writes every unit into the page's setting_obj, then calls the page's
     * redrawUnit and changeHourSetting. The assignments are sent before those two calls.
     */
    public final void refreshUnit() {
        if (radarWebView == null) {
            return;
        }
        String temperatureUnit = "";
        // Example: temperature setting 1, or any value other than 0, gives "f".
        if (AppSettings.getTemperatureUnit() == 0) {
            temperatureUnit = "c";
        } else {
            temperatureUnit = "f";
        }
        // rain and snow: 0 or 1 = mm / cm, 2 = in
        String rainfallUnit, snowfallUnit;
        // Example: setting 2 gives "in" for both rain and snow. A value above 2 leaves both as
        // empty strings.
        int rainfallSet = AppSettings.getRainfallUnit();
        if (rainfallSet == 0 || rainfallSet == 1) {
            rainfallUnit = "mm";
            snowfallUnit = "cm";
        } else {
            if (rainfallSet == 2) {
                rainfallUnit = "in";
            } else {
                rainfallUnit = "";
            }
            snowfallUnit = rainfallUnit;
        }
        // Taken straight from the "go_height" preference, with "m" as the default when it is
        // unset.
        String heightUnit = WeatherHelper.getStringPreference(AppSettings.app, "go_height", "m");
        // unit pressure 0=hPa(Hectopascal), 1=inHg(inch mercury), 2=mmHg(millimeter mercury)
        String pressureUnit = "";
        if (AppSettings.getPressureUnit() == 0) {
            pressureUnit = "hpa";
        } else if (AppSettings.getPressureUnit() == 1) {
            pressureUnit = "inhg";
        } else if (AppSettings.getPressureUnit() == 2) {
            pressureUnit = "mmhg";
        }
        // unit wind 0=km/h(kilometers), 1=mph(miles hour), 2=m/s , 3=kt, 4=bft(Beaufort)
        String windUnit = "";
        if (AppSettings.getWindUnit() == 0) {
            windUnit = "kmh";
        } else if (AppSettings.getWindUnit() == 1) {
            windUnit = "mph";
        } else if (AppSettings.getWindUnit() == 2) {
            windUnit = "ms";
        } else if (AppSettings.getWindUnit() == 3) {
            windUnit = "kt";
        } else if (AppSettings.getWindUnit() == 4) {
            windUnit = "bft";
        }
        // unit visibility 0=km, 1=mile
        String distanceUnit = "";
        if (AppSettings.getVisibilityUnit() == 0) {
            distanceUnit = "km";
        } else if (AppSettings.getVisibilityUnit() == 1) {
            distanceUnit = "mi";
        }
        // Defaults to "24h" and changes only when the app is not set to 24-hour time.
        String timeSet = "24h";
        if (!AppSettings.isTimeFormat24()) {
            timeSet = "12h";
        }


        String redrawUnitOnLayoutStr;
        // Humidity, clouds and language are fixed values. The timezone is worked out by the page's
        // own get_client_timezone.
        redrawUnitOnLayoutStr = "javascript:(function(){ \t\t\t" +
                "setting_obj['unit-temp-layout'] = '" + temperatureUnit + "',\n" +
                "\t\t\tsetting_obj['unit-rain-layout'] = '" + rainfallUnit + "',\n" +
                "\t\t\tsetting_obj['unit-snow-layout'] = '" + snowfallUnit + "',\n" +
                "\t\t\tsetting_obj['unit-wind-layout'] = '" + windUnit + "',\n" +
                "\t\t\tsetting_obj['unit-pressure-layout'] = '" + pressureUnit + "',\n" +
                "\t\t\tsetting_obj['unit-humidity-layout'] = 'percent',\n" +
                "\t\t\tsetting_obj['unit-clouds-layout'] = 'mm',\n" +
                "\t\t\tsetting_obj['unit-height-layout'] = '" + heightUnit + "',\n" +
                "\t\t\tsetting_obj['unit-distance-layout'] = '" + distanceUnit + "',\n" +
                "\t\t\tsetting_obj['unit-time-layout'] = '" + timeSet + "',\n" +
                "\t\t\tsetting_obj['unit-timezone-layout'] = get_client_timezone(),\n" +
                "\t\t\tsetting_obj['unit-language-layout'] = 'en';\n}" +
                ")();";

        Log.d("RadarWebView", "renewRadarUnit: \n" + redrawUnitOnLayoutStr);
        radarWebView.loadUrl(redrawUnitOnLayoutStr);
        radarWebView.loadUrl("javascript:redrawUnit();");
        radarWebView.loadUrl("javascript:changeHourSetting();");
        radarWebView.showUnitsForLayout();
    }


    /**
     * The banner's parent must be a LinearLayout, or the cast throws a ClassCastException. Setting
     * the params again asks the view to lay out with the new margin.
     */
    public void setBannerMarginTop(int marginTop) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.radarBannerLayout.getLayoutParams();
        layoutParams.topMargin = marginTop;
        binding.radarBannerLayout.setLayoutParams(layoutParams);
    }

    /**
     * The menu's layout params must be FrameLayout params.
     */
    public void setMenuMarginTop(int marginTop) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) binding.mainMapMenu.getLayoutParams();
        layoutParams.topMargin = marginTop;
        binding.mainMapMenu.setLayoutParams(layoutParams);
    }


    public ViewGroup getLayoutBanner() {
        return binding.radarBannerLayout;
    }

    /**
     * Returns null until a load or a button press has created the view.
     */
    public GoWeatherRadarView getRadarWebView() {
        return radarWebView;
    }

    /**
     * The alert button has no handler until this is called.
     */
    public void setAlertButtonClickListener(OnClickListener onClickListener) {
        binding.btnAlert.setOnClickListener(onClickListener);
    }

    /**
     * Replaces any earlier listener. Null is allowed, since every call site checks for it.
     */
    public void setOnRadarMapListener(RadarMapListener radarMapListener) {
        this.radarMapListener = radarMapListener;
    }

    public void setOnSettingsChangeListener(SettingsChangeListener settingsChangeListener) {
        this.settingsChangeListener = settingsChangeListener;
    }

    /**
     * The page-finished listener the radar view reports to; every call of the view reaches the
     * layout through it.
     */
    public abstract static class RadarListener implements GoWeatherRadarView.PageFinishedListener {
        /**
         * Never read in the code shown; the anonymous subclass in this layout reaches its fields
         * directly.
         */
        public final GoWeatherRadarLayout layout;

        public RadarListener(GoWeatherRadarLayout layout) {
            this.layout = layout;
        }

        /**
         * The override in this layout treats a true argument as a failed page and shows the error
         * panel.
         */
        public abstract void onPageFinished(boolean hasError);
    }

    /**
     * The listener the radar settings dialog reports to; owner is the layout whose page it
     * updates.
     */
    public abstract static class LayerChangeListener implements RadarSettingDialog.RadarSettingListener {
        public final GoWeatherRadarLayout owner;

        public LayerChangeListener(GoWeatherRadarLayout owner) {
            this.owner = owner;
        }

        public abstract void onLayerChanged();

        public abstract void onSettingsClicked();
    }

    /**
     * onRadarReady fires when the layer card opens, and onLayerCardClosed fires each time
     * showZoomControls runs.
     */
    public interface RadarMapListener {
        void onRadarReady();

        void onLayerCardClosed();
    }

    /**
     * Called from both the settings button and LayerChangeListener.onSettingsClicked.
     */
    public interface SettingsChangeListener {
        void onSettingsChanged();
    }
}
