/*
 * Handles two switches, chosen by mode. Mode 0 saves the sunscreen setting and enables or disables
 * the sunscreen controls on the always-ready screen; any other mode flips the trend screen's
 * precipitation chart between daily amounts and chance of rain. The activity is stored as a
 * BaseActivity and cast per mode, so the mode and activity given to the constructor must match.
 */
package app.weather.ui;

import android.widget.CompoundButton;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;

import app.settings.AppSettings;
import app.weather.util.WeatherHelper;

import forecast.weather.live.R;

import java.util.Objects;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final BaseActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.mode) {
            case 0:
                ActivityAlwaysReadyBase activityAlwaysReadyBase = (ActivityAlwaysReadyBase) this.activity;
                int i = ActivityAlwaysReadyBase.ALWAYS_READY;
                Objects.requireNonNull(activityAlwaysReadyBase);
                // As with the coat switch, the preference is saved first, then the sunscreen seek
                // bar and checkbox follow the new state.
                WeatherHelper.setBooleanPreference(AppSettings.app, "setting_bring_sunscreen", checked);
                ActivityAlwaysReadyBaseBinding activityAlwaysReadyBaseBinding = (ActivityAlwaysReadyBaseBinding) activityAlwaysReadyBase.viewBinding;
                activityAlwaysReadyBase.setSwitchEnabled(activityAlwaysReadyBaseBinding.seekBarSunscreen, activityAlwaysReadyBaseBinding.sunscreenCheckBox, checked);
                return;
            default:
                // The rain switch is disabled before the chart is rebuilt, and nothing in this
                // method enables it again.
                ActivityWeatherTrendBase trendActivity = (ActivityWeatherTrendBase) this.activity;
                int positionFeelLike = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;

				((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).swRain.setEnabled(false);
                // The flag is flipped before the branch below, so the branch reads the new mode:
                // coming from daily, it is now false and the probabilities are loaded.
                trendActivity.isDailyMode = !trendActivity.isDailyMode;

				((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).precipitationScroll.scrollTo(0, 0);
                // The tooltip shrinks to zero size over 200 ms while the chart changes.
                trendActivity.precipitationTooltip.animate().scaleX(0.0f).scaleY(0.0f).setDuration(200).start();

                int[] range;
                // Daily mode shows precipitationValues with the rain thumb; the other mode shows
                // precipitationProbabilities with the chance-of-rain thumb.
                if (trendActivity.isDailyMode) {
					((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).swRain
                            .setThumbResource(R.mipmap.ic_setting_01_rain);
                    // The range is read after the mode flips; range[0] and range[1] become the two
                    // ends of the chart axis.
                    range = trendActivity.getPrecipitationRange();
					((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).precipitationChart
                            .setAxisRange(range[0], range[1]);
					((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).precipitationChart
                            .setValues(trendActivity.precipitationValues);
					((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).precipitationChart
                            .setSize(trendActivity.precipitationValues.length);
                } else if (trendActivity.precipitationProbabilities != null) {
					((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).swRain
                            .setThumbResource(R.mipmap.ic_setting_01_chanceofrain);
                    // When probabilities are null outside daily mode, the thumb, range and values
                    // stay as they were, while the flag flip and the animation still happen.
                    range = trendActivity.getPrecipitationRange();
					((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).precipitationChart
                            .setAxisRange(range[0], range[1]);
					((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).precipitationChart
                            .setValues(trendActivity.precipitationProbabilities);
					((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).precipitationChart
                            .setSize(trendActivity.precipitationProbabilities.length);
                }

                // endAction is set before playAnimation, so precipitationUpdater is attached
                // before the animation starts. An exception from the chart is printed, and the
                // title update below still runs.
                try {

					((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).precipitationChart
                            .getChartAnimation().endAction = trendActivity.precipitationUpdater;
					((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).precipitationChart
                            .playAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the mode flag and data have changed.
                trendActivity.updatePrecipitationTitle();
        }
    }

    /**
     * Mode 0 needs an ActivityAlwaysReadyBase; any other mode needs an ActivityWeatherTrendBase.
     */
    public SwitchCheckListener(BaseActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

}
