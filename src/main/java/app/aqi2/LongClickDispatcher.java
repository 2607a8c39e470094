package app.aqi2;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import com.fenvaro.air.ui.AqiArcHolder;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

import app.notify2.DailyWeatherWorkFactory;

/**
 * Long-click listener that runs one of several view actions, selected by {@link #kind}.
 */
public final class LongClickDispatcher
        implements View.OnLongClickListener {
    /**
     * Kind 0 targets AqiArcHolder. Any other value treats the target as ActivitySettingWindowBase.
     */
    public final int kind;
    public final Object target;

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                // AqiArcHolder
                AqiArcHolder arcHolder = (AqiArcHolder) target;
                arcHolder.toggleArc();
                break;
            default:
                // ActivitySettingWindowBase
                ActivitySettingWindowBase settingActivity =
                        (ActivitySettingWindowBase) target;
                // Without a pending change, the long click does nothing.
                if (!settingActivity.hasPendingChange) break;
                // The no-argument Handler posts on the calling thread's Looper, here the UI
                // thread, after 5000 ms. The test request carries DATA_IS_TEST, so the
                // notifier posts without comparing against the thresholds.
                new Handler().postDelayed(
                        () -> WorkManager.getInstance(settingActivity).enqueueUniqueWork("tag_temperature",
                                ExistingWorkPolicy.REPLACE, DailyWeatherWorkFactory.buildTemperatureRequest(true)),
                        5000L);
                Toast.makeText(settingActivity, "After 5s show temp push without compare value",
                        Toast.LENGTH_LONG)
                        .show();
                break;
        }
        // Returns false, so the long click is not reported as consumed.
        return false;
    }

    /**
     * @param target the object the selected action works on.
     * @param kind   selects the action to run.
     */
    public LongClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
