/*
 * Lists WeatherDataType entries as rows with an icon, a label and a value formatted with its unit
 * by UnitFormatter.formatValue. Rows whose code is 13, 14 or 15 get an underlined value and a
 * click listener on the row root. Every other row has both cleared. The clearing is needed because
 * holders are recycled: without it, a row reused for a plain item would keep the underline and the
 * click action.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.aqi2.DialogClickListener;
import app.aqi2.ScreenActionClickListener;
import app.settings.UnitFormatter;

import com.fenvaro.weather.base.databinding.BaseLayoutWeatherCurrentRvItemLinearBinding;

import forecast.weather.live.R;

import java.util.ArrayList;

import weather.HourlyForecast;
import weather.WeatherDataType;

public final class CurrentWeatherLinearAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList items;
    public HourlyForecast listener;

    public CurrentWeatherLinearAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        return new CurrentWeatherLinearViewHolder(LayoutInflater.from(this.context).inflate(R.layout.base_layout_weather_current_rv_item_linear, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i10) {
        CurrentWeatherLinearViewHolder viewHolder = (CurrentWeatherLinearViewHolder) holder;
        if (i10 >= 0 && i10 < this.items.size()) {
            WeatherDataType item = (WeatherDataType) this.items.get(i10);
            if (item != null) {
                // Code 13 gets a ScreenActionClickListener, and codes 14 and 15 get a
                // DialogClickListener. Both are built with the holder and the value 2.
                if (item.code == 13) {
                    // The underline is set on the TextView's Paint, so it persists on the recycled
                    // view until a later bind sets it again.
                    viewHolder.binding.detailValueTv.getPaint().setUnderlineText(true);
                    viewHolder.binding.itemRoot.setOnClickListener(new ScreenActionClickListener(viewHolder, 2));
                } else if (item.code == 14 || item.code == 15) {
                    viewHolder.binding.detailValueTv.getPaint().setUnderlineText(true);
                    viewHolder.binding.itemRoot.setOnClickListener(new DialogClickListener(viewHolder, 2));
                } else {
                    viewHolder.binding.detailValueTv.getPaint().setUnderlineText(false);
                    // A null listener removes any click action left from an earlier bind.
                    viewHolder.binding.itemRoot.setOnClickListener(null);
                }
                viewHolder.binding.detailIconIv.setImageResource(item.index);
                viewHolder.binding.detailNameTv.setText(item.group);
                // The formatted string includes the unit, so this layout has no separate unit view
                // to fill.
                viewHolder.binding.detailValueTv.setText(UnitFormatter.formatValue(item));
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class CurrentWeatherLinearViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;
        public BaseLayoutWeatherCurrentRvItemLinearBinding binding;

        public CurrentWeatherLinearViewHolder(View view) {
            super(view);
            this.binding = BaseLayoutWeatherCurrentRvItemLinearBinding.bind(view);
        }
    }
}
