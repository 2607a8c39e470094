/*
 * Fills the calendar header with one centred, light gray TextView per item, formatting each item's
 * millis as an abbreviated week-day name in the device's default locale.
 */
package moonlist;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import baseadapter.BaseRecyclerAdapter;

/**
 * Header of the moon calendar: the short week-day name of each day in items (millis).
 */
public final class WeekDayAdapter extends BaseRecyclerAdapter<WeekDayAdapter.DayNameHolder> {
    /**
     * Created once with the locale that is current at construction; this adapter does not pick up
     * a later locale change.
     */
    public final SimpleDateFormat weekDayFormat = new SimpleDateFormat("EEE", Locale.getDefault());

    @Override
    public DayNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.LTGRAY);
        return new DayNameHolder(text);
    }

    @Override
    public void onBindViewHolder(DayNameHolder holder, int position) {
        // DateFormat.format accepts a Number as millis, so the boxed Long is formatted directly
        // without building a Date.
        holder.text.setText(weekDayFormat.format((Long) getItem(position)));
    }

    public static final class DayNameHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public DayNameHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
