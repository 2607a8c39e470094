/*
 * Builds the twelve months of the current year, each labelled with the calculator's month format,
 * and opens the helper's picker popup anchored on the month text view.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;
import com.fenvaro.jpweatherinfo.moon_phase.MoonCalendarHelper;

import app.calendar.MonthCalculator;
import app.picker.PickerItem;

import java.util.ArrayList;
import java.util.Calendar;

public final class MonthPickerListener implements View.OnClickListener {
    public final MoonCalendarHelper owner;
    public final BaseCpMoonCalendarLayoutBinding binding;

    public MonthPickerListener(MoonCalendarHelper moonCalendarHelper, BaseCpMoonCalendarLayoutBinding baseCpMoonCalendarLayoutBinding) {
        this.owner = moonCalendarHelper;
        this.binding = baseCpMoonCalendarLayoutBinding;
    }

    @Override
    public final void onClick(View view) {
        MoonCalendarHelper helper = owner;
        TextView tvDateMonth = binding.tvDateMonth;
        MonthCalculator monthCalculator = helper.monthCalculator;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Day 1 is set before months change so a day such as the 31st cannot roll over; a lenient
        // Calendar would turn February 31 into early March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // One entry per month of the current year, labelled with the formatted month.
        ArrayList<PickerItem> items = new ArrayList<>();
        for (int month = 0; month < 12; month++) {
            calendar.set(Calendar.MONTH, month);
            String label = monthCalculator.monthFormat.format(Long.valueOf(calendar.getTimeInMillis()));
            // Each value is the zero-based Calendar.MONTH index, 0 for January through 11 for
            // December.
            items.add(new PickerItem(label, month));
        }
        helper.showPickerPopup(tvDateMonth, items, true);
    }
}
