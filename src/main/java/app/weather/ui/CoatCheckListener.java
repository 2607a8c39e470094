/*
 * Handles the coat switch on the always-ready screen. The new checked state is saved under the
 * setting_bring_coast preference, then passed to the activity's setSwitchEnabled together with the
 * coat seek bar and coat checkbox.
 */
package app.weather.ui;

import android.widget.CompoundButton;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

import app.settings.AppSettings;
import app.weather.util.WeatherHelper;

import java.util.Objects;

public final class CoatCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityAlwaysReadyBase activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ActivityAlwaysReadyBase activityAlwaysReadyBase = this.activity;
        int i = ActivityAlwaysReadyBase.ALWAYS_READY;
        Objects.requireNonNull(activityAlwaysReadyBase);
        // The preference is written first, so it already holds the new value when setSwitchEnabled
        // runs.
        WeatherHelper.setBooleanPreference(AppSettings.app, "setting_bring_coast", checked);
        // The activity's viewBinding must be the always-ready binding; any other binding makes
        // this cast throw ClassCastException.
        ActivityAlwaysReadyBaseBinding activityAlwaysReadyBaseBinding = (ActivityAlwaysReadyBaseBinding) activityAlwaysReadyBase.viewBinding;
        activityAlwaysReadyBase.setSwitchEnabled(activityAlwaysReadyBaseBinding.seekBarCoat, activityAlwaysReadyBaseBinding.coatCheckBox, checked);
    }

    public CoatCheckListener(ActivityAlwaysReadyBase activity) {

        this.activity = activity;
    }
}
