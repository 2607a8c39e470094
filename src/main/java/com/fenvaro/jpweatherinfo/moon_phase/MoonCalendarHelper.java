/*
 * Drives the month calendar overlay: it keeps a list of month-start times that maps ViewPager
 * pages to months, and it shows month and year labels for the selected time. Page changes go
 * through pageChangeListener to updateDateText, which records selectedTime and year. The picker
 * popup changes the month or year of selectedTime, finds that month's page with indexOfMonth and
 * jumps the pager there, which updates the labels again. The month list is built ahead of time by
 * buildMonthList, or on demand by indexOfMonth.
 */
package com.fenvaro.jpweatherinfo.moon_phase;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import baseadapter.BaseRecyclerAdapter;

import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;

import moonlist.MonthPagerAdapter;
import moonlist.PickerListAdapter;
import moonlist.WeekDayAdapter;

import app.calendar.MonthCalculator;
import app.picker.PickerItem;

import forecast.weather.live.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class MoonCalendarHelper {


    public SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM-yyyy", Locale.getDefault());
    public BaseCpMoonCalendarLayoutBinding binding;
    public MonthCalculator monthCalculator = new MonthCalculator();
    public ArrayList<Long> monthStarts = new ArrayList<>();
    public int year;
    public long selectedTime;
    public MonthPagerAdapter adapter;
    /**
     * Static, so every helper shares it; the moon activity sets it in onCreate and clears it in
     * onDestroy.
     */
    public static DayChangeListener listener;
    public ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int i) {
            final MonthPagerAdapter moonAdapter = adapter;
            if (moonAdapter == null) {
                return;
            }

            // The adapter's item for page i is that month's start time; a null item leaves the
            // labels unchanged.
            final Long time = (Long) moonAdapter.getItem(i);
            if (time == null) {
                return;
            }
            updateDateText(time);
        }
    };

    /**
     * Counts the month starts at or before millis and returns that count minus one, which assumes
     * the list is ascending. For mid-March 1970 the January, February and March entries count,
     * giving 2. A time before the first entry gives -1, which is clamped to 0, and any time after
     * the last entry gives 947.
     */
    public final int indexOfMonth(long millis) {
        if (monthStarts.isEmpty()) {
            buildMonthList();
        }

        int index = 0;
        Iterator it = monthStarts.iterator();
        while (it.hasNext() && (Long) it.next() <= millis) {
            ++index;
        }

        if (--index < 0) {
            index = 0;
        }
        return index;
    }


    // One entry per month, from January 1970 through December 2048.
    public final void buildMonthList() {
        ArrayList<Long> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = 1970;
        // The day is set to 1 before months change, so setting MONTH can't roll a day such as the
        // 31st into the next month. Each entry falls at 00:00:01 on the 1st in the default time
        // zone.
        calendar.set(Calendar.YEAR, 1970);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        for (int y = 0; y < 79; y++) {
            calendar.set(Calendar.YEAR, currentYear);
            for (int month = 0; month < 12; month++) {
                calendar.set(Calendar.MONTH, month);
                list.add(calendar.getTimeInMillis());
            }
            currentYear++;
        }
        monthStarts = list;
    }

    public final void setupWeekList(Context context, final BaseCpMoonCalendarLayoutBinding binding) {
        MonthCalculator builder = monthCalculator;
        ArrayList days = (ArrayList) builder.getMonthDays(System.currentTimeMillis());
        // Only when the month has at least 20 days are the first seven used, as the header row of
        // a seven-column grid; otherwise the week list is left as it is.
        if (days.size() >= 20) {
            BaseRecyclerAdapter weekAdapter = new WeekDayAdapter();
            weekAdapter.items = days.subList(0, 7);

            binding.rvWeekList.setLayoutManager(new GridLayoutManager(context, 7));
            binding.rvWeekList.setAdapter(weekAdapter);
        }
    }

    public final void showPickerPopup(final View anchor, final List<PickerItem> items, final boolean byMonth) {
        final ListPopupWindow popup = new ListPopupWindow(anchor.getContext());
        popup.setAdapter(new PickerListAdapter(anchor.getContext(), items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popup.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectedTime);
                PickerItem item = items.get(i);
                if (byMonth) {
                    calendar.set(Calendar.MONTH, item.value);
                } else {
                    calendar.set(Calendar.YEAR, item.value);
                }
                long time = calendar.getTimeInMillis();
                // Maps the edited time back to a pager page. Jumping there without smooth scroll
                // fires pageChangeListener when the page changes, and that refreshes the labels.
                final int page = indexOfMonth(time);
                if (binding == null) {
                    return;
                }
                binding.viewpageDateSelect.setCurrentItem(page, false);
            }
        });
        // -2 is WRAP_CONTENT for both width and height.
        popup.setWidth(-2);
        popup.setHeight(-2);
        popup.setAnchorView(anchor);
        popup.setDropDownGravity(Gravity.START | Gravity.BOTTOM);
        popup.setBackgroundDrawable(anchor.getContext().getDrawable(R.drawable.ic_base_shape_rect_popup_list_black));
        popup.setModal(true);
        popup.show();
        if (!byMonth) {
            // Preselects row year - 1970; for example, 2024 gives row 54. This matches the current
            // year when the year items start at 1970 in ascending order.
            int index = year - 1970;
            popup.setSelection(index);
        }

    }

    public final void updateDateText(final long time) {
        // "March-2024" splits into ["March", "2024"], and year becomes 2024. Any other number of
        // parts skips the labels and year, but selectedTime is still updated.
        String[] arr = monthYearFormat.format(time).split("-");
        if (arr != null && arr.length == 2) {
            if (binding != null) {
                binding.tvDateMonth.setText(arr[0]);
                binding.tvDateYear.setText(arr[1]);
                year = Integer.parseInt(arr[1]);
            }
        }
        selectedTime = time;
    }


    public interface DayChangeListener {
    }
}
