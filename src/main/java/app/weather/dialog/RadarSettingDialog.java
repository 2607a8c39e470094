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

/**
 * Full-screen dialog with one tab row per unit and one for the radar layer, each pre-selected from
 * saved settings. It reports back only on dismiss, and only when notifyOnDismiss is true.
 */
public class RadarSettingDialog extends DialogFragment {
    /**
     * Declares no methods. onDismiss casts any non-null listener to
     * GoWeatherRadarLayout.LayerChangeListener, so another implementation fails with
     * ClassCastException on dismiss.
     */
    public interface RadarSettingListener {

    }
    public DialogRadarSettingBinding binding;
    public RadarSettingListener listener;
    /**
     * While false, dismissing sends no settings-changed callback. Nothing in this class sets it to
     * true.
     */
    public boolean notifyOnDismiss = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        S(true);
        // The style must be set here in onCreate, before the dialog is built, or the full-screen
        // theme is not applied.
        this.setStyle(STYLE_NORMAL,R.style.AppTheme_FullScreenDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When C0 is null, all window setup is skipped and only the layout is inflated.
        if (C0 != null) {
            final Window window = C0.getWindow();
            if (window != null) {
                // Lets content lay out under the status bar, which is made transparent below.
                // LAYOUT_STABLE keeps the insets from changing when the bars show or hide.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Has an effect only because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added above.
                window.setStatusBarColor(Color.TRANSPARENT);

                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                // Get screen width in pixels
                Display display = window.getWindowManager().getDefaultDisplay();
                // The absolute width of the available display size in pixels.
                int displayWidth = display.getWidth();

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // 95% of display width, e.g. 1080 px gives 1026 px. The height keeps whatever the
                // window already had.
                layoutParams.width = (int) (displayWidth * 0.95);
                window.setAttributes(layoutParams);
            }
        }

        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_radar_setting, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Read once into a local so the null check and the cast act on the same object.
        RadarSettingListener listener = this.listener;
        if (listener != null) {
            boolean changed = notifyOnDismiss;
            // The cast runs whenever a listener is set, even when nothing changed.
            GoWeatherRadarLayout.LayerChangeListener layerListener = (GoWeatherRadarLayout.LayerChangeListener) listener;
            if (changed) {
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
        // binding must be assigned before any tab setup below uses it.
        binding = DialogRadarSettingBinding.bind(view);
        //wind unit
        TabLayout.Tab windKmhTab = binding.windTabLayout.k().d("kmh");
        binding.windTabLayout.b(windKmhTab);
        TabLayout.Tab windMphTab = binding.windTabLayout.k().d("mph");
        binding.windTabLayout.b(windMphTab);
        TabLayout.Tab windMsTab = binding.windTabLayout.k().d("ms");
        binding.windTabLayout.b(windMsTab);
        TabLayout.Tab windKnotTab = binding.windTabLayout.k().d("kt");
        binding.windTabLayout.b(windKnotTab);
        TabLayout.Tab windBftMonthTab = binding.windTabLayout.k().d("bft");
        binding.windTabLayout.b(windBftMonthTab);
        int windUnit = AppSettings.getWindUnit();
        binding.windTabLayout.j(windUnit).a();

        //temp unit
        TabLayout.Tab tempCelTab = binding.tempTabLayout.k().d("\u2103");
        binding.tempTabLayout.b(tempCelTab);
        TabLayout.Tab tempFahTab = binding.tempTabLayout.k().d("\u2109");
        binding.tempTabLayout.b(tempFahTab);
        int tempUnit = AppSettings.getTempUnit();
        binding.tempTabLayout.j(tempUnit).a();

        //rain unit
        TabLayout.Tab rainInTab = binding.rainTabLayout.k().d("in");
        binding.rainTabLayout.b(rainInTab);
        TabLayout.Tab rainMmTab = binding.rainTabLayout.k().d("mm");
        binding.rainTabLayout.b(rainMmTab);
        // Read from the raw preference key. The default 0 lines up with "in", the first tab added.
        int rainUnit = WeatherHelper.getIntPreference(AppSettings.app, "setting_rain_unit", 0);
        binding.rainTabLayout.j(rainUnit).a();

        //snow unit
        TabLayout.Tab snowInTab = binding.snowTabLayout.k().d("in");
        binding.snowTabLayout.b(snowInTab);
        TabLayout.Tab snowCmTab = binding.snowTabLayout.k().d("cm");
        binding.snowTabLayout.b(snowCmTab);
        // The default 0 lines up with "in", the first snow tab.
        int snowUnit = WeatherHelper.getIntPreference(AppSettings.app, "setting_snow_unit", 0);
        binding.snowTabLayout.j(snowUnit).a();

        //pressure unit
        TabLayout.Tab pressureHpaTab = binding.pressureTabLayout.k().d("hPa");
        binding.pressureTabLayout.b(pressureHpaTab);
        TabLayout.Tab pressureInhgTab = binding.pressureTabLayout.k().d("inHg");
        binding.pressureTabLayout.b(pressureInhgTab);
        TabLayout.Tab pressureMmhgTab = binding.pressureTabLayout.k().d("mmHg");
        binding.pressureTabLayout.b(pressureMmhgTab);
        int pressureUnit = AppSettings.getPressureUnit();
        binding.pressureTabLayout.j(pressureUnit).a();

        //height unit
        TabLayout.Tab heightMTab = binding.heightTabLayout.k().d("m");
        binding.heightTabLayout.b(heightMTab);
        TabLayout.Tab heightFtTab = binding.heightTabLayout.k().d("ft");
        binding.heightTabLayout.b(heightFtTab);
        // Height is stored as a string, not an index. Any value other than "m" or "ft" leaves no
        // height tab picked here.
        String heightUnit = WeatherHelper.getStringPreference(AppSettings.app, "go_height", "m");
        if ("m".equals(heightUnit)) {
            binding.heightTabLayout.j(0).a();
        } else if ("ft".equals(heightUnit)) {
            binding.heightTabLayout.j(1).a();
        }

        //Visibility unit
        TabLayout.Tab VisibilityKmTab = binding.visibilityTabLayout.k().d("km");
        binding.visibilityTabLayout.b(VisibilityKmTab);
        TabLayout.Tab VisibilityMiTab = binding.visibilityTabLayout.k().d("mi");
        binding.visibilityTabLayout.b(VisibilityMiTab);
        int visibilityUnit = AppSettings.getVisibilityUnit();
        binding.visibilityTabLayout.j(visibilityUnit).a();

        //time unit
        TabLayout.Tab timeTwelveTab = binding.timeTabLayout.k().d("12h");
        binding.timeTabLayout.b(timeTwelveTab);
        TabLayout.Tab timeTwentyFourTab = binding.timeTabLayout.k().d("24h");
        binding.timeTabLayout.b(timeTwentyFourTab);
        // The 24-hour flag maps to position 1, and 12-hour to position 0.
        binding.timeTabLayout.j(AppSettings.isTime24Hour() ? 1 : 0).a();

        //layer type
        TabLayout.Tab radarRainTab = binding.layerTabLayout.k().b(R.mipmap.ic_cloud_rain);
        binding.layerTabLayout.b(radarRainTab);
        TabLayout.Tab radarSnowTab = binding.layerTabLayout.k().b(R.mipmap.ic_cloud_snow);
        binding.layerTabLayout.b(radarSnowTab);
        TabLayout.Tab radarWindTab = binding.layerTabLayout.k().b(R.mipmap.ic_cloud_wind);
        binding.layerTabLayout.b(radarWindTab);
        TabLayout.Tab radarPressureTab = binding.layerTabLayout.k().b(R.mipmap.ic_cloud_pressure);
        binding.layerTabLayout.b(radarPressureTab);
        TabLayout.Tab radarTempTab = binding.layerTabLayout.k().b(R.mipmap.ic_cloud_temp);
        binding.layerTabLayout.b(radarTempTab);
        TabLayout.Tab radarHumTab = binding.layerTabLayout.k().b(R.mipmap.ic_cloud_hum);
        binding.layerTabLayout.b(radarHumTab);
        TabLayout.Tab radarCloudTab = binding.layerTabLayout.k().b(R.mipmap.ic_cloud_clouds);
        binding.layerTabLayout.b(radarCloudTab);
        String layerName = AppSettings.getRadarLayer();
        int layerIndex = AppSettings.getLayerIndex(layerName);
        TabLayout.Tab tab = binding.layerTabLayout.j(layerIndex);
        // When j gives null, nothing is picked or tinted. The title below still uses layerIndex.
        if (tab != null) {
            tab.a();
            // tint the selected layer icon white
            Drawable icon = tab.a;
            if (icon != null) {
                icon.setTint(Color.WHITE);
            }
        }
        // Reads as "<radar name> (<layer name>)". The layer name is taken from layerIndex, whether
        // or not a tab was found.
        String layerTitle = getString(R.string.Accu_Radar) + " (" + getString(AppSettings.getLayerTitleRes(layerIndex)) + ")";
        binding.layerTitle.setText(layerTitle);

        // Listeners are attached only after every saved selection above is applied, so that
        // seeding does not reach them.
        TabLayout.OnTabSelectedListener changeListener = new ToggleTabListener(this);
        binding.timeTabLayout.a(changeListener);

        final TabLayout.OnTabSelectedListener layerChangeListener = new LayerTabListener(this);
        binding.layerTabLayout.a(layerChangeListener);

        //wind
        final TabLayout.OnTabSelectedListener windChangeListener = new WindTabListener(this);
        binding.windTabLayout.a(windChangeListener);

        //temp
        final TabLayout.OnTabSelectedListener tempChangeListener = new PrecipTabListener(this);
        binding.tempTabLayout.a(tempChangeListener);

        //rain
        final TabLayout.OnTabSelectedListener rainChangeListener = new RainUnitTabListener(this);
        binding.rainTabLayout.a(rainChangeListener);

        //snow
        final TabLayout.OnTabSelectedListener snowChangeListener = new SnowUnitTabListener(this);
        binding.snowTabLayout.a(snowChangeListener);

        //pressure
        final TabLayout.OnTabSelectedListener pressureChangeListener = new TemperatureTabListener(this);
        binding.pressureTabLayout.a(pressureChangeListener);

        //height
        final TabLayout.OnTabSelectedListener heightChangeListener = new HeightTabListener(this);
        binding.heightTabLayout.a(heightChangeListener);

        //visibility
        final TabLayout.OnTabSelectedListener VisibilityChangeListener = new VisibilityUnitTabListener(this);
        binding.visibilityTabLayout.a(VisibilityChangeListener);
    }
}
