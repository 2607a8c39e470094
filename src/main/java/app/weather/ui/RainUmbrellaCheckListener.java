/*
 * Saves the rain checkbox state under setting_umbrella_with_rain, then updates the umbrella seek
 * bar and checkbox, which stay enabled while rain or snow is checked.
 */
package app.weather.ui;

import android.widget.CompoundButton;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

import app.settings.AppSettings;
import app.weather.util.WeatherHelper;

import java.util.Objects;

public final class RainUmbrellaCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityAlwaysReadyBase activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ActivityAlwaysReadyBase activityAlwaysReadyBase = this.activity;
        int i = ActivityAlwaysReadyBase.ALWAYS_READY;
        Objects.requireNonNull(activityAlwaysReadyBase);
        WeatherHelper.setBooleanPreference(AppSettings.app, "setting_umbrella_with_rain", z);
        ActivityAlwaysReadyBaseBinding activityAlwaysReadyBaseBinding = (ActivityAlwaysReadyBaseBinding) activityAlwaysReadyBase.viewBinding;
        // The umbrella controls are enabled if either weather box is on. Unchecking rain while
        // snow is still checked passes true, and only both boxes unchecked passes false.
        // SnowUmbrellaCheckListener does the same with the two boxes swapped.
        activityAlwaysReadyBase.setSwitchEnabled(activityAlwaysReadyBaseBinding.seekBarUmbrella, activityAlwaysReadyBaseBinding.umbrellaCheckBox, z || activityAlwaysReadyBaseBinding.snowCheckBox.isChecked());
    }

    public RainUmbrellaCheckListener(ActivityAlwaysReadyBase activity) {

        this.activity = activity;
    }
}
