/*
 * Concrete, empty subclass that takes all its behavior from BaseWidget2x2_A_Background.
 */
package com.fenvaro.weather.base.ui.notification_widget;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget2x2_A_Background;

public class Widget2x2Abg extends BaseWidget2x2_A_Background {
}
