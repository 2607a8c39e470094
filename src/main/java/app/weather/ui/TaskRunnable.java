package app.weather.ui;

import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.google.android.material.textfield.TextInputLayout;

import forecast.weather.live.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.chart.curve.CurveLayout;
import app.db.ExecutorRunnable;
import app.scene.SceneManager;
import app.settings.AppExecutors;
import app.settings.UnitFormatter;
import app.weather.pages.PageRegistry;
import events.ReportHelper;
import app.settings.UiUtils;
import weather.HourlyForecast;
import weather2.WeatherData;

/**
 * Task runnable that carries an internal {@code type} discriminator and two state fields.
 * Dispatches differently based on {@code type}.
 *
 * <p>type 0 -> attach the JMA report scenes to the report layout for the city.</p>
 * <p>type 1 -> collect the hourly values, lay out the curve and hand off to the executor.</p>
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object data;

    public TaskRunnable(Object target, Object data, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        // Type 0 expects an ActivityJmaReportBase target and WeatherData data. Null data does
        // nothing.
        if (type == 0) {
            ActivityJmaReportBase activity = (ActivityJmaReportBase) target;
            WeatherData dataSourceManager = (WeatherData) data;
            ActivityJmaReportBaseBinding binding = (ActivityJmaReportBaseBinding) activity.viewBinding;
            if (dataSourceManager != null) {
                int cityId = dataSourceManager.cityData.cityId;
                SceneManager sceneManager = PageRegistry.jmaReportPage;
                // Scenes are attached for the city before they are notified with -1 on the same
                // layout.
                sceneManager.attachScenes(binding.reportLayout, cityId);
                sceneManager.notifyScenes(binding.reportLayout, -1);
                // Runs 500 ms after the scenes are set up: the same step once more for the city
                // reported then.
                binding.activityRoot.postDelayed(() -> {
                    WeatherData current = ReportHelper.INSTANCE.getValue();
                    if (current != null) {
                        sceneManager.attachScenes(binding.reportLayout, current.cityData.cityId);
                        sceneManager.notifyScenes(binding.reportLayout, -1);
                    }
                }, 500);
            }
            return;
        }
        if (type == 1) {
            HourlyDetailFragment frag = (HourlyDetailFragment) target;
            ArrayList hourlyForecasts = (ArrayList) data;
            ArrayList values = new ArrayList();
            int i = 0;
            // One value per forecast, in list order: the rounded temperature.
            for (; i < hourlyForecasts.size(); i++) {
                values.add(UnitFormatter.roundToInt(((HourlyForecast) hourlyForecasts.get(i)).temperature));
            }
            CurveLayout layouts = new CurveLayout();
            // The two bounds are 70 dp and 120 dp, converted to pixels for the current screen
            // density.
            layouts.layoutSingleSeries(values, (int) UiUtils.dpToPx(70.0F), (int) UiUtils.dpToPx(120.0F));
            // The layout is computed here, and the result goes to the main executor for the UI
            // work.
            AppExecutors.getInstance().mainExecutor.execute(new ExecutorRunnable(frag, hourlyForecasts, layouts, 1));
            return;
        }
    }
}
