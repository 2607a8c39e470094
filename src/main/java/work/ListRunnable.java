package work;

import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.PreviewHourliesAdapter;

import app.chart.curve.CurveLayout;
import app.settings.AppExecutors;
import app.settings.UiUtils;
import app.settings.UnitFormatter;

import weather.HourlyForecast;

import java.util.ArrayList;

/**
 * Lays out the temperature curve of one source's hourly preview off the main thread, then hands
 * the items and the curve to that source's preview adapter on the main thread. kind 2 is the
 * Weather Bit list of an HourlyDetailFragment.
 */
public final class ListRunnable implements Runnable {
    public final HourlyDetailFragment fragment;
    public final ArrayList<HourlyForecast> items;
    public final int kind;

    public ListRunnable(HourlyDetailFragment fragment, ArrayList<HourlyForecast> items, int kind) {
        this.fragment = fragment;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList<Integer> values = new ArrayList<>();
        for (HourlyForecast item : items) {
            values.add(UnitFormatter.roundToInt(item.temperature));
        }
        CurveLayout curveLayout = new CurveLayout();
        curveLayout.layoutSingleSeries(values, (int) UiUtils.dpToPx(70.0f), (int) UiUtils.dpToPx(120.0f));
        AppExecutors.getInstance().mainExecutor.execute(() ->
                ((PreviewHourliesAdapter) fragment.wbAdapter).setData(fragment.timeFormat, fragment.dateFormat, items, curveLayout));
    }
}
