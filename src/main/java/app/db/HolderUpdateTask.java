package app.db;

import com.fenvaro.air.ui.AqiDailyHolder;

import java.util.HashMap;

import app.aqi.DailyAqiAdapter;
import app.model.Scene;
import weather.CityData;

/**
 * Posted to a holder once its data has been prepared off the main thread. kind 1 (the only one
 * used): owner is an AqiDailyHolder whose chartCache AqiDailyLoader has just filled for the city
 * in arg; the chart of the selected pollutant is shown, unless the holder has moved to another
 * city meanwhile.
 */
public final class HolderUpdateTask implements Runnable {
    public final Object owner;
    public final Object arg;
    public final int kind;

    public HolderUpdateTask(Object owner, Object arg, int kind) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AqiDailyHolder holder = (AqiDailyHolder) owner;
        CityData cityData = (CityData) arg;
        HashMap<Integer, Scene> charts = holder.chartCache;
        if (charts == null || holder.cityId != cityData.cityId) return;
        DailyAqiAdapter adapter = holder.adapter;
        adapter.chartData = charts.get(adapter.selectedType);
        adapter.notifyDataSetChanged();
        holder.updateButtonBackgrounds();
    }
}
