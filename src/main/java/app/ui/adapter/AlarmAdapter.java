/*
 * Shows a mixed list of weather alerts and locations, one row per entry, in rows inflated from
 * layout_alarm_item_base. onBindViewHolder checks the runtime type of each entry to choose which
 * fields fill the title, summary and tint. It then gives the row a click listener that carries the
 * holder and the entry. Those listeners get back to this adapter through the holder's owner field
 * and read listener, which callers assign after construction.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.LayoutAlarmItemBaseBinding;

import forecast.weather.live.R;

import java.util.ArrayList;

import weather.Location2;
import weather.WeatherAlert;

public final class AlarmAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Raw list. An entry that is neither a WeatherAlert nor a Location2 still counts in
     * getItemCount, but its row keeps whatever a recycled view last showed.
     */
    public final ArrayList items;
    public AlarmListener listener;

    public AlarmAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        return new AlarmViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_alarm_item_base, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i10) {
        AlarmViewHolder alarmViewHolder = (AlarmViewHolder) holder;
        // owner is this adapter, so this is the same list that getItemCount measures.
        Object obj = alarmViewHolder.owner.items.get(i10);
        if (obj instanceof WeatherAlert) {
            WeatherAlert itemBean = (WeatherAlert) obj;
            alarmViewHolder.binding.tvSummaryTitle.setText(itemBean.title);
            alarmViewHolder.binding.tvSummary.setText(itemBean.summary);
            alarmViewHolder.binding.ivColorItem.setColorFilter(itemBean.color);
            // A new listener is made on every bind, so a recycled row always clicks through to the
            // entry it currently shows.
            alarmViewHolder.itemView.setOnClickListener(new AlarmDetailClickListener(alarmViewHolder, i10, itemBean));
        } else if (obj instanceof Location2) {
            Location2 itemBean2 = (Location2) obj;
            alarmViewHolder.binding.tvSummaryTitle.setText(itemBean2.cityName);
            alarmViewHolder.binding.tvSummary.setText(itemBean2.countryName);
            // For locations, the scale value is the color passed to setColorFilter.
            alarmViewHolder.binding.ivColorItem.setColorFilter(itemBean2.scale);
            alarmViewHolder.itemView.setOnClickListener(new AlarmItemClickListener(alarmViewHolder, i10, itemBean2));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public interface AlarmListener {
    }

    public final class AlarmViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound once per inflated view and reused on every rebind of this holder.
         */
        public LayoutAlarmItemBaseBinding binding;
        // Adapter that created this holder
        final AlarmAdapter owner = AlarmAdapter.this;

        public AlarmViewHolder(View view) {
            super(view);
            binding = LayoutAlarmItemBaseBinding.bind(view);
        }
    }
}
