/*
 * Runs a deferred adapter update: for kind 0 it hands an hourly list and a curve layout to the
 * preview adapter held in the fragment's wwoAdapter field, together with the fragment's time and
 * date formats.
 */
package app.weather.datasource;

import java.util.ArrayList;

import app.chart.curve.CurveLayout;

import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.PreviewHourliesAdapter;

// Runnable whose body is chosen by kind.
public final class DeferredCallbackTask implements Runnable {
    public final int kind; // 0 = preview hourlies
    public final Object target;
    public final Object callback;
    public final Object result;
    public DeferredCallbackTask(Object target, Object callback, Object result, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.result = result;
    }
    @Override
    public final void run() {
        // For kind 0, target, callback and result hold the fragment, the list and the curve; other
        // kinds run nothing.
        switch (kind) {
            case 0: { HourlyDetailFragment hf = (HourlyDetailFragment) target; ArrayList list = (ArrayList) callback; CurveLayout curve = (CurveLayout) result; ((PreviewHourliesAdapter) hf.wwoAdapter).setData(hf.timeFormat, hf.dateFormat, list, curve); } break;
        }
    }
}
