/*
 * A full-screen settings dialog that shows the radar layer and eight unit settings (wind,
 * temperature, rain, snow, pressure, height, visibility and time format) as rows of tabs. onCreate
 * sets the dialog style, and onCreateView makes the window edge-to-edge at 95% of the display
 * width before inflating the layout. onViewCreated then binds the view, builds each tab row,
 * preselects tabs from AppSettings or stored preferences, and only after that attaches one
 * listener per row, each given this dialog. On dismissal the dialog notifies the radar layout's
 * settings listener, but only if a listener is set and notifyOnDismiss is true.
 */
package app.weather.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.settings.AppSettings;
import app.weather.util.WeatherHelper;
import com.fenvaro.weather.view.databinding.DialogRadarSettingBinding;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.material.tabs.TabLayout;

import forecast.weather.live.R;

public class RadarSettingDialog extends DialogFragment {
    /**
     * Declares no methods, but onDismiss casts any non-null listener to
     * GoWeatherRadarLayout.LayerChangeListener, so whatever is assigned to the listener field must
     * be that type or dismissal throws ClassCastException.
     */
    public interface RadarSettingListener {

    }
    /**
     * Null until onViewCreated binds the inflated view, so nothing may touch it earlier.
     */
    public DialogRadarSettingBinding binding;
    public RadarSettingListener listener;
    /**
     * Read only in onDismiss; while it stays false, dismissing the dialog notifies nobody.
     */
    public boolean notifyOnDismiss = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // setStyle has to run before the fragment builds its Dialog, which is why it is called
        // here and not in onCreateView.
        this.setStyle(STYLE_NORMAL,R.style.AppTheme_FullScreenDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When getDialog() is null, all window setup is skipped and only the layout is inflated.
        if (getDialog() != null) {
            final Window window = getDialog().getWindow();
            if (window != null) {
                // Lets the content lay out under the status bar; combined with the transparent bar
                // color below, the layout shows through behind the status bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The status bar color only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set, so the flag is added first.
                window.setStatusBarColor(Color.TRANSPARENT);

                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                // Get screen width in pixels
                Display display = window.getWindowManager().getDefaultDisplay();
                // The absolute width of the available display size in pixels.
                int displayWidth = display.getWidth();

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Only the width is changed; the height stays as the window attributes already had
                // it. Example: a 1080 px wide display gives (int)(1080 × 0.95) = 1026 px, with any
                // fraction truncated by the cast.
                layoutParams.width = (int) (displayWidth * 0.95);
                // The changed attributes reach the window only through setAttributes; editing the
                // object alone has no effect.
                window.setAttributes(layoutParams);
            }
        }

        // attachToRoot is false because the fragment attaches the returned view itself.
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_radar_setting, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // The superclass runs first, so the notification below fires after the fragment's own
        // dismissal handling.
        super.onDismiss(dialogInterface);
        RadarSettingListener listener = this.listener;
        if (listener != null) {
            boolean changed = notifyOnDismiss;
            GoWeatherRadarLayout.LayerChangeListener layerListener = (GoWeatherRadarLayout.LayerChangeListener) listener;
            if (changed) {
                // The callback is looked up through the layer listener's owner at dismissal time,
                // so a settings listener that is cleared or never set is simply skipped.
                GoWeatherRadarLayout.SettingsChangeListener settingsListener = layerListener.owner.settingsChangeListener;
                if (settingsListener != null) {
                    settingsListener.onSettingsChanged();
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding wraps the view returned by onCreateView and gives access to every tab row
        // used below.
        binding = DialogRadarSettingBinding.bind(view);
        //wind unit
        TabLayout.Tab windKmhTab = binding.windTabLayout.newTab().setText("kmh");
        binding.windTabLayout.addTab(windKmhTab);
        TabLayout.Tab windMphTab = binding.windTabLayout.newTab().setText("mph");
        binding.windTabLayout.addTab(windMphTab);
        TabLayout.Tab windMsTab = binding.windTabLayout.newTab().setText("ms");
        binding.windTabLayout.addTab(windMsTab);
        TabLayout.Tab windKnotTab = binding.windTabLayout.newTab().setText("kt");
        binding.windTabLayout.addTab(windKnotTab);
        TabLayout.Tab windBftMonthTab = binding.windTabLayout.newTab().setText("bft");
        binding.windTabLayout.addTab(windBftMonthTab);
        int windUnit = AppSettings.getWindUnit();
        // The stored wind unit is used directly as a tab index in the order the tabs were added
        // (kmh, mph, ms, kt, bft), so it must be 0–4; for example, 2 selects "ms".
        binding.windTabLayout.getTabAt(windUnit).select();

        //temp unit
        TabLayout.Tab tempCelTab = binding.tempTabLayout.newTab().setText("\u2103");
        binding.tempTabLayout.addTab(tempCelTab);
        TabLayout.Tab tempFahTab = binding.tempTabLayout.newTab().setText("\u2109");
        binding.tempTabLayout.addTab(tempFahTab);
        int tempUnit = AppSettings.getTemperatureUnit();
        // A stored temperature unit of 0 selects the first tab and 1 selects the second.
        binding.tempTabLayout.getTabAt(tempUnit).select();

        //rain unit
        TabLayout.Tab rainInTab = binding.rainTabLayout.newTab().setText("in");
        binding.rainTabLayout.addTab(rainInTab);
        TabLayout.Tab rainMmTab = binding.rainTabLayout.newTab().setText("mm");
        binding.rainTabLayout.addTab(rainMmTab);
        int rainUnit = WeatherHelper.getIntPreference(AppSettings.app, "setting_rain_unit", 0);
        // The rain unit comes from the "setting_rain_unit" preference; when it is absent, the
        // default 0 selects "in".
        binding.rainTabLayout.getTabAt(rainUnit).select();

        //snow unit
        TabLayout.Tab snowInTab = binding.snowTabLayout.newTab().setText("in");
        binding.snowTabLayout.addTab(snowInTab);
        TabLayout.Tab snowCmTab = binding.snowTabLayout.newTab().setText("cm");
        binding.snowTabLayout.addTab(snowCmTab);
        int snowUnit = WeatherHelper.getIntPreference(AppSettings.app, "setting_snow_unit", 0);
        // The default 0 selects "in"; 1 selects "cm".
        binding.snowTabLayout.getTabAt(snowUnit).select();

        //pressure unit
        TabLayout.Tab pressureHpaTab = binding.pressureTabLayout.newTab().setText("hPa");
        binding.pressureTabLayout.addTab(pressureHpaTab);
        TabLayout.Tab pressureInhgTab = binding.pressureTabLayout.newTab().setText("inHg");
        binding.pressureTabLayout.addTab(pressureInhgTab);
        TabLayout.Tab pressureMmhgTab = binding.pressureTabLayout.newTab().setText("mmHg");
        binding.pressureTabLayout.addTab(pressureMmhgTab);
        int pressureUnit = AppSettings.getPressureUnit();
        // Index 0 is hPa, 1 is inHg and 2 is mmHg, so the stored value must be 0–2.
        binding.pressureTabLayout.getTabAt(pressureUnit).select();

        //height unit
        TabLayout.Tab heightMTab = binding.heightTabLayout.newTab().setText("m");
        binding.heightTabLayout.addTab(heightMTab);
        TabLayout.Tab heightFtTab = binding.heightTabLayout.newTab().setText("ft");
        binding.heightTabLayout.addTab(heightFtTab);
        String heightUnit = WeatherHelper.getStringPreference(AppSettings.app, "go_height", "m");
        // Height is stored as a string, not an index, and mapped to a tab by comparison. Any value
        // other than "m" or "ft" selects nothing here, so the row keeps whichever tab TabLayout
        // selected when the tabs were added.
        if ("m".equals(heightUnit)) {
            binding.heightTabLayout.getTabAt(0).select();
        } else if ("ft".equals(heightUnit)) {
            binding.heightTabLayout.getTabAt(1).select();
        }

        //Visibility unit
        TabLayout.Tab VisibilityKmTab = binding.visibilityTabLayout.newTab().setText("km");
        binding.visibilityTabLayout.addTab(VisibilityKmTab);
        TabLayout.Tab VisibilityMiTab = binding.visibilityTabLayout.newTab().setText("mi");
        binding.visibilityTabLayout.addTab(VisibilityMiTab);
        int visibilityUnit = AppSettings.getVisibilityUnit();
        // Index 0 is km and 1 is mi.
        binding.visibilityTabLayout.getTabAt(visibilityUnit).select();

        //time unit
        TabLayout.Tab timeTwelveTab = binding.timeTabLayout.newTab().setText("12h");
        binding.timeTabLayout.addTab(timeTwelveTab);
        TabLayout.Tab timeTwentyFourTab = binding.timeTabLayout.newTab().setText("24h");
        binding.timeTabLayout.addTab(timeTwentyFourTab);
        // The boolean maps to an index: true selects "24h" at position 1, false selects "12h" at
        // position 0.
        binding.timeTabLayout.getTabAt(AppSettings.isTimeFormat24() ? 1 : 0).select();

        //layer type
        // Tabs in the order of AppSettings.LAYER_KEYS, so a tab's position is its layer.
        TabLayout.Tab radarTempTab = binding.layerTabLayout.newTab().setIcon(R.mipmap.ic_cloud_temp);
        binding.layerTabLayout.addTab(radarTempTab);
        TabLayout.Tab radarWindTab = binding.layerTabLayout.newTab().setIcon(R.mipmap.ic_cloud_wind);
        binding.layerTabLayout.addTab(radarWindTab);
        TabLayout.Tab radarRainTab = binding.layerTabLayout.newTab().setIcon(R.mipmap.ic_cloud_rain);
        binding.layerTabLayout.addTab(radarRainTab);
        TabLayout.Tab radarSnowTab = binding.layerTabLayout.newTab().setIcon(R.mipmap.ic_cloud_snow);
        binding.layerTabLayout.addTab(radarSnowTab);
        TabLayout.Tab radarHumTab = binding.layerTabLayout.newTab().setIcon(R.mipmap.ic_cloud_hum);
        binding.layerTabLayout.addTab(radarHumTab);
        TabLayout.Tab radarCloudTab = binding.layerTabLayout.newTab().setIcon(R.mipmap.ic_cloud_clouds);
        binding.layerTabLayout.addTab(radarCloudTab);
        TabLayout.Tab radarPressureTab = binding.layerTabLayout.newTab().setIcon(R.mipmap.ic_cloud_pressure);
        binding.layerTabLayout.addTab(radarPressureTab);
        String layerName = AppSettings.getGoLayer();
        // The stored layer name is turned into a position, which picks both the tab and the title
        // string below.
        int layerIndex = AppSettings.indexOfLayer(layerName);
        TabLayout.Tab tab = binding.layerTabLayout.getTabAt(layerIndex);
        // When getTabAt gives null, nothing is picked or tinted. The title below still uses layerIndex.
        if (tab != null) {
            tab.select();
            // tint the selected layer icon white
            Drawable icon = tab.getIcon();
            if (icon != null) {
                // Only the icon of the preselected layer is tinted; the other layer icons keep
                // their original colors.
                icon.setTint(Color.WHITE);
            }
        }
        // The title joins the Accu_Radar string with the current layer's name in parentheses.
        String layerTitle = getString(R.string.Accu_Radar) + " (" + getString(AppSettings.getLayerNameRes(layerIndex)) + ")";
        binding.layerTitle.setText(layerTitle);

        // Every listener is attached only after all the preselecting select() calls above, so
        // those programmatic selections don't reach any listener; only the user's later tab
        // changes do.
        TabLayout.OnTabSelectedListener changeListener = new RadarToggleTabListener(this);
        binding.timeTabLayout.addOnTabSelectedListener(changeListener);

        final TabLayout.OnTabSelectedListener layerChangeListener = new RadarLayerTabListener(this);
        // Each listener is built with this dialog, which gives it access to the public binding,
        // listener and notifyOnDismiss fields.
        binding.layerTabLayout.addOnTabSelectedListener(layerChangeListener);

        //wind
        final TabLayout.OnTabSelectedListener windChangeListener = new RadarWindTabListener(this);
        binding.windTabLayout.addOnTabSelectedListener(windChangeListener);

        //temp
        final TabLayout.OnTabSelectedListener tempChangeListener = new RadarPrecipTabListener(this);
        binding.tempTabLayout.addOnTabSelectedListener(tempChangeListener);

        //rain
        final TabLayout.OnTabSelectedListener rainChangeListener = new RadarRainUnitTabListener(this);
        binding.rainTabLayout.addOnTabSelectedListener(rainChangeListener);

        //snow
        final TabLayout.OnTabSelectedListener snowChangeListener = new RadarSnowUnitTabListener(this);
        binding.snowTabLayout.addOnTabSelectedListener(snowChangeListener);

        //pressure
        final TabLayout.OnTabSelectedListener pressureChangeListener = new RadarTemperatureTabListener(this);
        binding.pressureTabLayout.addOnTabSelectedListener(pressureChangeListener);

        //height
        final TabLayout.OnTabSelectedListener heightChangeListener = new RadarHeightTabListener(this);
        binding.heightTabLayout.addOnTabSelectedListener(heightChangeListener);

        //visibility
        final TabLayout.OnTabSelectedListener VisibilityChangeListener = new RadarVisibilityUnitTabListener(this);
        // The visibility row is the last to get a listener; the setup order must stay preselect
        // first, then attach.
        binding.visibilityTabLayout.addOnTabSelectedListener(VisibilityChangeListener);
    }
}
