/*
 * Checks the moon calendar's month paging and month grid under a fixed London time zone and US
 * locale. setUp installs these and tearDown restores the previous defaults, since both are
 * JVM-wide. june2024 builds noon timestamps in that zone. MoonCalendarHelper, MonthCalculator and
 * MonthPagerAdapter are driven directly, with no activity.
 */
package com.fenvaro.jpweatherinfo.moon_phase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.calendar.MonthCalculator;
import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;
import moonlist.MonthPagerAdapter;

/**
 * The moon calendar's months: one page per month from 1970 to 2048, each a six-week grid that
 * names the principal phases on their days (June 2024: new moon on the 6th, full moon on the
 * 22nd, in London).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoonCalendarHelperTest {
    private TimeZone zone;
    private Locale locale;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        // The US locale gives English month names such as "June" and Sunday as the first day of
        // the week.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    private static long june2024(int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops every field taken from the current time, so the result depends only on the
        // date and the 12:00 set here.
        calendar.clear();
        calendar.set(2024, Calendar.JUNE, day, 12, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void monthPagesAndTheirIndex() {
        MoonCalendarHelper helper = new MoonCalendarHelper();
        helper.buildMonthList();
        // The years 1970 through 2048 inclusive are 79 years, giving 79 × 12 = 948 month pages.
        assertEquals(79 * 12, helper.monthStarts.size());
        // June is month 5 counting from zero, so its page is 54 × 12 + 5 = 653.
        assertEquals((2024 - 1970) * 12 + 5, helper.indexOfMonth(june2024(15)));
        // The binding is inflated with an AppCompat theme; updateDateText writes the month and
        // year into its tvDateMonth and tvDateYear views.
        helper.binding = BaseCpMoonCalendarLayoutBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                        androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)));
        helper.updateDateText(june2024(15));
        assertEquals(2024, helper.year);
        assertEquals("June", helper.binding.tvDateMonth.getText().toString());
        assertEquals("2024", helper.binding.tvDateYear.getText().toString());
    }

    @Test
    public void monthGridNamesThePhases() {
        List<Long> days = new MonthCalculator().getMonthDays(june2024(15));
        // The grid is six weeks of seven days, 42 cells.
        assertEquals(42, days.size());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(days.get(0));
        // 1 June 2024 is a Saturday; with Sunday first the grid opens on Sunday 26 May.
        assertEquals(Calendar.SUNDAY, first.get(Calendar.DAY_OF_WEEK));
        assertEquals(26, first.get(Calendar.DAY_OF_MONTH));

        MonthPagerAdapter pages = new MonthPagerAdapter();
        // A single page, keyed by a timestamp on the first of June, so adapter position 0 is that
        // month.
        pages.items.add(june2024(1));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        MonthPagerAdapter.PageHolder page = pages.onCreateViewHolder(parent, 0);
        pages.onBindViewHolder(page, 0);
        RecyclerView.Adapter<?> cells = page.grid.getAdapter();
        assertEquals(42, cells.getItemCount());
        // Position 0 is 26 May, so positions 0 to 5 cover 26 to 31 May and 1 June is position 6.
        // That puts 6 June at 11, 22 June at 27 and 23 June at 28. Phase days show the day, a
        // newline and the phase name; other days show the number alone.
        assertEquals("6\nNew moon", cellText((MonthPagerAdapter.DayAdapter) cells, parent, 11));
        assertEquals("22\nFull moon", cellText((MonthPagerAdapter.DayAdapter) cells, parent, 27));
        assertEquals("23", cellText((MonthPagerAdapter.DayAdapter) cells, parent, 28));
        assertTrue(cellText((MonthPagerAdapter.DayAdapter) cells, parent, 0).startsWith("26"));
    }

    /**
     * Creates a fresh holder for each call, binds it to the position and reads the cell's TextView
     * text.
     */
    private static String cellText(MonthPagerAdapter.DayAdapter cells, FrameLayout parent, int position) {
        MonthPagerAdapter.DayHolder holder = cells.onCreateViewHolder(parent, 0);
        cells.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView).getText().toString();
    }
}
