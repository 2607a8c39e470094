/*
 * Maps a RadioGroup's checked id to an action on the settings screen: the four theme buttons click
 * their matching background views, and any other id goes to the activity's onRadioItemSelected.
 */
package app.weather.ui;

import android.widget.RadioGroup;

import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

import forecast.weather.live.R;

/**
 * RadioGroup checked-change listener that forwards the first four buttons to their background
 * views and any other id to the activity.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final ActivitySettingWindowBase activity;

    public RadioCheckListener(ActivitySettingWindowBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ActivitySettingWindowBase<?> activity = this.activity;
        // The checks run in order and stop at the first match, so each change makes exactly one
        // call, and callOnClick runs the background view's own click listener, so checking a
        // button acts like tapping its background.
        boolean theme1Checked = checkedId == R.id.setting_radio_button_1;
        if (theme1Checked) {
            activity.viewBinding.settingRadioButton1Bg.callOnClick();
        } else {
            boolean theme2Checked = checkedId == R.id.setting_radio_button_2;
            if (theme2Checked) {
                activity.viewBinding.settingRadioButton2Bg.callOnClick();
            } else {
                boolean theme3Checked = checkedId == R.id.setting_radio_button_3;
                if (theme3Checked) {
                    activity.viewBinding.settingRadioButton3Bg.callOnClick();
                } else {
                    boolean theme4Checked = checkedId == R.id.setting_radio_button_4;
                    if (theme4Checked) {
                        activity.viewBinding.settingRadioButton4Bg.callOnClick();
                    } else {
                        // A cleared group reports -1, which matches none of the four ids and is
                        // forwarded here.
                        activity.onRadioItemSelected(checkedId);
                    }
                }
            }
        }
    }
}
