/*
 * Shows detail items as rows with an icon, a title, a value and a unit. Each bind ends by posting
 * an ActionRunnable, built with the holder and the value 2, to the value layout. Because it is
 * posted, it runs on the UI thread after this bind returns rather than during it.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.db.ActionRunnable;

import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem1Binding;

import detail.DetailItem;

import forecast.weather.live.R;

import java.util.ArrayList;

public final class HourlyDetailAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList items;

    public HourlyDetailAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        return new HourlyDetailViewHolder(LayoutInflater.from(this.context).inflate(R.layout.base_layout_daliy_hourly_detail_item_1, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i10) {
        HourlyDetailViewHolder viewHolder = (HourlyDetailViewHolder) holder;

        // There is no bounds check. Positions come from getItemCount, so they stay in range while
        // items is not changed without a notify.
        DetailItem item = (DetailItem) items.get(i10);
        if (item != null) {
            viewHolder.binding.ivIcon.setImageResource(item.iconRes);
            viewHolder.binding.tvTitle.setText(item.title);
            // A null or empty value shows the "--" placeholder.
            if (TextUtils.isEmpty(item.value)) {
                viewHolder.binding.tvValue.setText("--");
            } else {
                viewHolder.binding.tvValue.setText(item.value);
            }
            // The unit is written even when null or empty, and its view stays visible.
            // HourlyDetailExtraAdapter hides that view instead.
            viewHolder.binding.tvValueUnit.setText(item.unit);
            viewHolder.binding.layoutValue.post(new ActionRunnable(viewHolder, 2));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class HourlyDetailViewHolder extends RecyclerView.ViewHolder {
        public BaseLayoutDaliyHourlyDetailItem1Binding binding;

        public HourlyDetailViewHolder(View view) {
            super(view);
            binding = BaseLayoutDaliyHourlyDetailItem1Binding.bind(view);
        }
    }
}
