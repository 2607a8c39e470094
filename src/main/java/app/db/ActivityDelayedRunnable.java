package app.db;

import android.view.View;

import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherSettingsBase;

/**
 * Work posted to run after a screen has been laid out. kind picks the job and the type of target:
 * 2 the daily-push window, 4 the settings list. Other kinds do nothing here.
 */
public final class ActivityDelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityDelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // The wheels now have their size: scroll each to the row initViews selected.
                ActivitySettingWindowBase<?> window = (ActivitySettingWindowBase<?>) target;
                window.hourWheel.setSelection(window.hourWheel.selectedIndex - window.hourWheel.itemOffset);
                window.minuteWheel.setSelection(window.minuteWheel.selectedIndex - window.minuteWheel.itemOffset);
                if (window.amPmWheel.getVisibility() == View.VISIBLE) {
                    window.amPmWheel.setSelection(window.amPmWheel.selectedIndex - window.amPmWheel.itemOffset);
                }
                break;
            }
            case 4: {
                // Back at the scroll position kept across a self-restart (font size change).
                ActivityWeatherSettingsBase<?> settings = (ActivityWeatherSettingsBase<?>) target;
                settings.viewBinding.settingScroll.scrollTo(0, ActivityWeatherSettingsBase.settingsState);
                break;
            }
            default:
                break;
        }
    }
}
