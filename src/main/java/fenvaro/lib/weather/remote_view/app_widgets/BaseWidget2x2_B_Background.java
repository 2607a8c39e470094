package fenvaro.lib.weather.remote_view.app_widgets;

/**
 * A 2x2 widget. It is drawn like the resizable widget, at its own size.
 */
public class BaseWidget2x2_B_Background extends BaseWidgetAuto {
}
