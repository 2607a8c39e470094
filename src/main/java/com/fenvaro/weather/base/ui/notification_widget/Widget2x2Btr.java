/*
 * Concrete, empty subclass that takes all its behavior from BaseWidget2x2_B_Transparent.
 */
package com.fenvaro.weather.base.ui.notification_widget;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget2x2_B_Transparent;

public class Widget2x2Btr extends BaseWidget2x2_B_Transparent {
}
