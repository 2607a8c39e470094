/*
 * Lets the user set the coat, umbrella and sunscreen reminders, each a checkbox that enables a
 * BubbleSeekBar threshold. initViews loads the stored preferences into the bars and their labels.
 * initData wires listeners that update a label while its bar is dragged and store the value when
 * the drag ends. setSwitchEnabled is used by both: it keeps each bar's enabled state, colours and
 * checkbox in step. For the umbrella it also keeps at least one of the rain or snow options
 * checked.
 */
package com.fenvaro.weather.base.ui.activity;

import app.appbar.ActivityEventDispatcher;

import app.settings.AppSettings;
import app.settings.UnitFormatter;

import app.util.StateHelper;

import app.weather.util.WeatherHelper;

import android.widget.CheckBox;

import androidx.core.widget.NestedScrollView;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

import format.LocalizedNumbers;

import forecast.weather.live.R;

import java.util.Locale;

public abstract class ActivityAlwaysReadyBase<T extends ActivityAlwaysReadyBaseBinding>
        extends BaseActivity<T> {

    public static final int ALWAYS_READY = -1;

    @Override
    public final void initViews() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_always_ready));
        // The labels at the two ends of the coat bar show the fixed range of -1 to 20 degrees,
        // formatted in the user's unit.
        viewBinding.tvCoatLower.setText(UnitFormatter.formatTemperatureWithUnit(-1.0));
        viewBinding.tvCoatHigher.setText(UnitFormatter.formatTemperatureWithUnit(20.0));
        // Both bar bounds go through UnitFormatter.roundToInt, the same call used for the starting
        // position when the unit is not 0, so bounds and progress share one scale.
        viewBinding.seekBarCoat.getConfigBuilder().
                min(UnitFormatter.roundToInt(-1.0))
                .max(UnitFormatter.roundToInt(20.0))
                .rtl(rtl)
                .build();

        viewBinding.seekBarUmbrella.getConfigBuilder()
                .rtl(rtl)
                .build();
        viewBinding.seekBarSunscreen.getConfigBuilder()
                .rtl(rtl)
                .build();
        // These calls run before initData attaches any listeners, so here they only set each bar's
        // state, colours and checkbox from the stored flags.
        setSwitchEnabled(viewBinding.seekBarSunscreen, viewBinding.sunscreenCheckBox, AppSettings.isBringSunscreen());
        setSwitchEnabled(viewBinding.seekBarUmbrella, viewBinding.umbrellaCheckBox, AppSettings.isBringUmbrella());
        setSwitchEnabled(viewBinding.seekBarCoat, viewBinding.coatCheckBox, AppSettings.isBringCoast());


        viewBinding.rainCheckBox.setChecked(WeatherHelper.getBooleanPreference(AppSettings.app, "setting_umbrella_with_rain", true ));
        viewBinding.snowCheckBox.setChecked(WeatherHelper.getBooleanPreference(AppSettings.app, "setting_umbrella_with_snow", true));

        // The stored coat value is clamped to the bar's -1 to 20 range before use. For example, a
        // stored 25 becomes 20 and a stored -3 becomes -1.
        if (AppSettings.getCoastProb() > 20.0F) {
            AppSettings.setCoastProb(20.0F);
        } else if (AppSettings.getCoastProb() < -1.0F) {
            AppSettings.setCoastProb(-1.0F);
        }


        // With unit 0 the starting position is the stored float truncated toward zero, so 15.7
        // gives 15. A missing value gives the default 15. For other units the value is rounded
        // through UnitFormatter.
        int coastInitProgress = AppSettings.getTemperatureUnit() == 0 ?
                (int)WeatherHelper.getFloatPreference(AppSettings.app, "setting_coast_prob", 15.0F) :
                UnitFormatter.roundToInt(AppSettings.getCoastProb());
        String coastInitCurrentProgress = UnitFormatter.formatTemperatureWithUnit(AppSettings.getCoastProb());

        viewBinding.seekBarCoat.setProgress(coastInitProgress);
        viewBinding.tvCoatCurrentProgress.setText(coastInitCurrentProgress);


        // The sunscreen level defaults to 6 and is shown as "Lv " followed by the level, so 6
        // reads as "Lv 6".
        int sunscreenInitProgress = WeatherHelper.getIntPreference(AppSettings.app, "setting_sunscreen_prob", 6);

        String sunscreenInitCurrentProgress = StateHelper.concatWithIndex("Lv ", sunscreenInitProgress);
        viewBinding.tvSunscreenCurrentProgress.setText(sunscreenInitCurrentProgress);
        viewBinding.seekBarSunscreen.setProgress(sunscreenInitProgress);

        // The umbrella threshold defaults to 50 and is shown with a percent suffix, as in "50%".
        int umbrellaInitProgress = WeatherHelper.getIntPreference(AppSettings.app, "setting_umbrella_prob", 50);

        String umbrellaInitCurrentProgress = LocalizedNumbers.withSuffix(umbrellaInitProgress,"%");
        viewBinding.tvUmbrellaCurrentProgress.setText(umbrellaInitCurrentProgress);

        viewBinding.seekBarUmbrella.setProgress(umbrellaInitProgress);
        // changeUiStyle runs last, after all views have their values, so subclass styling is
        // applied to the finished state.
        changeUiStyle();
    }

    public abstract void changeUiStyle();

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> onBackPressed());
        viewBinding.uvIndexInfo.setOnClickListener(v -> {
        });
        // Tapping the whole row only toggles its checkbox. The checkbox listener below then does
        // the work, so row taps and direct taps share one path.
        viewBinding.sunscreenCheckView.setOnClickListener(v -> viewBinding.sunscreenCheckBox.setChecked(!viewBinding.sunscreenCheckBox.isChecked()));
        // Each reminder checkbox enables or greys out its bar through setSwitchEnabled, then saves
        // its own flag.
        viewBinding.sunscreenCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchEnabled(viewBinding.seekBarSunscreen, viewBinding.sunscreenCheckBox, isChecked);
            WeatherHelper.setBooleanPreference(AppSettings.app, "setting_bring_sunscreen", isChecked);
        });
        viewBinding.coatCheckView.setOnClickListener(v -> viewBinding.coatCheckBox.setChecked(!viewBinding.coatCheckBox.isChecked()));
        viewBinding.coatCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchEnabled(viewBinding.seekBarCoat, viewBinding.coatCheckBox, isChecked);
            WeatherHelper.setBooleanPreference(AppSettings.app, "setting_bring_coast", isChecked);
        });
        viewBinding.umbrellaCheckView.setOnClickListener(v -> viewBinding.umbrellaCheckBox.setChecked(!viewBinding.umbrellaCheckBox.isChecked()));
        viewBinding.umbrellaCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchEnabled(viewBinding.seekBarUmbrella, viewBinding.umbrellaCheckBox, isChecked);
            WeatherHelper.setBooleanPreference(AppSettings.app, "setting_bring_umbrella", isChecked);
            if (isChecked) {
                viewBinding.rainCheckBox.setChecked(WeatherHelper.getBooleanPreference(AppSettings.app, "setting_bring_umbrella", true));
                viewBinding.snowCheckBox.setChecked(WeatherHelper.getBooleanPreference(AppSettings.app, "setting_bring_umbrella", true));
            }
        });
        viewBinding.rainCheckView.setOnClickListener(v -> viewBinding.rainCheckBox.setChecked(!viewBinding.rainCheckBox.isChecked()));
        viewBinding.rainCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            WeatherHelper.setBooleanPreference(AppSettings.app, "setting_umbrella_with_rain", isChecked);

            if (isChecked) {
                WeatherHelper.setBooleanPreference(AppSettings.app, "setting_umbrella_with_rain", true);
            } else {
                if (!viewBinding.snowCheckBox.isChecked()) {
                    WeatherHelper.setBooleanPreference(AppSettings.app, "setting_umbrella_with_rain", true);
                }
            }
        });
        viewBinding.snowCheckView.setOnClickListener(v -> viewBinding.snowCheckBox.setChecked(!viewBinding.snowCheckBox.isChecked()));
        viewBinding.snowCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            WeatherHelper.setBooleanPreference(AppSettings.app, "setting_umbrella_with_snow", isChecked);

            if (isChecked) {
                WeatherHelper.setBooleanPreference(AppSettings.app, "setting_umbrella_with_snow", true);
            } else {
                if (!viewBinding.rainCheckBox.isChecked()) {
                    WeatherHelper.setBooleanPreference(AppSettings.app, "setting_umbrella_with_snow", true);
                }
            }
        });

        viewBinding.seekBarSunscreen.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                // The label follows the thumb on every change, but the level is stored only in
                // onStopTrackingTouch, once per drag.
                String currentSunscreen = StateHelper.concatWithIndex("Lv ", progress);
                viewBinding.tvSunscreenCurrentProgress.setText(currentSunscreen);
            }

            @Override
            public void onStartTrackingTouch() {

            }

            @Override
            public void onStopTrackingTouch(int progress, float progressFloat) {
                WeatherHelper.setIntPreference(AppSettings.app, "setting_sunscreen_prob", progress);
            }
        });

        viewBinding.seekBarCoat.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                // The coat bar reports values in the display unit. With unit 0 the whole-number
                // progress is already the stored value.
                float coastProgress = progress;
                if (AppSettings.getTemperatureUnit() != 0) {
                    // Fahrenheit seek value back to Celsius
                    coastProgress = (float) ((progressFloat - 32.0) / 1.8);
                }

                final String value = UnitFormatter.formatTemperatureWithUnit(coastProgress);
                viewBinding.tvCoatCurrentProgress.setText(value);

            }

            @Override
            public void onStartTrackingTouch() {

            }

            // The same conversion runs again on release, and only the final value is stored
            // through setCoastProb. With a progressFloat of 50 the stored value is (50 - 32) / 1.8
            // = 10.0.
            @Override
            public void onStopTrackingTouch(int progress, float progressFloat) {
                float coastProgress = progress;
                if (AppSettings.getTemperatureUnit() != 0) {
                    coastProgress = (float) ((progressFloat - 32.0) / 1.8);
                }

                AppSettings.setCoastProb(coastProgress);
            }
        });

        viewBinding.seekBarUmbrella.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                // While dragging, the label is formatted with the default locale as the number
                // plus "%", so 70 reads as "70%".
                String currentUmbrella = String.format(Locale.getDefault(), "%d%%", progress);
                viewBinding.tvUmbrellaCurrentProgress.setText(currentUmbrella);
            }

            @Override
            public void onStartTrackingTouch() {
            }

            @Override
            public void onStopTrackingTouch(int progress, float progressFloat) {
                WeatherHelper.setIntPreference(AppSettings.app, "setting_umbrella_prob", progress);
            }
        });

        viewBinding.viewMainContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Trim-memory listeners are notified only after the superclass has handled the back press.
        ActivityEventDispatcher.dispatchTrimMemory(-1);
    }

    /**
     * Used both at startup and from the checkbox listeners. Calling checkBox.setChecked fires a
     * checked-change listener only when the state actually changes, so re-entry from a listener
     * stops after one pass.
     */
    public final void setSwitchEnabled(BubbleSeekBar seekBar, CheckBox checkBox, boolean enabled) {
        seekBar.setEnabled(enabled);
        checkBox.setChecked(enabled);
        int offColor;
        int onColor;
        // A disabled bar uses the two unavailable colours. An enabled bar uses the switch on and
        // off colours.
        if (!enabled) {
            offColor = getResources().getColor(R.color.unavailable_color);
            onColor = getResources().getColor(R.color.unavailable_second_color);
        } else {
            offColor = getResources().getColor(R.color.switch_off);
            onColor = getResources().getColor(R.color.switch_on);
        }
        // The same two colours cover the track, progress, thumb and texts. build() applies the new
        // configuration to the bar.
        seekBar.getConfigBuilder().
                backgroundColor(offColor)
                .progressColor(onColor)
                .thumbTextColor(onColor)
                .secondTrackColor(offColor)
                .thumbColor(onColor)
                .textColor(onColor).build();
        // The bars are matched by view id, so this extra step runs only for the umbrella bar.
        if (seekBar.getId() == viewBinding.seekBarUmbrella.getId()) {
            if (!enabled) {
                // Turning the umbrella reminder off also unchecks rain and snow, and stores the
                // umbrella flag as false.
                viewBinding.umbrellaCheckBox.setChecked(false);
                viewBinding.rainCheckBox.setChecked(false);
                viewBinding.snowCheckBox.setChecked(false);
                WeatherHelper.setBooleanPreference(AppSettings.app, "setting_bring_umbrella", false);
            } else {
                boolean isRainChecked = viewBinding.rainCheckBox.isChecked();
                boolean isSnowChecked = viewBinding.snowCheckBox.isChecked();
                // When the umbrella reminder is turned on with neither rain nor snow checked, both
                // are checked so the reminder always has a weather type.
                if (!isRainChecked && !isSnowChecked) {
                    viewBinding.rainCheckBox.setChecked(true);
                    viewBinding.snowCheckBox.setChecked(true);
                }
            }
        }
    }
}
