package fenvaro.lib.weather.remote_view.app_widgets;

/**
 * Provider of the 5x2 widget. BaseWeatherWidget.createWidgetHelpers gives each installed provider
 * of this type a Widget5x2Style helper, which draws its themes at a fixed 2:1 shape.
 */
public class BaseWidget5x2Styles extends BaseWidget {
}
