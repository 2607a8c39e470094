package app.weather.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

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
            // Runs after 5000 ms, as the toast says. Toast duration 1 is LENGTH_LONG.
            new Handler().postDelayed(new androidx.core.widget.d_2(activity, 5), (long) 5000);
            String label = "After 5s show alert push notification or dialog";
            Toast.makeText(activity, label, 1).show();
        }
        // Returns false so the long click is not consumed and default handling still runs.
        return false;
    }
}
