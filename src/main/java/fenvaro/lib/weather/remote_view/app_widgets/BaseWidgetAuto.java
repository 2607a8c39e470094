package fenvaro.lib.weather.remote_view.app_widgets;

/**
 * Provider of the resizable widget. BaseWeatherWidget.createWidgetHelpers gives each installed
 * provider of this type a WidgetAutoStyle helper, which draws its themes at the widget's own size.
 */
public class BaseWidgetAuto extends BaseWidget {
}
