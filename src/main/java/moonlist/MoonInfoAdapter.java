/*
 * Shows the moon screen's details as a list of rows. Each row is built in code as a horizontal
 * LinearLayout with a light gray title and a white, end-aligned value, bound from the DetailItem
 * at the same position in items.
 */
package moonlist;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import detail.DetailItem;

/**
 * Rows of the moon screen's detail list: a title on the left and its value on the right.
 */
public final class MoonInfoAdapter extends RecyclerView.Adapter<MoonInfoAdapter.RowHolder> {
    public ArrayList<DetailItem> items;

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8 dp converted to pixels, e.g. 16 px at density 2.0, applied on all four sides.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(parent.getContext());
        title.setTextColor(Color.LTGRAY);
        // Both columns use width 0 with weight 1, which splits the row into two equal halves
        // whatever the text lengths.
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView value = new TextView(parent.getContext());
        value.setTextColor(Color.WHITE);
        value.setGravity(Gravity.END);
        row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return new RowHolder(row, title, value);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // The list is read at bind time, so a row shows whatever items holds when it is bound.
        DetailItem item = items.get(position);
        holder.title.setText(item.title);
        holder.value.setText(item.value);
    }

    @Override
    public int getItemCount() {
        // items is null until the caller sets it; a null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView value;

        public RowHolder(LinearLayout row, TextView title, TextView value) {
            super(row);
            this.title = title;
            this.value = value;
        }
    }
}
