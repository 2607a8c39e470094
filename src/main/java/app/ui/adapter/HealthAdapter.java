/*
 * Shows life index entries either as full-width list rows or as three-across grid cells, with the
 * mode fixed when the adapter is built. That one flag picks the layout inflated in
 * onCreateViewHolder, the binding class made in HealthViewHolder and the branch taken in
 * onBindViewHolder, so all three stay in step only if linear is not changed after holders exist.
 * Callers fill items and may set listener; each bound view gets a HealthItemClickListener that
 * reads listener only when tapped.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutWeatherHealthRecyclerGridItemBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutWeatherHealthRecyclerLinearItemBinding;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.Locale;

import app.settings.UiUtils;
import weather.LifeIndex;

public final class HealthAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Untyped list filled by callers; onBindViewHolder casts each element to LifeIndex, so any
     * other element type fails at bind time, while null entries are skipped.
     */
    public final ArrayList items;
    public boolean linear = true;
    public int itemWidth;

    public final boolean isRtl;

    public HealthClickListener listener;

    public HealthAdapter(Context context, boolean linear) {
        this.context = context;
        items = new ArrayList();
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        this.linear = linear;
        if (!linear) {
            // Grid cells split the screen width left after a 40dp allowance into three; for
            // example, a 1080 px screen at 3x density loses 120 px, giving (1080 - 120) / 3 = 320
            // px per cell.
            itemWidth = (int) ((UiUtils.getScreenWidth(context) - UiUtils.dpToPx(40.0f)) / 3f);
        }
    }

    /**
     * Declares no methods; HealthItemClickListener casts whatever is stored in listener to
     * ForwardingCallback, so any value assigned there must be one.
     */
    public interface HealthClickListener {

    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (linear) {
            return new HealthViewHolder(LayoutInflater.from(context).inflate(R.layout.base_layout_weather_health_recycler_linear_item, viewGroup, false));
        } else {
            return new HealthViewHolder(LayoutInflater.from(context).inflate(R.layout.base_layout_weather_health_recycler_grid_item, viewGroup, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HealthViewHolder holder = (HealthViewHolder) viewHolder;
        // Out-of-range positions and null entries return before any text, icon or click handler is
        // set.
        if (i < 0 || i >= holder.adapter.items.size()) {
            return;
        }
        LifeIndex item = (LifeIndex) holder.adapter.items.get(i);
        if (item == null) {
            return;
        }
        if (holder.adapter.linear) {
            ((BaseLayoutWeatherHealthRecyclerLinearItemBinding) holder.binding).tvTitle.setText(item.title);
            ((BaseLayoutWeatherHealthRecyclerLinearItemBinding) holder.binding).ivIcon.setImageResource(item.version);
            ((BaseLayoutWeatherHealthRecyclerLinearItemBinding) holder.binding).tvValue.setText(item.description);
            boolean isRtl = holder.adapter.isRtl;

        } else {
            // Overwrites the inflated cell width on every bind so each grid cell gets the width
            // computed in the constructor.
            holder.itemView.getLayoutParams().width = holder.adapter.itemWidth;
            ((BaseLayoutWeatherHealthRecyclerGridItemBinding) holder.binding).tvTitle.setText(item.title);
            ((BaseLayoutWeatherHealthRecyclerGridItemBinding) holder.binding).ivIcon.setImageResource(item.version);
            ((BaseLayoutWeatherHealthRecyclerGridItemBinding) holder.binding).tvValue.setText(item.description);
        }
        // A fresh handler is made per bind and holds this holder and item, so a recycled view
        // reports the entry it was last bound to.
        holder.itemView.setOnClickListener(new HealthItemClickListener(holder, i, item));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class HealthViewHolder extends RecyclerView.ViewHolder {
        public androidx.viewbinding.ViewBinding binding;
        public final HealthAdapter adapter;

        public HealthViewHolder(View itemView) {
            super(itemView);
            adapter = HealthAdapter.this;
            if (adapter.linear) {
                binding = BaseLayoutWeatherHealthRecyclerLinearItemBinding.bind(itemView);
            } else {
                binding = BaseLayoutWeatherHealthRecyclerGridItemBinding.bind(itemView);
            }
        }
    }
}
