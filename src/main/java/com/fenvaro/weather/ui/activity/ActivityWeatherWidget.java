/*
 * Widgets screen built on the shared widget/notification base. It supplies a BaseDialogActivity
 * instance as its fragment, registers a weather-bus observer and sets the widgets title.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.weather.bus.WeatherUpdateBus;
import app.util.StateHelper;
import app.weather.ui.ThemeObserver;
import ui.dialog.BaseDialogActivity;

import com.fenvaro.weather.base.databinding.ActivityNotificationWidgetBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWidgetNotificationBase;

import forecast.weather.live.R;

public class ActivityWeatherWidget extends ActivityWidgetNotificationBase<ActivityNotificationWidgetBaseBinding> {
    public final static int widgetCode = 0;

    @Override
    public final Fragment createFragment() {
        // Returns a new instance on every call.
        return new BaseDialogActivity();
    }

    @Override
    public final void changeUi() {
        // Follows the same pattern as the notification screen, with ThemeObserver kind 5 and the
        // widgets title.
        WeatherUpdateBus.INSTANCE.observe(this, new ThemeObserver(this, 5));
        viewBinding.notificationWidgetTitleView.tvTitle.setText(R.string.widgets);

    }

    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherWidget.class);
    }


}
