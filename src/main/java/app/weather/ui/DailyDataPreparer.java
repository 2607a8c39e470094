/*
 * Turns a list of daily forecasts into chart input and then hands binding over to the UI thread. A
 * single pass over the items does two things: it records the tab whose forecastKey matches
 * selectedCityId, and it collects rounded max and min temperatures in item order. The two series
 * are then laid out on the shared CurveLayout. Finally a DailyAdapterUpdateTask carrying the same
 * list and formats is posted via runOnUiThread, so selectedTab and the chart are set before any
 * binding runs.
 */
package app.weather.ui;

import app.chart.curve.CurveLayout;
import app.settings.AppSettings;
import app.settings.UiUtils;
import app.settings.UnitFormatter;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import weather.DailyForecast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class DailyDataPreparer implements Runnable {
    public final CurveLayout chartData;
    public final String selectedCityId;
    public final SimpleDateFormat dateFormat;
    public final List dailyItems;
    public final ActivityWeatherDailyBase activity;
    public final SimpleDateFormat timeFormat;

    public DailyDataPreparer(ActivityWeatherDailyBase activity, List list, String str,
                             CurveLayout curveData, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2) {
        this.activity = activity;
        this.dailyItems = list;
        this.selectedCityId = str;
        this.chartData = curveData;
        this.dateFormat = simpleDateFormat;
        this.timeFormat = simpleDateFormat2;
    }

    @Override
    public final void run() {
        int i;
        ArrayList maxTemps = new ArrayList();
        ArrayList minTemps = new ArrayList();

        for (i = 0; i < this.dailyItems.size(); i++) {
            DailyForecast dailyForecast = (DailyForecast) this.dailyItems.get(i);
            // A null id leaves selectedTab untouched. If several items share the key, the last
            // one wins.
            if (this.selectedCityId != null && this.selectedCityId.equals(dailyForecast.forecastKey)) {
                this.activity.selectedTab = i;
            }
            maxTemps.add(UnitFormatter.roundToInt(dailyForecast.maxTemp));
            minTemps.add(UnitFormatter.roundToInt(dailyForecast.minTemp));
        }

        // An unset scale of -1 becomes 1.0, and any other value is multiplied by 1.2. The call
        // below multiplies by 1.2 again, so a setting of 1.0 reaches the chart as 1.44 and an
        // unset one as 1.2.
        float fontScale = AppSettings.getFontScale() == -1.0f ? 1.0f : AppSettings.getFontScale() * 1.2f;
        this.chartData.layoutDualSeries(maxTemps, minTemps, (int) UiUtils.dpToPx(70.0f),
                (int) UiUtils.dpToPx(100.0f), fontScale * 1.2f);

        this.activity.runOnUiThread(new DailyAdapterUpdateTask(this.activity, this.dateFormat,
                this.timeFormat, this.dailyItems, this.chartData));
    }
}
