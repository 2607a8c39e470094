/*
 * Adapts one object to several callback interfaces, with target holding the screen or fragment and
 * type read only in onChanged. Type 1 takes a city from LiveData for the data-source switch
 * screen; all other types set the settings window background from a resource id. onBottomInset
 * pads the constellation screen's root, and onAction clicks the hourly fragment's wbLayout
 * whatever the type.
 */
package app.weather.ui;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityWeatherSettings;

import ui.InsetsCallback;
import app.ui.adapter.ConstellationAdapter;

import weather2.WeatherData;

/**
 * Listener/click dispatcher that carries an internal {@code type} discriminator and a reference to
 * its host component.
 *
 * <p>onChanged: type 1 -> ActivitySwitchDatasourceBase takes the selected city; any other type ->
 * ActivityWeatherSettings applies the window background resource.
 * <p>onBottomInset: ActivityConstellationBase applies the bottom padding.
 * <p>onAction: HourlyDetailFragment clicks its web layout.
 */
public final class TaggedListener
        implements InsetsCallback,
                   Observer,
                   ActivitySwitchDatasourceDetailBase.Callback2,
                   ConstellationAdapter.Listener {

    /**
     * Read only by onChanged; the other callbacks cast target to a fixed class regardless of it.
     */
    public final int type;
    public final Object target;

    public TaggedListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        if (type == 1) {
            ActivitySwitchDatasourceBase activity = (ActivitySwitchDatasourceBase) target;
            WeatherData weatherData = (WeatherData) value;
            // Null leaves the screen unchanged; otherwise the city is stored on the activity and
            // its name shown as the title before the UI update and data request run.
            if (weatherData != null) {
                activity.dataSourceManager = weatherData;
                ((ActivityDatasourceSwitchBaseBinding) activity.viewBinding).titleView.tvTitle.setText(weatherData.cityData.cityName);
                if (activity.dataSourceManager != null) {
                    activity.updateDatasourceUi();
                    activity.actionRequestData();
                }
            }
            return;
        }
        ActivityWeatherSettings act = (ActivityWeatherSettings) target;
        Integer backgroundRes = (Integer) value;
        // -1 means no background resource
        if (backgroundRes != -1) {
            act.getWindow().setBackgroundDrawableResource(backgroundRes);
        }
    }

    @Override
    public final void onBottomInset(int bottomMargin) {
        // Left, top and right padding are reset to 0 so only the inset remains; bottomMargin 48
        // gives padding (0, 0, 0, 48).
        ActivityConstellationBase activity = (ActivityConstellationBase) target;
        ((ActivityConstellationBaseBinding) activity.viewBinding).activityRoot.setPadding(0, 0, 0, bottomMargin);
    }

    @Override
    public final void onAction() {
        // Runs the wbLayout's own click listener as if it were tapped.
        HourlyDetailFragment frag = (HourlyDetailFragment) target;
        frag.binding.wbLayout.callOnClick();
    }
}
