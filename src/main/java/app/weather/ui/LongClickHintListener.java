package app.weather.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fenvaro.notification.work._NotifyAlertWeatherWork;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

/**
 * OnLongClickListener holding the settings activity. When the activity's flag is set, it posts an
 * action on the activity after 5 seconds and shows a hint toast.
 */
public final class LongClickHintListener implements View.OnLongClickListener {

    public final ActivitySettingWindowBase activity;

    public LongClickHintListener(ActivitySettingWindowBase activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (activity.hasPendingChange) {
            // Runs after 5000 ms, as the toast says. Toast duration 1 is LENGTH_LONG. The alert
            // work runs once with DATA_IS_TEST, so an alert already shown is posted again.
            new Handler().postDelayed(() -> WorkManager.getInstance(activity).enqueue(
                    new OneTimeWorkRequest.Builder(_NotifyAlertWeatherWork.class)
                            .setInputData(new Data.Builder().putBoolean("DATA_IS_TEST", true).build())
                            .build()), 5000);
            String label = "After 5s show alert push notification or dialog";
            Toast.makeText(activity, label, 1).show();
        }
        // Returns false so the long click is not consumed and default handling still runs.
        return false;
    }
}
