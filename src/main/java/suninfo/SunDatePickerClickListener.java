/*
 * Opens a date picker set to the city's current date when clicked, and routes the picked date back
 * through SunDateChangedListener.
 */
package suninfo;

import android.app.DatePickerDialog;
import android.os.Build;
import android.view.View;

import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;

public final class SunDatePickerClickListener implements View.OnClickListener {
    public final SunInfoActivity activity;

    public SunDatePickerClickListener(SunInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SunInfoActivity activity = this.activity;
        // The DatePickerDialog(Context) constructor needs API 24, and the preset date needs
        // cityInfo.
        if (activity.cityInfo == null || Build.VERSION.SDK_INT < 24) {
            return;
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity);
        // D_MONTH minus one goes in as the picker's zero-based month, so 3 is passed as 2.
        datePickerDialog.getDatePicker().init(activity.cityInfo.D_YEAR, activity.cityInfo.D_MONTH - 1, activity.cityInfo.D_DAY, new SunDateChangedListener(activity, datePickerDialog));
        datePickerDialog.show();
    }
}
