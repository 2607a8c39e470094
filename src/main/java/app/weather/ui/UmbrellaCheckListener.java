/*
 * Saves the umbrella checkbox under setting_bring_umbrella, then enables or disables the umbrella
 * seek bar and checkbox to match the new state.
 */
package app.weather.ui;

import android.widget.CompoundButton;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

import app.settings.AppSettings;
import app.weather.util.WeatherHelper;

import java.util.Objects;

public final class UmbrellaCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityAlwaysReadyBase activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ActivityAlwaysReadyBase activityAlwaysReadyBase = this.activity;
        int i = ActivityAlwaysReadyBase.ALWAYS_READY;
        Objects.requireNonNull(activityAlwaysReadyBase);
        WeatherHelper.setBooleanPreference(AppSettings.app, "setting_bring_umbrella", checked);
        ActivityAlwaysReadyBaseBinding activityAlwaysReadyBaseBinding = (ActivityAlwaysReadyBaseBinding) activityAlwaysReadyBase.viewBinding;
        // Only this box's state is passed here, while the rain and snow listeners pass
        // rain-or-snow for the same two controls; each call sets those controls from its own
        // value.
        activityAlwaysReadyBase.setSwitchEnabled(activityAlwaysReadyBaseBinding.seekBarUmbrella, activityAlwaysReadyBaseBinding.umbrellaCheckBox, checked);
    }

    public UmbrellaCheckListener(ActivityAlwaysReadyBase activity) {

        this.activity = activity;
    }
}
