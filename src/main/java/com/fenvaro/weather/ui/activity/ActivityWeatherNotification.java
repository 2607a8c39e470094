/*
 * Notification-style settings screen built on the shared widget/notification base. It supplies a
 * BaseAlertFragment as its content, registers a weather-bus observer and sets the title to the
 * notification-style string.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.weather.bus.WeatherUpdateBus;
import app.util.StateHelper;
import app.weather.ui.ObserverDispatcher;
import ui.dialog.BaseAlertFragment;

import com.fenvaro.weather.base.databinding.ActivityNotificationWidgetBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWidgetNotificationBase;

import forecast.weather.live.R;

public class ActivityWeatherNotification extends ActivityWidgetNotificationBase<ActivityNotificationWidgetBaseBinding> {
    public final static int notificationCode = 0;

    @Override
    public final Fragment createFragment() {
        // Returns a new instance on every call.
        return new BaseAlertFragment();
    }

    @Override
    public final void changeUi() {
        WeatherUpdateBus.INSTANCE.observe(this, new ObserverDispatcher(this, 5));
        // Uses the string resource id, so the title follows the device locale.
        viewBinding.notificationWidgetTitleView.tvTitle.setText(R.string.notification_style);

    }

    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherNotification.class);
    }


}
