/*
 * Builds the moon calendar's month pages. Each page is a seven-column RecyclerView grid. Binding a
 * page reads that page's month-start millis, asks monthCalculator for the day millis of its grid
 * and hands them to a fresh DayAdapter. The inner DayAdapter uses the outer phaseCalculator, so
 * every page asks the same calculator for each day's phase index. It also compares each day's
 * month with the page's month to dim the days that spill over from neighbouring months.
 */
package moonlist;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import app.calendar.MonthCalculator;
import app.util.MoonPhaseCalculator;
import baseadapter.BaseRecyclerAdapter;

/**
 * Pages of the moon calendar, one month each; items holds the millis of each month's start. A
 * page is the month's six-week grid: the day numbers, with the principal phases named on their
 * days.
 */
public final class MonthPagerAdapter extends BaseRecyclerAdapter<MonthPagerAdapter.PageHolder> {
    public final MonthCalculator monthCalculator = new MonthCalculator();
    public final MoonPhaseCalculator phaseCalculator = new MoonPhaseCalculator(null);

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView grid = new RecyclerView(parent.getContext());
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Seven columns, so consecutive day millis fill one week per row.
        grid.setLayoutManager(new GridLayoutManager(parent.getContext(), 7));
        return new PageHolder(grid);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // Items come back untyped, so the month-start millis is cast and unboxed from a Long; an
        // item of any other type fails the cast.
        long monthStart = (Long) getItem(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(monthStart);
        // A new adapter is made on every bind and holds the page's zero-based month (January is
        // 0), which its cells compare against to pick their colour.
        DayAdapter days = new DayAdapter(calendar.get(Calendar.MONTH));
        days.items = monthCalculator.getMonthDays(monthStart);
        holder.grid.setAdapter(days);
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final RecyclerView grid;

        public PageHolder(RecyclerView grid) {
            super(grid);
            this.grid = grid;
        }
    }

    /** Cells of one month page; days outside the month are dimmed. */
    public final class DayAdapter extends BaseRecyclerAdapter<DayHolder> {
        public final int month;

        public DayAdapter(int month) {
            this.month = month;
        }

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setGravity(Gravity.CENTER);
            text.setMinLines(2);
            return new DayHolder(text);
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            long day = (Long) getItem(position);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(day);
            String text = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            int index = phaseCalculator.getPhaseIndex(day, null);
            // Only days whose phase index is one of these four get a second line with the phase
            // name; other days show just the number, and setMinLines(2) keeps all cells the same
            // height.
            if (index == 1 || index == 8 || index == 15 || index == 22) {
                text += "\n" + holder.text.getContext().getString(MoonPhaseCalculator.getPhaseName(index));
            }
            holder.text.setText(text);
            // Only the month field is compared, not the year. Example: on the January page (month
            // 0), a leading 30 December cell has month 11, so it is drawn gray.
            holder.text.setTextColor(calendar.get(Calendar.MONTH) == month ? Color.WHITE : Color.GRAY);
        }
    }

    public static final class DayHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public DayHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
