/*
 * Shows WeatherDataType entries as grid cells, each with an icon from index, a label from group,
 * and the value and unit symbol from UnitFormatter in separate views. No constructor sets context
 * or items. A caller must assign both public fields before the RecyclerView counts or inflates
 * rows, or those calls throw NullPointerException.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.UnitFormatter;

import com.fenvaro.weather.base.databinding.BaseLayoutWeatherCurrentRvItemLinearBinding;

import forecast.weather.live.R;

import java.util.ArrayList;

import weather.WeatherDataType;

public final class CurrentWeatherGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList items;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i10) {
        // The grid layout is bound with the linear item's binding class. The grid layout therefore
        // has to contain the view ids that binding looks up.
        return new CurrentWeatherGridViewHolder(LayoutInflater.from(this.context).inflate(R.layout.base_layout_weather_current_rv_item_grid, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        final CurrentWeatherGridViewHolder viewHolder = (CurrentWeatherGridViewHolder) holder;
        // Out-of-range positions and null entries skip binding. The recycled cell then keeps its
        // previous content.
        if (n >= 0 && n < this.items.size()) {
            final WeatherDataType item = (WeatherDataType) this.items.get(n);
            if (item != null) {
                viewHolder.binding.detailIconIv.setImageResource(item.index);
                viewHolder.binding.detailNameTv.setText(item.group);
                // Value and unit come from two separate UnitFormatter calls. The linear adapter
                // instead uses a single formatValue string.
                viewHolder.binding.detailValueTv.setText(UnitFormatter.formatPlainValue(item));
                viewHolder.binding.detailValueUnitTv.setText(UnitFormatter.unitSymbol(item));
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class CurrentWeatherGridViewHolder extends RecyclerView.ViewHolder {
        public BaseLayoutWeatherCurrentRvItemLinearBinding binding;

        public CurrentWeatherGridViewHolder(View view) {
            super(view);
            binding = BaseLayoutWeatherCurrentRvItemLinearBinding.bind(view);
        }
    }
}
