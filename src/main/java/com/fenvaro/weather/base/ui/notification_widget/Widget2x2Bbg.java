/*
 * Concrete, empty subclass that takes all its behavior from BaseWidget2x2_B_Background.
 */
package com.fenvaro.weather.base.ui.notification_widget;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget2x2_B_Background;

public class Widget2x2Bbg extends BaseWidget2x2_B_Background {
}
