/*
 * Widget configuration activity that differs from its base only by returning style number 1.
 */
package fenvaro.lib.weather.remote_view.ui.configuration;

public class _WidgetAutoConfigurationActivity extends _BaseWidgetConfigurationActivity {
    @Override
    public final int getWidgetStyle() {
        return 1;
    }
}
