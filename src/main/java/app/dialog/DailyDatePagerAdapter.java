/*
 * Gives a ViewPager2 one blank page per date label. The label list sets only the page count and
 * the current index; the titles themselves are drawn by a separate navigator view.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import forecast.weather.live.R;

import java.util.ArrayList;

import app.weather.adapter.ItemViewHolder;

public final class DailyDatePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<String> items;

    public DailyDatePagerAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // The list is held by reference, so its size at the moment of each call sets the page
        // count.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Pages are empty placeholders.
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every page is the same empty layout, so there is nothing to bind per position.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_pager_empty, parent, false);

        return new ItemViewHolder(view);
    }
}
