/*
 * Applies a date picked in the sun info dialog: it rebuilds the city's time for that date,
 * recomputes and refreshes the sun data, replays the content layout animation and closes the
 * dialog.
 */
package suninfo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;

import java.util.Calendar;

public final class SunDateChangedListener implements DatePicker.OnDateChangedListener {
    public final SunInfoActivity activity;
    public final DatePickerDialog dialog;

    public SunDateChangedListener(SunInfoActivity activity, DatePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int i, int i2, int i3) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(activity.cityInfo.mTimeZone);
        // Starting from the city's current local time in its own zone keeps the time of day, so
        // only the date changes.
        calendar.setTimeInMillis(activity.cityInfo.localTime);
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the picker's month is
        // zero-based, like Calendar's, so it needs no shift.
        calendar.set(1, i);
        calendar.set(2, i2);
        calendar.set(5, i3);
        activity.initCityInfo(calendar.getTime().getTime());
        activity.refreshSunInfo();
        activity.binding.divContent.scheduleLayoutAnimation();
        dialog.dismiss();
    }
}
