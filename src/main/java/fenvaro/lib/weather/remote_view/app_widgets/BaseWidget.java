/*
 * Relays home-screen widget broadcasts to the shared BaseWeatherWidget helpers: deleting widgets
 * clears the stored preferences of each removed id in every registered helper, an update redraws
 * all widgets, and an options change such as a resize refreshes only that one widget.
 */
package fenvaro.lib.weather.remote_view.app_widgets;

import weather.core.AppGlobals;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import app.widget.remote.BaseWeatherWidget;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

public class BaseWidget extends AppWidgetProvider {

    /**
     * Every helper gets clearWidgetPrefs for every deleted id, so 2 helpers and 3 ids give 6
     * calls, and an empty id array gives none.
     */
    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        Set<BaseWeatherWidget> helpers = BaseWeatherWidget.helpers;
        for (BaseWeatherWidget helper : new ArrayList<>(BaseWeatherWidget.helpers)) { // copy for exception
            for (int appWidgetId : appWidgetIds) {
                helper.clearWidgetPrefs(appWidgetId);
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        BaseWeatherWidget.updateAllWidgets();
        if (appWidgetIds != null && AppGlobals.intentFactory != null) {
            Objects.requireNonNull(AppGlobals.intentFactory);
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        BaseWeatherWidget.refreshWidget(appWidgetId);
    }
}
