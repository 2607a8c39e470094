/*
 * Fills a grid of life-index cells from items. Each cell background is tinted once when its holder
 * is built, and a click listener is attached on each bind. Taps go to IndexedClickListener with
 * kind 0, which reads listener back through getAdapter and casts it to HealthItemClickHandler.
 */
package app.weather.adapter2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.databinding.LayoutHealthGridItemBinding;

import forecast.weather.live.R;

import java.util.ArrayList;

import weather.LifeIndex;

/**
 * Adapter for the health-index grid.
 * Displays life-index items with icon, title and value.
 */
public final class HealthAdapter extends RecyclerView.Adapter {

    /**
     * The interface has no methods. IndexedClickListener casts the stored listener to
     * HealthItemClickHandler, so that is the type that must be passed in for taps to resolve.
     */
    public interface OnHealthItemClickListener {}

    public final Context context;
    public final OnHealthItemClickListener listener;
    public final ArrayList<LifeIndex> items;
    /**
     * It is read only in the holder constructor, so a change affects only holders created
     * afterwards. -1 selects the untinted path, and the default 0 takes the tint branch.
     */
    public int tintColor;

    public HealthAdapter(Context context, OnHealthItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_health_grid_item, parent, false);
        return new HealthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HealthViewHolder vh = (HealthViewHolder) holder;
        LifeIndex item = items.get(position);
        if (item == null) return;

        vh.binding.tvTitle.setText(item.title);
        // version is used as a drawable resource id here, and again as the first HealthItem
        // argument on click.
        vh.binding.ivIcon.setImageResource(item.version);
        vh.binding.tvValue.setText(item.description);

        vh.itemView.setOnClickListener(
                new IndexedClickListener(vh, item, 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // ── ViewHolder ───────────────────────────────────────────────────────────

    public final class HealthViewHolder extends RecyclerView.ViewHolder {

        public LayoutHealthGridItemBinding binding;

        public HealthViewHolder(View itemView) {
            super(itemView);
            binding = LayoutHealthGridItemBinding.bind(itemView);
            Drawable drawable = binding.itemRoot.getBackground();
            // With a tint the background is fully opaque (alpha 255); without one it is faded to
            // 0x37, which is 55 of 255.
            if (tintColor != -1) {
                drawable.setColorFilter(
                        new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
                drawable.setAlpha(0xFF);
            } else {
                drawable.setAlpha(0x37);
            }
        }

        /** Returns the adapter that created this holder. */
        public HealthAdapter getAdapter() {
            return HealthAdapter.this;
        }
    }
}
