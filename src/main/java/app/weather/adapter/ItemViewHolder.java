/*
 * Plain RecyclerView holder that keeps the row view with no extra state.
 */
package app.weather.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
