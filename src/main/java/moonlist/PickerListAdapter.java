/*
 * Backs a popup list with one TextView per PickerItem, using the item's toString() as the row text
 * and reusing recycled rows.
 */
package moonlist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.picker.PickerItem;

/**
 * Rows of the month and year picker popups: each item's label, or its value when it has none.
 */
public final class PickerListAdapter extends BaseAdapter {
    public final Context context;
    public final List<PickerItem> items;

    public PickerListAdapter(Context context, List<PickerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PickerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text;
        // A recycled TextView already has its padding and colour, so only its text is reset; any
        // other kind of view is replaced by a new TextView.
        if (convertView instanceof TextView) {
            text = (TextView) convertView;
        } else {
            text = new TextView(context);
            // 12 dp in pixels, e.g. 36 px at density 3.0.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setTextColor(Color.WHITE);
        }
        text.setText(getItem(position).toString());
        return text;
    }
}
