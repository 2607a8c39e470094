/*
 * Opens the helper's picker popup on the year text view with one item per year, passing false as
 * the third argument where the month picker passes true.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;
import com.fenvaro.jpweatherinfo.moon_phase.MoonCalendarHelper;

import app.picker.PickerItem;

import java.util.ArrayList;

public final class YearPickerListener implements View.OnClickListener {
    public final MoonCalendarHelper owner;
    public final BaseCpMoonCalendarLayoutBinding binding;

    public YearPickerListener(MoonCalendarHelper moonCalendarHelper, BaseCpMoonCalendarLayoutBinding baseCpMoonCalendarLayoutBinding) {
        this.owner = moonCalendarHelper;
        this.binding = baseCpMoonCalendarLayoutBinding;
    }

    @Override
    public final void onClick(View view) {
        MoonCalendarHelper helper = owner;
        TextView tvDateYear = binding.tvDateYear;
        // Years 1970 through 2048.
        ArrayList<PickerItem> items = new ArrayList<>();
        for (int i = 0; i < 79; i++) {
            // Items have null labels and the year as their value, e.g. i = 0 gives 1970 and i = 78
            // gives 2048, 79 entries in all.
            items.add(new PickerItem(null, i + 1970));
        }
        helper.showPickerPopup(tvDateYear, items, false);
    }
}
