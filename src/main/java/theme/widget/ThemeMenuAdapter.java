/*
 * Backs the theme popup with the fragment's menuItems list. It shows each MenuAction's title and
 * uses its id as the row id that MenuItemClickListener switches on.
 */
package theme.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import forecast.weather.live.R;

public final class ThemeMenuAdapter extends BaseAdapter {
    public final ThemeWidgetFragment fragment;

    public ThemeMenuAdapter(ThemeWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The fragment's list is read on each call, so showMenu only needs notifyDataSetChanged
        // after refilling it.
        return fragment.menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the action id rather than the position, because the click listener switches on
        // that id.
        return fragment.menuItems.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; a recycled row just gets a new
        // title.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.wrv_fragment_widget_theme_menu_item, parent, false);
        }

        ((AppCompatTextView) convertView.findViewById(R.id.wrv_fragment_theme_menu_item_tv_text)).setText(fragment.menuItems.get(position).titleRes);
        return convertView;
    }
}
